/*
 * Handles a seen message in one of two ways. When the owner allows delete-for-everyone, it marks
 * received messages up to the target as read, clears the unread count and acknowledges a batch of
 * ids. Otherwise it acknowledges only this message, skipping ones already READ or not allowed to
 * be seen.
 */
package chat.messageactions

import app.chat.status.MessageStatus
import app.config.LogLevel2
import app.config.LogRegistry
import dataModel.Message

class MessageSeenHandler(
    private val owner: MessageActionHandler,
    private val message: Message,
) {
    suspend fun invoke() {
        if (owner.allowDeleteForEveryone) {
            val userId = owner.userRepository.getUserIdValue().orEmpty()
            val target = message.id.trim()

            // A blank id only resets the unread count; nothing is marked read or acknowledged.
            if (target.isBlank()) {
                owner.chatRepository.setUnreadCount(owner.chatId, 0)
                return
            }

            // Ids of received, not yet read messages up to the target message
            val isUnreadUpToTarget = QueryBinder(userId, target, 0)
            // If no message qualifies, the target id alone is acknowledged, so the ack list is
            // never empty.
            val safeIds = owner.chatRepository.getAllMessagesByChatId(owner.chatId)
                .asSequence()
                .filter { isUnreadUpToTarget(it) as Boolean }
                .map { it.id }
                .distinct()
                .toList()
                .ifEmpty { listOf(target) }

            owner.chatRepository.markReceivedMessagesAsRead(owner.chatId, target)
            owner.chatRepository.setUnreadCount(owner.chatId, 0)
            owner.socketRepository.ackGroupMessagesRead(owner.chatId, safeIds)
            return
        }

        val persisted = owner.chatRepository.getMessageById(message.id)
        // Either the stored row or the passed-in copy being READ stops the method before any local
        // change.
        if (persisted?.status == MessageStatus.READ || message.status == MessageStatus.READ) {
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "MessageActionHandler: ${message.id} already READ, skipping SEEN ack")
            }
            return
        }

        // Marking happens before the canSeen check, so local read state changes even when the ack
        // is skipped.
        owner.chatRepository.markReceivedMessagesAsRead(owner.chatId, message.id)

        // The stored canSeen wins; the in-memory value is used only when no row exists.
        if (!(persisted?.canSeen ?: message.canSeen)) {
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "MessageActionHandler: canSeen=false, skipping SEEN ack for ${message.id}")
            }
            return
        }

        owner.chatRepository.updateSeenSynced(message.id, false)
        owner.socketRepository.sendMessageSeenAck(
            message.senderId ?: "",
            owner.chatId,
            listOf(message.id),
        )
        val logger = LogRegistry.logger
        if (logger.config.minLevel <= LogLevel2.Info) {
            logger.log(
                LogLevel2.Info,
                "MessageActionHandler: Marked message ${message.id} and all older received messages as read",
            )
        }
    }
}
