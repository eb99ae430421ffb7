/*
 * Handles a presence update event for one user. Unless the reciprocal last-seen check rejects it,
 * the status and last-seen are written to the contact database and a UserPresence is forwarded to
 * onUserPresence. Both exits record a handler-end diagnostic from t0, marked failed when the
 * update is skipped.
 */
package app.socket

import dataModel.UserPresence
import app.logging.Log2 as AppLogger
import dataSource.socket.models.UserPresenceUpdateResponse
import useCase.ContactSyncSocketDiag

/**
 * Applies a user:presence:update to the contact database and notifies listeners,
 * unless the update is skipped for reciprocal last-seen privacy.
 */
internal suspend fun PresenceEventHandler.handleUserPresenceUpdate(
    response: UserPresenceUpdateResponse,
    t0: Long,
) {
    val userId = response.userId
    // A false visibility result ends the handler before any database write or listener call.
    if (!resolveLastSeenVisibility(userId)) {
        AppLogger.i(
            "PresenceEventHandler: skip user:presence:update for $userId (own lastSeenVisibility reciprocal)",
        )
        ContactSyncSocketDiag.noteHandlerEnd("user:presence:update", "PresenceEventHandler", "handleUserPresenceUpdate", t0, false, "skipped reciprocal privacy")
        return
    }

    val presence = response.presence
    // Zero or negative timestamps become null, so they are stored and reported as no last-seen
    // rather than as the epoch.
    val lastSeen = presence.lastSeenAt.takeIf { it > 0 }
    // A missing status counts as OFFLINE, which also makes isOnline false below.
    val status = presence.status ?: "OFFLINE"

    contactDataBase.updatePresence(
        userId = userId,
        status = status,
        lastSeen = lastSeen?.toString(),
    )

    // Logs the raw status and timestamp, which can differ from the stored values when status is
    // null or lastSeenAt is not positive.
    AppLogger.i("PresenceEventHandler: user:presence:update for $userId - status: ${presence.status}, lastSeen: ${presence.lastSeenAt}")
    // isOnline is true only for the exact string ONLINE, so any other status reads as offline.
    this.onUserPresence(
        UserPresence(
            userId = userId,
            isOnline = status == "ONLINE",
            lastSeen = lastSeen,
        ),
    )
    ContactSyncSocketDiag.noteHandlerEnd("user:presence:update", "PresenceEventHandler", "handleUserPresenceUpdate", t0, true, "DB.updatePresence userId=$userId")
    ContactSyncSocketDiag.noteSocketCausedContactFetch("user:presence:update", "PresenceEventHandler.handleUserPresenceUpdate")
}
