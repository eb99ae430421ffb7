/*
 * Runs DeleteAllTablesJob with argument 2 on the store's dataBase through withDatabase.
 */
package app.chat.sync

suspend fun clearPendingSync(repository: GroupSenderKeyStore) {
    repository.dataBase.withDatabase(DeleteAllTablesJob(2))
}
