/*
 * Serializes a ChatTyping of the chat, receiver, sender and message type to JSON, emits it as
 * CHAT_TYPING_END, then logs an info line describing the send.
 */
package app.messaging

import dataSource.socket.models.ChatTyping
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.logging.Log2 as AppLogger
import app.config.LogLevel2 as LogLevel
import events.SocketEventType

/**
 * Sends `CHAT_TYPING_END`.
 */
class ChatTypingEndSender(
    private val chatId: String,
    private val receiverId: String,
    private val senderId: String,
    private val messageType: String,
    private val socket: SocketMessageSender,
) {

    suspend fun send() {
        val msg = Json { ignoreUnknownKeys = true }.encodeToString(ChatTyping(chatId, receiverId, senderId, messageType))
        socket.emitEvent(SocketEventType.CHAT_TYPING_END, msg)
        // The result of emitEvent is not read, so this line is logged after every send attempt.
        val message =
            "SocketMessageSender: Sending CHAT_TYPING_END - chatId: $chatId, receiverId: $receiverId, messageType: $messageType"
        if (AppLogger.config.minLevel <= LogLevel.Info) {
            AppLogger.log(LogLevel.Info, message)
        }
    }
}
