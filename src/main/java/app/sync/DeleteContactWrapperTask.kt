/*
 * Deletes the contact-table row matching the given id through withDatabase.
 */
package app.sync

suspend fun ChatRepository2.deleteContactWrapperTask(categoryId: String) {
    dataBase.withDatabase { it.contactTableQueries.delete(categoryId) }
}
