/*
 * Handles a lost peer media link for a session that exists, is in a recoverable status and has an
 * unmuted peer. It logs, marks the room as reconnecting and then asks the repository to escalate
 * if remote media stays dead.
 */
package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.coroutines.flow.FlowCollector

/** Enters reconnect grace for a recoverable, unmuted call when the peer's media link is lost. */
internal class PeerMediaLinkLostCollector(
    private val callRepository: CallRepositoryImpl,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
                val current = callRepository._currentCall.value ?: return
                if (!callRepository.isRecoverableCallStatus(current.status)) return
                if (current.isPeerMuted) return
                val message = "CallRepository: peer media link lost room=${current.roomId} — enter reconnect grace"
                val logger = Logger
                if (logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
                    logger.processLog(Severity.Info, logger.tag, null, message)
                }
                callRepository.markReconnecting(current.roomId, reason = "peer_media_lost")
                // Runs after markReconnecting, for the same room id read at the start of emit.
                callRepository.escalateWhenRemoteMediaStaysDead(current.roomId)
    }
}
