/*
 * Serializes the contact ids into a UserPresenceContactsRequest JSON string and sends it as the
 * only argument of a USER_PRESENCE_CONTACTS socket event. It returns whatever emitSocketEvent
 * returns.
 */
package app.socket

import events.SocketEventType
import dataSource.socket.models.UserPresenceContactsRequest
import kotlinx.serialization.encodeToString
import app.format.configureJson
import kotlinx.serialization.json.Json

internal class UserPresenceRequest(
    private val contactIds: List<String>,
    private val client: SocketMessageSender,
) {
    suspend fun run(): Boolean {
        // A new Json instance is built with the shared configuration on every call.
        val payload = Json { configureJson(this, "\$this\$Json", true, true, false) }
            .encodeToString(
                UserPresenceContactsRequest(contactIds),
            )
        return client.emitSocketEvent(
            SocketEventType.USER_PRESENCE_CONTACTS,
            payload,
        )
    }
}
