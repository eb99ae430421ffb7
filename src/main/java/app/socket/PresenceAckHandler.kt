/*
 * Gates a join-ack presence update: the status is written to the contact store only when the ack
 * allows last-seen viewing and the owner's reciprocal check also passes. Otherwise the skip is
 * logged and nothing is written.
 */
package app.socket

import dataSource.socket.models.JoinAckData
import logging.AppLog
import app.config.LogLevel2 as LogSeverity

/**
 * Applies the presence status from a CHAT_JOIN_ACK when the user's last-seen is visible
 * in both directions.
 */
internal class PresenceAckHandler(
    private val owner: PresenceEventHandler,
    private val joinAck: JoinAckData,
    private val presence: JoinAckData.PresenceData
) {

    suspend fun handle() {
        // The ack flag is checked first, so resolveLastSeenVisibility is not called when the flag
        // is false.
        if (!joinAck.canViewLastSeen || !owner.resolveLastSeenVisibility(joinAck.userId)) {
            logMessage(
                LogSeverity.Info,
                "PresenceEventHandler: skip CHAT_JOIN_ACK presence for ${joinAck.userId} (canViewLastSeen=${joinAck.canViewLastSeen} / reciprocal)"
            )
            return
        }
        owner.contactDataBase.updatePresenceStatus(joinAck.userId, presence.status)
        logMessage(
            LogSeverity.Info,
            "PresenceEventHandler: Updated CHAT_JOIN_ACK status for ${joinAck.userId} - status: ${presence.status}"
        )
    }
}

private fun logMessage(severity: LogSeverity, message: String) {
    val logger = AppLog.logger
    if (logger.config.minSeverity <= severity) {
        logger.log(severity, message)
    }
}
