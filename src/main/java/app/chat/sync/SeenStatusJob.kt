/*
 * Passes the timestamp, the chat id and the message id to the sort-order update query, run through
 * the repository's database manager when invoked.
 */
package app.chat.sync

class SeenStatusJob(
    private val repository: app.chat.sync.ChatRepository4,
    private val chatId: Int,
    private val timestamp: Long,
    private val messageId: String
) {

    suspend operator fun invoke() {
        repository.dataBase.withDatabase {
            it.updateSortOrderQueries.updateSortOrder(
                 timestamp,
                 chatId,
                 messageId
            )
        }
    }
}
