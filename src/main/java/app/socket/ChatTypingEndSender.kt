/*
 * Builds a typing-end payload from the constructor values, encodes it as JSON, and emits it on the
 * socket as CHAT_TYPING_END. Unlike sends that await a result, it returns without waiting for any
 * confirmation.
 */
package app.socket

import app.config.LogRegistry
import events.SocketEventType
import dataSource.socket.models.ChatTyping
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ChatTypingEndSender(
    private val chatId: String,
    private val receiverId: String,
    private val chatType: String,
    private val messageType: String,
    private val sender: app.socket.SocketMessageSender
) {
    suspend operator fun invoke() {
        val chatTypingData = ChatTyping(
            chatId = chatId,
            receiverId = receiverId,
            chatType = chatType,
            messageType = messageType
        )
        // A new Json instance is made on every call. ignoreUnknownKeys only affects decoding, so
        // it has no effect on this encoding.
        val message = Json { ignoreUnknownKeys = true }.encodeToString(chatTypingData)
        // Emitting is fire-and-forget, and the log line runs only after the emit returns.
        sender.emitSocketEvent(SocketEventType.CHAT_TYPING_END, message)
        LogRegistry.logger.i { "SocketMessageSender: Sending CHAT_TYPING_END - chatId: $chatId, receiverId: $receiverId, messageType: $messageType" }
    }
}
