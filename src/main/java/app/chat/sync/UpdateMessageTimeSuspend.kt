/*
 * Counts the older outgoing delivered messages before time in chatId, relative to messageId, and
 * returns that count. When the query yields no row the result is 0.
 */
package app.chat.sync

internal class UpdateMessageTimeSuspend(
    private val repository: MessageRepository,
    private val messageId: String,
    private val time: Long,
    private val chatId: String
) {
    suspend operator fun invoke(): Long {
        return repository.database.withDatabase { db ->
            db.messageEntityQueries.countOlderOutgoingDeliveredBefore(messageId, time, chatId)
                .executeAsOneOrNull() ?: 0L
        }
    }
}
