/*
 * Passes a ClearPinnedMessages work object to the batch repository's withDatabase.
 */
package app.sync

class InvokeDataBaseAction(
    private val dataSource: BatchRepository
) {
    suspend operator fun invoke() {
        dataSource.database.withDatabase(ClearPinnedMessages())
    }
}
