/*
 * Applies an incoming read cursor to one chat: it loads every message, marks eligible incoming
 * ones read and returns how many it marked and how many stay unread. The load, the updates and the
 * counts all run inside one withDatabase block.
 */
package app.sync

import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.logging.Log2 as Log
import persistence.toMessages
import result.CursorApplyResult

class MarkReadCoroutine(
    private val repository: MessageRepository,
    private val chatId: String,
    private val lastSeenMsgId: String,
    private val includeNewer: Boolean
) {
    suspend operator fun invoke():CursorApplyResult {
        // With no saved id, only blank or missing senders are excluded as the user's own messages.
        val currentUserId = (repository.userLocalDataSource as CurrentUserProvider).savedIdentifier
        return repository.dataBase.withDatabase { database ->
            val msgs = database.messageTableQueries
                .getMessagesWithAttachments(chatId, limit = Long.MAX_VALUE, offset = 0)
                .executeAsList().toMessages()
            // The read cursor is the sortId of the lastSeenMsgId message. When the chat has no such
            // message, every message counts as newer than the cursor.
            val lastSeenSortId = msgs.firstOrNull { it.id == lastSeenMsgId }?.sortId
            // remainingCount covers eligible messages held back by the cursor.
            var markedCount = 0
            var remainingCount = 0
            for (msg in msgs) {
                // System and call messages are neither marked nor counted.
                if (msg.type == MessageType.SYSTEM || msg.type == MessageType.CALL) continue
                when (msg.status) {
                    // READ or any other status is skipped without being counted.
                    MessageStatus.SENT, MessageStatus.DELIVERED, MessageStatus.PENDING -> {
                        val senderId = msg.senderId
                        if (senderId == null || senderId.isBlank()) continue
                        if (currentUserId != null && senderId == currentUserId) continue
                        // Messages newer than the read cursor stay unread unless includeNewer is set.
                        if (!includeNewer && (lastSeenSortId == null || msg.sortId > lastSeenSortId)) {
                            remainingCount++
                            continue
                        }
                        // Example: with the cursor at sortId 10 and includeNewer false, an
                        // incoming SENT message at 8 is stored as lowercase read here, while one
                        // at 12 only raises remainingCount.
                        database.messageTableQueries.updateStatus(
                            MessageStatus.READ.name.lowercase(), msg.id
                        )
                        markedCount++
                    }
                    else -> {}
                }
            }
            Log.info("MessageDataBase: incoming read cursor chat=$chatId lastSeenMsgId=$lastSeenMsgId marked=$markedCount remaining=$remainingCount")
            CursorApplyResult(
                markedCount = markedCount,
                remainingCount = remainingCount
            )
        }
    }
}
