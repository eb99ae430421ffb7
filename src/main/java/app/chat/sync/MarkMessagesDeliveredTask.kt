/*
 * Marks a chat's sent messages as delivered up to a given message: it finds that message, loads
 * the whole chat, filters qualifying messages and updates each one's status.
 */
package app.chat.sync

import com.sky.database.Database
import app.chat.status.MessageStatus
import app.util.toDomainMessage
import app.messages.MessageRowMapper

class MarkMessagesDeliveredTask(
    private val messageId: String,
    private val chatId: String,
    private val senderId: String) :
    suspend Database.() -> Unit {
    override suspend fun invoke(database: Database) {
        // An unknown messageId ends the task with no change.
        val dbMessage = database.messageTableQueries
            .getMessageById(messageId).executeAsOneOrNull()
            ?: return

        val message = dbMessage.toDomainMessage()
        // The message must belong to chatId; otherwise nothing is marked.
        if (message.chatId != chatId) return

        val allMessages = MessageRowMapper.toMessages(
            database.messageTableQueries
                .getMessagesWithAttachments(chatId, Long.MAX_VALUE, 0)
                .executeAsList()
        )

        // Sent, visible messages up to the given one whose sender is missing or matches senderId
        val messagesToMark = allMessages.filter { msg ->
            (msg.senderId.isNullOrBlank() ||
                    msg.senderId == senderId) &&
                    msg.sortId <= message.sortId &&
                    msg.status == MessageStatus.SENT &&
                    msg.canSeen
        }
        // Example: with the target at sortId 10, a SENT, seeable message at sortId 7 from senderId
        // becomes "delivered"; one at sortId 12, or one already delivered, is left alone.
        messagesToMark.forEach {
            database.messageTableQueries.updateStatus(
                "DELIVERED".lowercase(), it.id
            )
        }
    }
}
