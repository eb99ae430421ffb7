/*
 * Removes a pinned message by passing DeletePinnedMessageWork to the repository's withDatabase.
 */
package app.sync

class DeletePinnedMessageTask(
    private val dataSource: BatchRepository,
    private val messageId: String
){
    suspend operator fun invoke() {
        dataSource.database.withDatabase(DeletePinnedMessageWork(messageId))
    }
}
