/*
 * Serializes a ChatJoin built from the user id, chat id and nickname to JSON with the PRIMARY
 * configuration, emits it as a CHAT_JOIN socket event and logs whether the emit succeeded.
 */
package app.socket

import dataSource.socket.models.ChatJoin
import events.SocketEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import app.format.configureJson
import kotlinx.serialization.json.Json
import app.telemetry.NetworkMonitor

class ChatJoinAction(
    private val userId: String,
    private val chatId: String,
    private val nickname: String,
    private val socket: SocketMessageSender
) : suspend (CoroutineScope) -> Unit {
     override suspend fun invoke(scope: CoroutineScope) {
        val join = ChatJoin(
            userId,
            chatId,
            nickname
        )
        val success = socket.emitSocketEvent(SocketEventType.CHAT_JOIN,
            Json { configureJson(this, "\$this\$Json", true, true, false) }.encodeToString(join)
        )
        NetworkMonitor.getMonitor().logDebug("socket",
            if (success) "CHAT_JOIN sent" else "CHAT_JOIN failed")
        // This is logged on every call, even when the join event failed to send.
        NetworkMonitor.getMonitor().logDebug("chat", "opened chat")
    }
}
