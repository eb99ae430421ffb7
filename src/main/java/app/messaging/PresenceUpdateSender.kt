/*
 * Wraps one user id in a UserPresenceUpdateRequest, encodes it as a JSON string and emits it as
 * the only argument of a USER_PRESENCE_UPDATE socket event.
 */
package app.messaging

import events.SocketEventType
import dataSource.socket.models.UserPresenceUpdateRequest
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Send presence update request. */
internal class PresenceUpdateSender(
    private val userId: String,
    private val client: SocketMessageSender,
) {
    /**
     * The Json instance is built on each call, and ignoreUnknownKeys does not change what is
     * encoded.
     */
    suspend fun send() =
        client.emitEvent(
            SocketEventType.USER_PRESENCE_UPDATE,
            arrayOf<Any?>(
                Json { ignoreUnknownKeys = true }.encodeToString(
                    UserPresenceUpdateRequest(userId),
                ),
            ),
        )
}
