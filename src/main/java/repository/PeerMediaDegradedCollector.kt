/*
 * Handles a peer-media-degraded signal by logging at Info and marking the current call as
 * reconnecting. This happens only when a session exists, its status is recoverable and the peer is
 * not muted.
 */
package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.coroutines.flow.FlowCollector

/** Marks a recoverable, unmuted call as reconnecting when the peer's media degrades. */
internal class PeerMediaDegradedCollector(
    private val callRepository: CallRepositoryImpl,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
                val current = callRepository._currentCall.value ?: return
                if (!callRepository.isRecoverableCallStatus(current.status)) return
                if (current.isPeerMuted) return
                val message = "CallRepository: peer media degraded room=${current.roomId} — show waiting"
                val logger = Logger
                if (logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
                    logger.processLog(Severity.Info, logger.tag, null, message)
                }
                // Unlike the link-lost handler, this schedules no escalation and only sets
                // reconnecting with reason peer_media_degraded.
                callRepository.markReconnecting(current.roomId, reason = "peer_media_degraded")
    }
}
