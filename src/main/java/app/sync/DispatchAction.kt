/*
 * Runs a DeleteAttachmentsJob for the given id through the repository's database wrapper.
 */
package app.sync

suspend fun ChatRepository2.dispatchAction(id: String) {
    database.withDatabase(DeleteAttachmentsJob(id))
}
