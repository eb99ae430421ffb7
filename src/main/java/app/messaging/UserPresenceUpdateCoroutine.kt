/*
 * Handles one user's presence update. If canSeeLastSeen hides that user, it only logs a skip.
 * Otherwise it stores the status, defaulting to OFFLINE, and the positive last-seen time in the
 * contact store, then notifies presenceListener.
 */
package app.messaging

import app.logging.Log2
import app.config.LogLevel2
import dataModel.UserPresence
import dataSource.socket.models.UserPresenceUpdateResponse

suspend fun PresenceEventHandler.handleUserPresenceUpdate(response: UserPresenceUpdateResponse) {
    if (!canSeeLastSeen(response.userId)) {
        val message =
            "PresenceEventHandler: skip user:presence:update for ${response.userId} (own lastSeenVisibility reciprocal)"
        if (Log2.config.minLevel <= LogLevel2.Info) {
            Log2.log(LogLevel2.Info, message)
        }
        return
    }
    val lastSeenMillis = response.presence.lastSeenAt
        .takeIf { it > 0L }
    val presenceStatus = response.presence.status ?: "OFFLINE"
    val lastSeen = lastSeenMillis?.toString()

    contactDataBase.updatePresence(response.userId, presenceStatus, lastSeen)

    // The log shows the raw status and time, so a null status prints as null here even though
    // OFFLINE was stored.
    val message = "PresenceEventHandler: user:presence:update for ${response.userId} - status: " +
        "${response.presence.status}, lastSeen: ${response.presence.lastSeenAt}"
    if (Log2.config.minLevel <= LogLevel2.Info) {
        Log2.log(LogLevel2.Info, message)
    }

    // Notify listener
    presenceListener.invoke(
        UserPresence(
            userId = response.userId,
            isOnline = presenceStatus == "ONLINE",
            lastSeenAt = lastSeenMillis
        )
    )
}
