/*
 * Calls decrementUnreadCountBy with chatId and amount widened to Long (3 becomes 3L), inside the
 * repository's database.withDatabase block.
 */
package app.chat.sync

class DecrementUnreadCountTask(
    private val repository: ChatRepository2,
    private val amount: Int,
    private val chatId: String
) {

    suspend fun run() {
        repository.database.withDatabase {
            it.chatTableQueries.decrementUnreadCountBy(
                amount.toLong(),
                chatId
            )
        }
    }
}
