package app.messaging

import app.logging.Log2
import dataSource.socket.models.DeleteDirectChat

/**
 * Clears a direct chat's attachments and messages, then deletes or resets the chat.
 */
internal class DirectChatClearHandler(
    private val chat: DeleteDirectChat,
    private val handler: MessageEventHandler,
) {
    suspend fun run() {
        // The chat itself is always removed or reset last, after its attachments and messages are
        // gone.
        val chatId = chat.chatId

        // Delete attachments for all messages in this chat
        handler.attachmentDataBase.clearChat(chatId)

        // Delete messages for this chat
        handler.messageRepository.deleteChatMessages(chatId)

        // If the sender deleted the whole conversation, remove the chat too;
        // otherwise keep it and clear chat info
        if (chat.conversationDeleted) {
            handler.chatRepository.deleteChat(chatId)
        } else {
            // Kept chats lose every last-message field, so no preview of a deleted message
            // remains.
            handler.chatRepository.updateChatMessage(
                chatId = chatId,
                lastMessage = null,
                lastMessageTimestamp = null,
                lastMessageDeliveryStatus = null,
                lastMessageSenderId = null,
            )
        }

        Log2.logger.i {
            "MessageEventHandler: DIRECT_MESSAGE_CLEAR_CHAT - deleted messages, attachments and chat for: $chat"
        }
    }
}
