/*
 * Serializes the contact ids into a UserPresenceContactsRequest JSON string and sends it as the
 * only argument of a USER_PRESENCE_CONTACTS socket event. It returns whatever emitSocketEvent
 * returns.
 */
package app.socket

import events.SocketEventType
import dataSource.socket.models.UserPresenceContactsRequest
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class UserPresenceRequest(
    private val contactIds: List<String>,
    private val client: SocketMessageSender,
) {
    suspend fun run(): Any? {
        // A new Json instance is built with the shared JSON_CONFIG on every call.
        val payload = Json(builderAction = ChatSocketDataSourceImpl.JSON_CONFIG)
            .encodeToString(
                UserPresenceContactsRequest(contactIds),
            )
        return client.emitSocketEvent(
            eventType = SocketEventType.USER_PRESENCE_CONTACTS,
            payload = arrayOf(payload),
        )
    }
}
