/*
 * Carries out user actions on the messages of one chat: forwarding, deleting whole messages or
 * single attachments, and editing text. Deletions change the shared messageCache map first and
 * then call deleteMessagesUseCase, and a failed remote result is only logged, so local changes
 * stay in place. Forwarding runs buildSaveContext on each message before navigating, and when a
 * check fails it sends an info error through eventCallback instead. Edits send the new text over
 * the socket and then store it locally with the same timestamp.
 */
package app.messaging3

import android.os.Build
import app.chat2.MessageCache
import app.chat.resources.StringKeys
import app.core.FileUtils
import kotlinx.coroutines.CoroutineScope
import app.upload.OpenFileMessageUseCase
import app.core.AppUtils
import dataModel.Attachment
import dataModel.Message
import entity.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.logging.Log2
import app.config.LogLevel2
import navigation.destinations.ChatGraphDestinations
import repository.AttachmentRepository
import repository.ChatRepository
import repository.SocketRepository
import repository.UserRepository
import app.model.ErrorMessage
import app.model.ErrorType
import app.model.SettingsHolder
import useCase.DeleteMessagesUseCase
import view.component.messageViews.isMediaDownloadable
import view.component.messageViews.createForwardDestination
import java.io.File

/**
 * chatId and isGroup are passed unchanged to every deleteMessagesUseCase call, so one handler
 * serves exactly one chat.
 */
