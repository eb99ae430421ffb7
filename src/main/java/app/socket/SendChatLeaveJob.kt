/*
 * Builds a leave request from the chat, user and session ids and emits it over the socket as JSON.
 */
package app.socket

import events.SocketEventType
import dataSource.socket.models.ChatLeave
import kotlinx.serialization.encodeToString
import app.format.configureJson
import kotlinx.serialization.json.Json

/** Sends a CHAT_LEAVE event carrying the serialized [ChatLeave] and returns the sender's result. */
internal class SendChatLeaveJob(
    private val chatId: String,
    private val userId: String,
    private val sessionId: String,
    private val sender: SocketMessageSender,
) {
    suspend operator fun invoke(): Boolean {
        val request = ChatLeave(chatId, userId, sessionId)
        // A fresh Json instance is built from the shared configuration on every call, and the
        // sender's result is returned unchanged.
        return sender.emitSocketEvent(
            SocketEventType.CHAT_LEAVE,
            Json { configureJson(this, "\$this\$Json", true, true, false) }.encodeToString(request),
        )
    }
}
