/*
 * Sends a typing-start signal right away through the controller's socket repository. It passes the
 * chat and user IDs, the sender type's id, and the recipient type's id, or null when there is no
 * recipient.
 */
package app.chat2

import app.chat.status.ChatType
import app.chat.status.TypingMessageType

/**
 * Encapsulates a typing-start signal.
 *
 * Holds the IDs and chat types as constructor properties and provides a single [run]
 * method.
 */
internal class TypingStartSender(
    private val handler: TypingController,
    private val chatId: String,
    private val userId: String,
    private val sender: ChatType,
    private val recipient: TypingMessageType?
) {
    /**
     * Sends [SocketRepository.sendChatTypingStart] immediately.
     */
    suspend fun run() {
        handler.socketRepository.sendChatTypingStart(
            chatId,
            userId,
            sender.value,
            recipient?.value,
        )
    }
}
