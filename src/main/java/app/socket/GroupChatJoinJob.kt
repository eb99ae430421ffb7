/*
 * Wraps the group id in a presence-scope payload and emits it. The emit result is only logged,
 * never returned or retried.
 */
package app.socket

import app.logging.Log2 as Logger
import dataSource.socket.models.GroupChatPresenceScope
import kotlinx.serialization.json.Json
import events.SocketEventType

/**
 * Emits group:chat:join for the given group and logs whether it was sent.
 */
internal suspend fun SocketMessageSender.groupChatJoinJob(groupDid: String) {
    val payload = GroupChatPresenceScope(groupId = groupDid)
    val connected = emitSocketEvent(
        SocketEventType.GROUP_CHAT_JOIN,
        Json { ignoreUnknownKeys = true }.encodeToString(GroupChatPresenceScope.serializer(), payload),
    )
    Logger.info("SocketMessageSender: group:chat:join groupId=$groupDid sent=$connected")
}
