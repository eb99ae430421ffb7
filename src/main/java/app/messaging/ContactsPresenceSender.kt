/*
 * Serializes the given user ids into a UserPresenceContactsRequest JSON string and emits it as the
 * only argument of a USER_PRESENCE_CONTACTS event through the socket sender.
 */
package app.messaging

import events.SocketEventType
import dataSource.socket.models.UserPresenceContactsRequest
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Send contacts presence request. */
internal class ContactsPresenceSender(
    private val userIds: List<String>,
    private val client: SocketMessageSender,
) {
    /**
     * The ignoreUnknownKeys setting affects only decoding, so it has no effect on this encoded
     * payload.
     */
    suspend fun send() =
        client.emitEvent(
            SocketEventType.USER_PRESENCE_CONTACTS,
            arrayOf<Any?>(
                Json { ignoreUnknownKeys = true }.encodeToString(
                    UserPresenceContactsRequest(userIds),
                ),
            ),
        )
}
