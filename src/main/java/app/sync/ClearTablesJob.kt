/*
 * Runs one fixed database statement through the message store's database manager.
 */
package app.sync

class ClearTablesJob(
    private val dataContext: MessageStore
) {
    suspend operator fun invoke() {

        dataContext.dataBase.withDatabase(DatabaseStatement(2))
    }
}
