/*
 * Applies a presence broadcast to the stored contact. Users whose last seen the handler may not
 * show are skipped with an info log. For all others, the status and last-seen time are written to
 * the contact store and then logged.
 */
package app.messaging

import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import dataSource.socket.models.PresenceUpdateData

internal suspend fun handlePresenceUpdate(handler: PresenceEventHandler, data: PresenceUpdateData) {
        // Check if we should see this user's last seen based on lastSeenVisibility
        val userId = data.userId
        if (!PresenceEventHandler.canSeeLastSeen(handler, userId)) {
            val skipMessage = "PresenceEventHandler: skip PRESENCE_UPDATE for $userId (own lastSeenVisibility reciprocal)"
            val logger = Log2.logger
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, skipMessage)
            }
            // Returning here leaves the stored status and last seen unchanged.
            return
        }

        // A lastSeenAt of zero or below is passed as null; a positive value such as 42 is stored
        // as the string "42".
        handler.contactDataBase.updatePresence(
            userId,
            data.status,
            data.lastSeenAt
                .takeIf { it > 0L }
                ?.toString(),
        )

        val updatedMessage = "PresenceEventHandler: Updated presence for user ${data.userId} - status: ${data.status}, lastSeen: ${data.lastSeenAt}"
        val logger = Log2.logger
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, updatedMessage)
        }
    }
