/*
 * Serializes a ChatJoin of the chat, user and sender ids to JSON and emits it as CHAT_JOIN through
 * the shared socket sender.
 */
package app.messaging

import android.support.v4.media.session.DebugLogger
import dataSource.socket.models.ChatJoin
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import events.SocketEventType

/**
 * Sends `CHAT_JOIN` after opening a chat.
 */
class ChatJoinSender(
    private val chatId: String,
    private val userId: String,
    private val senderId: String,
    private val socket: SocketMessageSender,
) {

    suspend fun send() {
        val payload = Json { ignoreUnknownKeys = true }.encodeToString(ChatJoin(chatId, userId, senderId))
        val sent = socket.emitEvent(SocketEventType.CHAT_JOIN, payload)
        // emitEvent reports success as a Boolean, and send only logs it without returning anything
        // to its caller.
        DebugLogger.getInstance().d("socket", if (sent) "CHAT_JOIN sent" else "CHAT_JOIN failed")
        DebugLogger.getInstance().d("chat", "opened chat")
    }
}
