/*
 * Hands a DeleteAllContactsAction to withDatabase on the repository's database.
 */
package app.sync

suspend fun ChatRepository2.resetDatabaseTask() {
    dataBase.withDatabase(DeleteAllContactsAction())
}
