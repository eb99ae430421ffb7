/*
 * Watches a call transport's connection state and decides when the peer media link should be
 * reported as degraded. Nothing reacts to DISCONNECTED or FAILED until a CONNECTED state has been
 * seen. A later CONNECTED cancels the grace and degraded jobs held on the manager. The
 * everConnected flag is shared by reference with whoever created the collector, so it persists
 * across emissions and across collector calls.
 */
package repository

import co.touchlab.kermit.Logger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import zendanex.ConnectionState
import zendanex.ZendanexClient

internal class PeerMediaLinkCollector(
    private val everConnected: Ref.BooleanRef,
    private val impl: CallMediaManagerImpl,
    private val client: ZendanexClient,
) : FlowCollector<ConnectionState> {
    override suspend fun emit(state: ConnectionState) {
        when (state) {
            ConnectionState.CONNECTED -> {
                everConnected.element = true
                impl.disconnectGraceJob?.cancel()
                impl.disconnectGraceJob = null
                impl.degradedEmitJob?.cancel()
                impl.degradedEmitJob = null
            }
            ConnectionState.DISCONNECTED -> {
                if (everConnected.element) {
                    impl.disconnectGraceJob?.cancel()
                    impl.disconnectGraceJob = null
                    val existing = impl.degradedEmitJob
                    // Only one delayed check runs at a time: a repeated DISCONNECTED while the job
                    // is still waiting keeps the original timer instead of restarting it.
                    if (existing == null || !existing.isActive) {
                        impl.degradedEmitJob =
                            impl.scope.launch {
                                delay(PEER_MEDIA_DEGRADED_AFTER_DISCONNECT_MS)
                                // This runs only if no CONNECTED or FAILED cancelled the job
                                // during the delay.
                                watchPeerMediaLinkDegraded(client, impl)
                            }
                    }
                }
            }
            ConnectionState.FAILED -> {
                if (everConnected.element) {
                    impl.disconnectGraceJob?.cancel()
                    impl.disconnectGraceJob = null
                    impl.degradedEmitJob?.cancel()
                    impl.degradedEmitJob = null
                    // If inbound RTP is still arriving despite local ICE failure, the UI is left
                    // alone.
                    if (impl.isInboundRtpLive(client)) {
                        Logger.w("CallMediaManager: local ICE FAILED but inbound RTP live — skip degraded UI; restart:ice handles recovery")
                    } else {
                        Logger.w("CallMediaManager: local ICE FAILED — degraded UI; restart:ice handles recovery")
                        impl._peerMediaDegraded.tryEmit(Unit)
                    }
                }
            }
            ConnectionState.CONNECTING -> {
                // Nothing to do while connecting; everConnected is kept.
            }
        }
    }
}
