/*
 * Applies a contact's presence status from a chat-join acknowledgement only when two checks pass:
 * the ack says last-seen is viewable, and the presence handler also allows seeing this user's
 * last-seen.
 */
package app.messaging

import dataSource.socket.models.JoinAckData
import app.logging.Log2

private class JoinAckPresenceTask(
    private val data: JoinAckData,
    private val presence: PresenceEventHandler,
    private val status: JoinAckData.PresenceData,
) {
    suspend fun run() {
        if (!data.canViewLastSeen) {
            Log2.i("PresenceEventHandler: skip CHAT_JOIN_ACK presence for ${data.userId} (canViewLastSeen=${data.canViewLastSeen} / reciprocal)")
            return
        }
        if (!presence.canSeeLastSeen(data.userId)) {
            Log2.i("PresenceEventHandler: skip CHAT_JOIN_ACK presence for ${data.userId} (canViewLastSeen=${data.canViewLastSeen} / reciprocal)")
            return
        }
        // The stored status comes from the separate status argument, not from the ack data.
        presence.contactDataBase.updatePresenceStatus(data.userId, status.status)
        Log2.i("PresenceEventHandler: Updated CHAT_JOIN_ACK status for ${data.userId} - status: ${status.status}")
    }
}
