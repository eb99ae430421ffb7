/*
 * Sends one user presence update for the given user id, serialized to JSON, as a socket event
 * through the given client.
 */
package app.socket

import events.SocketEventType
import dataSource.socket.models.UserPresenceUpdateRequest
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PresenceUpdateSender(
    val userId: String,
    val socketClient: SocketMessageSender,
) {
    fun send() =
        socketClient.emitSocketEvent(
            SocketEventType.USER_PRESENCE_UPDATE,
            Json { ignoreUnknownKeys = true }.encodeToString(UserPresenceUpdateRequest(userId)),
        )
}
