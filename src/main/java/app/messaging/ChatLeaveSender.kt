/*
 * Serializes a ChatLeave of the three ids to JSON and emits it as CHAT_LEAVE through the shared
 * socket sender.
 */
package app.messaging

import dataSource.socket.models.ChatLeave
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import events.SocketEventType

/**
 * Sends `CHAT_LEAVE` when leaving a chat screen.
 */
class ChatLeaveSender(
    private val chatId: String,
    private val userId: String,
    private val senderId: String,
    private val socket: SocketMessageSender,
) {

    /**
     * Passes emitEvent's Boolean result straight back to the caller.
     */
    suspend fun send(): Boolean {
        val payload = Json { ignoreUnknownKeys = true }.encodeToString(ChatLeave(chatId, userId, senderId))
        return socket.emitEvent(SocketEventType.CHAT_LEAVE, payload)
    }
}
