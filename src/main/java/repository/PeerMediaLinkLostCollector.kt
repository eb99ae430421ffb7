package repository

import K1.e_2
import K1.h_2
import K1.i_2
import kotlinx.coroutines.flow.FlowCollector

/** Enters reconnect grace for a recoverable, unmuted call when the peer's media link is lost. */
internal class PeerMediaLinkLostCollector(
    private val callRepository: CallRepositoryImpl,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
                val current = callRepository._currentCall.value ?: return
                if (!callRepository.isRecoverableCallStatus(current.status)) return
                // Link loss is ignored while the peer is muted.
                if (current.isPeerMuted) return
                val message = "CallRepository: peer media link lost room=${current.roomId} — enter reconnect grace"
                val logger = h_2.c
                if ((logger.b as e_2).a.compareTo(i_2.Info) <= 0) {
                    logger.p(i_2.Info, message)
                }
                // Mark reconnecting first, then hand the room to escalateWhenRemoteMediaStaysDead,
                // which the degraded case never does.
                callRepository.markReconnecting(current.roomId, reason = "peer_media_lost")
                callRepository.escalateWhenRemoteMediaStaysDead(current.roomId)
    }
}
