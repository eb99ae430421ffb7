/*
 * Wraps one group ID in a presence-scope payload, encodes it to JSON and emits it under the leave
 * event type through the shared socket sender, then logs the group ID and whatever the emit call
 * returned.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import events.SocketEventType
import dataSource.socket.models.GroupChatPresenceScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Sends `group:chat:leave` for [groupId] and logs whether the event went out.
 */
class GroupChatLeaveSender(
    private val groupId: String,
    private val sender: SocketMessageSender,
) {
    fun send() {
        val payload = GroupChatPresenceScope(groupId = groupId)
        val sent = sender.emitSocketEvent(
            SocketEventType.GROUP_CHAT_LEAVE,
            Json { ignoreUnknownKeys = true }.encodeToString(serializer<GroupChatPresenceScope>(), payload),
        )
        val message = "SocketMessageSender: group:chat:leave groupId=$groupId sent=$sent"
        val logger = LogRegistry.logger
        // The log call runs only when the logger's minimum level is Info or lower, but the message
        // string is built on every call.
        if (logger.settings.minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
        }
    }
}
