/*
 * Forwards an existing message to a contact's direct chat by storing a copy under a new id and
 * sending it over the socket. The call stops with a warning when the contact has no directChatId
 * or no userId. Otherwise the steps run in order: choose the message type, create the chat if
 * needed, insert the copied message, then insert copies of the attachments. Only original
 * attachments with status UPLOADED are copied into the store and sent as file info. Nothing is
 * re-uploaded.
 */
package app.messaging2

import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.imageloader.CommonMessageUtils.generateUuid as randomUuid
import co.touchlab.kermit.Logger
import dataModel.Chat
import dataModel.Contact
import dataModel.Message
import dataModel.toFileInfo
import repository.AttachmentRepository
import repository.ChatRepository
import repository.SocketRepository

class ForwardMessageUseCase(
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val socketRepository: SocketRepository
) {
    /**
     * If the chat row already exists, only its peer user id is filled in when missing; otherwise a
     * new direct chat is inserted with zero unread messages and unpinned.
     */
    suspend fun ensureChatForContact(contact: Contact, chatId: String, peerUserId: String, timestamp: Long) {
        val existingChat = chatRepository.getChatById(chatId)
        if (existingChat != null) {
            chatRepository.setPeerUserIdIfMissing(chatId, peerUserId)
            return
        }
        
        // The title falls back from display name to mobile number to an empty string, so a contact
        // with neither still gets a chat.
        val chat = Chat(
            id = chatId,
            type = ChatType.DIRECT,
            title = contact.displayName ?: contact.mobileNumber ?: "",
            null,
            receiverId = peerUserId,
            updatedAt = timestamp,
            unreadCount = 0,
            isPin = false
        )
        chatRepository.insertChat(chat)
        Logger.i("ForwardMessageUseCase: Created new chat for contact ${contact.id}")
    }

    suspend fun forwardMessage(contact: Contact, message: Message) {
        val directChatId = contact.directChatId
        if (directChatId == null) {
            Logger.w("ForwardMessageUseCase: Contact has no directChatId")
            return
        }
        val userId = contact.userId
        if (userId == null) {
            Logger.w("ForwardMessageUseCase: Contact has no userId")
            return
        }
        // This single id becomes the forwarded message's id and the messageId of every copied
        // attachment, which is what links them in storage.
        val newMessageId = randomUuid()
        val timestamp = System.currentTimeMillis()
        // Fall back to the stored attachments when the message carries none
        val originalAttachments = if (message.attachments.isNotEmpty()) {
            message.attachments
        } else {
            attachmentRepository.getAttachmentsByMessageId(message.id)
        }
        
        // Example: two attachments of any type give ALBUM; a single video gives VIDEO; a single
        // image gives IMAGE; no attachments or another type keeps the original type. The count
        // covers all originals, including ones not UPLOADED, so an album with one uploaded file is
        // still ALBUM.
        val forwardedMessageType = when {
            originalAttachments.size > 1 -> MessageType.ALBUM
            originalAttachments.firstOrNull()?.type == AttachmentType.VIDEO -> MessageType.VIDEO
            originalAttachments.firstOrNull()?.type == AttachmentType.IMAGE -> MessageType.IMAGE
            else -> message.type
        }

        // The copy carries an empty attachments list because its attachments are stored separately
        // below, keyed by newMessageId. It also gets status SENDING, the new timestamp and
        // isForward set to true.
        val forwardedMessage = message.copy(
            id = newMessageId,
            chatId = directChatId,
            receiverId = userId,
            status = MessageStatus.SENDING,
            createdAt = timestamp,
            type = forwardedMessageType,
            attachments = emptyList(),
            isForward = true
        )

        // Runs before the message insert so the stored message always has a chat row for
        // directChatId.
        ensureChatForContact(contact, directChatId, userId, timestamp)
        chatRepository.insertMessage(forwardedMessage)

        if (originalAttachments.isNotEmpty()) {
            // Only uploaded originals are copied; the copies point at those files, so they are
            // stored as uploaded
            val newAttachments = originalAttachments.filter { it.status == AttachmentStatus.UPLOADED }.map { attachment ->
                attachment.copy(
                    id = randomUuid(),
                    uploadId = attachment.uploadId,
                    messageId = newMessageId,
                    status = AttachmentStatus.UPLOADED
                )
            }
            // Each attachment is inserted with its own call; an empty filtered list inserts
            // nothing.
            newAttachments.forEach { attachmentRepository.insertAttachment(it) }
        }

        // Only attachments whose original status is UPLOADED go out over the socket, the same
        // ones stored above.
        val fileInfoList = originalAttachments
            .filter { it.status == AttachmentStatus.UPLOADED }
            .map { it.toFileInfo() }

        socketRepository.sendRealTimeMessage(
            message = forwardedMessage,
            chatId = userId,
            files = fileInfoList,
            isRetry = forwardedMessage.isForward,
        )

        // The count logged is of all original attachments, including any that were skipped as not
        // UPLOADED.
        Logger.i("ForwardMessageUseCase: Forwarded message ${message.id} to contact ${contact.id} with ${originalAttachments.size} attachments")
    }
}
