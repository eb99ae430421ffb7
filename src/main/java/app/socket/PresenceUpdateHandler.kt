/*
 * Applies one presence update to the contact database unless the user's own last-seen privacy
 * rules out processing it. Both outcomes close a diagnostic handler record using the start time
 * passed in, and only an applied update also records a socket-caused contact fetch.
 */
package app.socket

import app.config.LogRegistry
import dataSource.socket.models.PresenceUpdateData
import useCase.ContactSyncSocketDiag

internal class PresenceUpdateHandler(private val presenceService: PresenceEventHandler, private val update: PresenceUpdateData, private val startTime: Long) {
    suspend fun run() {

        val userId = update.userId
        val shouldProcess = presenceService.resolveLastSeenVisibility(userId)
        if (!shouldProcess) {
            LogRegistry.DEFAULT.i { "PresenceEventHandler: skip PRESENCE_UPDATE for $userId (own lastSeenVisibility reciprocal)" }
            ContactSyncSocketDiag.noteHandlerEnd("presence:update", "PresenceEventHandler", "handlePresenceUpdate", startTime, false, "skipped reciprocal privacy")
            return
        }
        val lastSeenAt = update.lastSeenAt
        // A lastSeenAt of zero or less is stored as null rather than as text, so 0 stores null and
        // 1500 stores "1500".
        presenceService.contactDataBase.updatePresence(userId, update.status, lastSeenAt.takeIf { it > 0 }?.toString())
        LogRegistry.DEFAULT.i { "PresenceEventHandler: Updated presence for user $userId - status: ${update.status}, lastSeen: $lastSeenAt" }
        ContactSyncSocketDiag.noteHandlerEnd("presence:update", "PresenceEventHandler", "handlePresenceUpdate", startTime, true, "DB.updatePresence userId=${update.userId}")
        ContactSyncSocketDiag.noteSocketCausedContactFetch("presence:update", "PresenceEventHandler.handlePresenceUpdate")
    }
}
