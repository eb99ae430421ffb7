package repository

import K1.e_2
import K1.h_2
import K1.i_2
import kotlinx.coroutines.flow.FlowCollector

/** Marks a recoverable, unmuted call as reconnecting when the peer's media degrades. */
internal class PeerMediaDegradedCollector(
    private val callRepository: CallRepositoryImpl,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
                val current = callRepository._currentCall.value ?: return
                // Absent or non-recoverable calls ignore the event.
                if (!callRepository.isRecoverableCallStatus(current.status)) return
                // Degraded media from a muted peer is ignored.
                if (current.isPeerMuted) return
                val message = "CallRepository: peer media degraded room=${current.roomId} — show waiting"
                val logger = h_2.c
                if ((logger.b as e_2).a.compareTo(i_2.Info) <= 0) {
                    logger.p(i_2.Info, message)
                }
                // This only marks reconnecting; unlike link loss, no escalation is scheduled.
                callRepository.markReconnecting(current.roomId, reason = "peer_media_degraded")
    }
}
