/*
 * Given a target message, sets to delivered the visible SENT messages in the same chat that sort
 * at or before it and have no sender or the given sender. It loads the target, checks its chat,
 * loads the chat's messages with attachments, filters them in memory, then updates each match on
 * its own.
 */
package app.sync

import app.messages.MessageMapper
import com.sky.database.Database
import app.util.AppHelpers
import app.chat.status.MessageStatus

class MarkMessagesDeliveredJob(
    private val messageId: String,
    private val chatId: String,
    private val senderId: String
) : suspend (Database) -> Unit {
    override suspend operator fun invoke(database: Database) {
        // An unknown message id ends the job without any update.
        val message = database.messageTableQueries.getMessageById(messageId).executeAsOneOrNull() ?: return
        val msg = AppHelpers.toDomainMessage(message)
        // A target from a different chat also ends the job with no writes.
        if (msg.chatId != chatId) return
        val messages = MessageMapper.toMessages(database.messageTableQueries.getMessagesWithAttachments(
                        chatId,
                        Long.MAX_VALUE,
                        0
                    ).executeAsList())
        // Visible SENT messages up to this one whose sender is unknown or the current user
        val toUpdate = messages.filter { src ->
           val a =  src.senderId.isNullOrBlank() || src.senderId == senderId
           // Ordering uses sortId, not time: with a target sortId of 10, messages with sortId 3
           // and 10 qualify but 11 does not.
           val b =  src.sortId<=msg.sortId
            val c = src.status == MessageStatus.SENT
            // A null canSeen fails this check, so such messages are left alone.
            val d = src.canSeen == true
           a&&b&&c&&d
        }
        // The status is written as the lowercase text "delivered".
        toUpdate.forEach { m ->
            database.messageTableQueries.updateStatus("DELIVERED".lowercase(), m.id )
        }
    }
}
