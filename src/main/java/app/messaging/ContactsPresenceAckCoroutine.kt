/*
 * Applies a bulk contacts-presence acknowledgment to the contact store. It skips users whose
 * last-seen canSeeLastSeen hides, and stores the status and last-seen time for the others.
 */
package app.messaging

import app.logging.Log2
import app.config.LogLevel2
import dataSource.socket.models.UserPresenceContactsAckData

suspend fun PresenceEventHandler.handleContactsPresenceAck(data: UserPresenceContactsAckData) {
    data.presences.forEach { entry ->
        if (!canSeeLastSeen(entry.userId)) {
            return@forEach
        }
        val lastSeenMillis = entry.presence.lastSeenAt
            .takeIf { it > 0L }
        val presenceStatus = entry.presence.status ?: "OFFLINE"
        val lastSeen = lastSeenMillis?.toString()

        contactDataBase.updatePresence(entry.userId, presenceStatus, lastSeen)
    }

    // The count covers every entry received, skipped ones included.
    val message = "PresenceEventHandler: user:presence:contacts:ack updated ${data.presences.size} contact(s)"
    if (Log2.config.minLevel <= LogLevel2.Info) {
        Log2.log(LogLevel2.Info, message)
    }
}
