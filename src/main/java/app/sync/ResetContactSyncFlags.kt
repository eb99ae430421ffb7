/*
 * Runs ResetContactSyncState on the repository's database within withDatabase.
 */
package app.sync

suspend fun ResetContactSyncFlags(repository: ChatRepository2) {
    repository.dataBase.withDatabase { ResetContactSyncState(this) }
}