class MessageActionHandler(
    private val chatId: String,
    private val isGroup: Boolean,
    private val messageCache: MessageCache,
    private val deleteMessagesUseCase: DeleteMessagesUseCase,
    internal val openFileMessageUseCase: OpenFileMessageUseCase,
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val socketRepository: SocketRepository,
    internal val fileUtils: FileUtils,
    private val userRepository: UserRepository,
    internal val scope: CoroutineScope,
    internal val eventCallback: suspend (SettingsHolder) -> Unit,
    private val navigator: suspend (ChatGraphDestinations.ForwardMessageDestination) -> Unit
) {
    companion object {
        /**
         * Keeps every message in its original order and replaces each one whose id is in the set
         * with a DELETED copy. For example, ids a, b, c with the set {b} give a, a DELETED copy of
         * b, and c. An empty set returns an unchanged copy of the list.
         */
        fun filterDeletedMessages(currentMessages: List<Message>, deletedMessageIds: Set<String>): ArrayList<Message> {
            val filteredMessages = ArrayList<Message>(currentMessages.size)
            for (message in currentMessages)
                filteredMessages.add(if (message.id in deletedMessageIds) message.copy(status = MessageStatus.DELETED) else message)
            return filteredMessages
        }

        /**
         * In Downloads mode every attachment is a DOCUMENT. Otherwise the message type decides
         * first and the attachment type is the fallback. For example, an ALBUM holding a non-video
         * attachment yields IMAGE, while a message of any unlisted type that carries a VIDEO
         * attachment yields VIDEO.
         */
        fun resolveAttachmentType(message: Message, attachment: Attachment, mode: ChatDestination): AttachmentType {
            if (mode == ChatDestination.Downloads) {
                return AttachmentType.DOCUMENT
            }
            return when (message.type) {
                MessageType.IMAGE -> AttachmentType.IMAGE
                MessageType.ALBUM -> when (attachment.type) {
                    AttachmentType.VIDEO -> AttachmentType.VIDEO
                    else -> AttachmentType.IMAGE
                }
                MessageType.VIDEO, MessageType.CAMERA_VIDEO -> AttachmentType.VIDEO
                else -> when (attachment.type) {
                    AttachmentType.IMAGE -> AttachmentType.IMAGE
                    AttachmentType.VIDEO -> AttachmentType.VIDEO
                    else -> AttachmentType.DOCUMENT
                }
            }
        }
    }

    suspend fun buildSaveContext(message: Message, targetId: String?): Boolean {
        // Attachments embedded in the message are used when present, and the repository lookup
        // runs only when that list is empty. A null user id is passed on as an empty string.
        val attachments = message.attachments.ifEmpty { attachmentRepository.getAttachmentsByMessageId(message.id) }
        return message.isMediaDownloadable(targetId, userRepository.getUserIdValue().orEmpty(), fileUtils, attachments)
    }

    suspend fun forwardMessages(messages: ArrayList<Message>): Boolean {
        // CALL messages are dropped silently, and if only calls were selected the method returns
        // false without notifying the user.
        val candidates = messages.filter { it.type != MessageType.CALL }
        if (candidates.isEmpty()) return false
        // All or nothing: the first message that fails the check triggers notifyUser and aborts,
        // so nothing is forwarded.
        for (message in candidates) {
            if (!buildSaveContext(message, null)) {
                notifyUser()
                return false
            }
        }
        val messageIds = candidates.map { it.id }
        navigator(ChatGraphDestinations.ForwardMessageDestination(messageIds))
        return true
    }

    suspend fun forwardMessage(message: Message, targetId: String?): Boolean {
        // Unlike a failed check, a call message is refused without any notification.
        if (message.type == MessageType.CALL) {
            return false
        }
        if (!buildSaveContext(message, targetId)) {
            notifyUser()
            return false
        }
        val destination = createForwardDestination(message, targetId)
        navigator(destination)
        return true
    }

    /**
     * Removes the attachment and then reloads what remains. When nothing is left, the whole
     * message goes through deleteMessage. Otherwise the cached message, only if it is cached, gets
     * the remaining list. In that case deleteForAll changes nothing remotely and is only logged.
     */
    suspend fun deleteAttachment(message: Message, attachmentId: String, deleteForAll: Boolean, userId: String?) {
        attachmentRepository.deleteAttachmentById(attachmentId)
        val remainingAttachments = attachmentRepository.getAttachmentsByMessageId(message.id)
        if (remainingAttachments.isEmpty()) {
            deleteMessage(message, userId, deleteForAll)
            return
        }
        val existing = messageCache.messagesById[message.id]
        if (existing != null) {
            messageCache.messagesById[message.id] = existing.copy(attachments = remainingAttachments)
        }
        if (deleteForAll) {
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "MessageActionHandler: album attachment deleteForAll applied locally only (messageId=${message.id}, attachmentId=$attachmentId)")
            }
        }
    }

    suspend fun deleteMessages(messages: List<Message>, deleteForAll: Boolean, userId: String?) {
        // Ids are deduplicated for the local steps, but the use case below still receives the
        // original list, duplicates included.
        for (messageId in messages.map { it.id }.toSet()) {
            // Delete-for-all keeps a DELETED placeholder in the cache and persists that status. A
            // local delete only drops the cache entry and leaves the repository untouched.
            if (deleteForAll) {
                val existing = messageCache.messagesById[messageId]
                if (existing != null) {
                    messageCache.messagesById[messageId] = existing.copy(status = MessageStatus.DELETED)
                }
                chatRepository.updateMessageStatus(messageId, MessageStatus.DELETED)
            } else {
                messageCache.messagesById.remove(messageId)
            }
        }
        // Runs after the local changes, so a remote failure leaves messages deleted locally and
        // only logs a warning.
        val result = deleteMessagesUseCase(chatId, messages, deleteForAll, isGroup, userId)
        if (result !is ResultState.Success) {
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "MessageActionHandler: Remote API call failed for ${messages.size} selected messages, but local deletion completed")
            }
        }
    }

    /**
     * Same flow as deleteMessages for a single message, except that delete-for-all here updates
     * only the cache and does not call chatRepository.updateMessageStatus.
     */
    suspend fun deleteMessage(message: Message, userId: String?, deleteForAll: Boolean) {
        val messageId = message.id
        if (deleteForAll) {
            val existing = messageCache.messagesById[messageId]
            if (existing != null) {
                messageCache.messagesById[messageId] = existing.copy(status = MessageStatus.DELETED)
            }
        } else {
            messageCache.messagesById.remove(messageId)
        }
        val messages = listOf(message)
        val result = deleteMessagesUseCase(chatId, messages, deleteForAll, isGroup, userId)
        if (result !is ResultState.Success) {
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "MessageActionHandler: Remote API call failed for message $messageId, deleteForAll=$deleteForAll, but local deletion completed")
            }
        }
    }

    suspend fun editMessage(message: Message, content: String, userId: String?) {
        val trimmedContent = content.trim()
        // Content that is empty or only whitespace is rejected with a warning, and nothing is sent
        // or stored.
        if (trimmedContent.isEmpty()) {
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "MessageActionHandler: Cannot edit message with empty content")
            }
            return
        }
        // One timestamp is shared by the socket event and the local update so both records carry
        // the same edit time.
        val timestamp = System.currentTimeMillis()
        // Send to server
        socketRepository.sendEditMessage(
            messageId = message.id,
            chatId = chatId,
            content = trimmedContent,
            editedBy = userId.orEmpty(),
            timestamp = timestamp
        )
        // Update local state
        chatRepository.updateMessageContent(message.id, trimmedContent, timestamp)
        val logger = Log2.logger
        if (logger.config.minSeverity <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "MessageActionHandler: Updated message content locally (optimistic) - messageId: ${message.id}")
        }
    }

    /**
     * Shows the media-not-downloaded notice as an INFO error through eventCallback. The forward
     * methods call it when a message fails buildSaveContext.
     */
    suspend fun notifyUser() {
        eventCallback(ErrorMessage(StringKeys.mediaNotDownloaded, ErrorType.INFO))
    }
}
