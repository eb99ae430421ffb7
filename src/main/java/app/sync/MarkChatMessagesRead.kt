/*
 * Marks the current user's outgoing messages as read up to a cursor message. It loads the cursor
 * row and stops unless that row's chatId equals lastSeenMessageId. It then loads messages via
 * getMessagesWithAttachments for lastSeenMessageId and keeps own or sender-less SENT or DELIVERED
 * ones at or before the cursor's sortId. Only those with canSeen get the read status.
 */
package app.sync

import app.logging.Log2
import app.messages.MessageMapper
import app.chat.status.MessageStatus

suspend fun MessageRepository.markChatMessagesRead(
    chatId: String,
    lastSeenMessageId: String
) {
    val senderId = (userLocalDataSource as CurrentUserProvider).getSavedIdentifier()
    dataBase.withDatabase { r ->
        val row = r.messageTableQueries.getMessageById(chatId).executeAsOneOrNull() ?: return@withDatabase
        val cursorMessage = row.toDataModel()
        if (cursorMessage.chatId != lastSeenMessageId) return@withDatabase
        val rows = r.messageTableQueries.getMessagesWithAttachments(
            lastSeenMessageId,
            Long.MAX_VALUE,
            0
        ).executeAsList()
        val msgs = MessageMapper.toMessages(rows)
        // Own (or sender-less) messages up to the cursor that are still sent or delivered
        val toMark = msgs.filter { m ->
            !(!m.senderId.isNullOrBlank() && m.senderId != senderId) &&
                m.sortId <= cursorMessage.sortId &&
                (m.status == MessageStatus.SENT || m.status == MessageStatus.DELIVERED)
        }
        // Messages with canSeen false stay unchanged and only appear in the log.
        val (markSet, skippedSet) = toMark.partition { it.canSeen }
        Log2.i(
            "MessageDataBase: outgoing read cursor chat=$lastSeenMessageId lastSeenMsgId=$chatId " +
                "markRead=${markSet.map { it.id }} skippedCanSeenFalse=${skippedSet.map { it.id }}"
        )
        // Gives the lowercase status text "read" that is written to each marked row.
        val readStatus = "READ".lowercase()
        markSet.forEach { m ->
            r.messageTableQueries.updateStatus(readStatus, m.id)
        }
    }
}
