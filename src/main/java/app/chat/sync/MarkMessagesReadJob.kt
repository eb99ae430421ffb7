/*
 * Marks messages in a chat as read up to a cursor message. A message qualifies when its sender is
 * blank or equals senderId, its status is SENT or DELIVERED, and canSeen is true. Messages that
 * fail only canSeen are logged as skipped.
 */
package app.chat.sync

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.messages.MessageRowMapper
import app.util.AppHelpers
import app.chat.status.MessageStatus
import com.sky.database.Database
import dataModel.Message

class MarkMessagesReadJob(
    private val messageId: String,
    private val chatId: String,
    private val senderId: String
) {
    suspend operator fun invoke(database: Database) {
        // Stops silently when the cursor message is missing or belongs to another chat, so a wrong
        // chatId never marks anything.
        val messageEntity = database.messageTableQueries.getMessageById(messageId).executeAsOneOrNull() ?: return
        val msg = AppHelpers.toDomainMessage(messageEntity)
        if (msg.chatId != chatId) {
            return
        }
        // Passing Long.MAX_VALUE as the limit with offset 0 loads the whole chat in one list.
        val rust =
            MessageRowMapper.toMessages(
                database.messageTableQueries.getMessagesWithAttachments(
                    chatId = chatId,
                    limit = Long.MAX_VALUE,
                    offset = 0L,
                ).executeAsList(),
            )
        val scopeRust =
            rust.filter { m ->
                val other = m.senderId
                // own messages: no sender or sent by the given sender
                val notOther = other.isNullOrBlank() || other == senderId
                // The scope is decided by sortId, not by list order. With a cursor sortId of 10, a
                // DELIVERED message at 10 is included and one at 11 is not.
                val atOrBefore = m.sortId <= msg.sortId
                val stateSentDelivered =
                    m.status == MessageStatus.SENT || m.status == MessageStatus.DELIVERED
                notOther && atOrBefore && stateSentDelivered
            }
        val markReadRust = mutableListOf<Message>()
        val skippedRust = mutableListOf<Message>()
        for (m in scopeRust) {
            if (m.canSeen) {
                markReadRust.add(m)
            } else {
                skippedRust.add(m)
            }
        }
        val markReadIds = markReadRust.map { it.id }
        val skippedIds = skippedRust.map { it.id }
        val logMessage =
            "MessageDataBase: outgoing read cursor chat=$chatId lastSeenMsgId=$messageId markRead=$markReadIds skippedCanSeenFalse=$skippedIds"
        if ((LogRegistry.logger.config as LogSettings).minSeverity <= LogLevel2.Info) {
            LogRegistry.logger.log(LogLevel2.Info, logMessage)
        }
        // The status is stored as the lowercase enum name, so READ becomes "read". Skipped
        // messages keep their current status.
        for (m in markReadRust) {
            database.messageTableQueries.updateStatus(MessageStatus.READ.name.lowercase(), m.id)
        }
    }
}
