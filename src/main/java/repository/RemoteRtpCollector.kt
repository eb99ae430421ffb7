/*
 * Turns a stream of inbound-RTP idle durations into one-shot degraded, lost and restored signals.
 * At 4000 ms of silence the degraded signal fires, and at 10000 ms the lost signal fires. Two
 * flags shared with the creator make each signal fire at most once per silence episode. Once idle
 * time drops below 4000 ms, both flags clear, and if either had fired, the frame gate is reset,
 * the client is told, and restored is emitted.
 */
package repository

import co.touchlab.kermit.Logger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import zendanex.ZendanexClient

// Emit at most once per episode — discrete UI signals.

internal class RemoteRtpCollector(
    private val degradedEmitted: Ref.BooleanRef,
    private val impl: CallMediaManagerImpl,
    private val lostEmitted: Ref.BooleanRef,
    private val client: ZendanexClient,
) : FlowCollector<Long> {
    override suspend fun emit(idleMs: Long) {
        // An idle value of -1 is skipped and changes no flags.
        if (idleMs == -1L) return
        when {
            idleMs >= 10_000L -> {
                // Degraded is also sent here when idle time jumps past the 4000 ms band, e.g. 2000
                // then 12000 emits degraded and lost together.
                if (!degradedEmitted.element) {
                    degradedEmitted.element = true
                    impl._peerMediaDegraded.tryEmit(Unit)
                }
                if (!lostEmitted.element) {
                    lostEmitted.element = true
                    Logger.w(
                        "CallMediaManager: no remote RTP for ${idleMs}ms — peer media lost",
                    )
                    impl._peerMediaLost.tryEmit(Unit)
                }
            }
            idleMs >= 4_000L -> {
                if (!degradedEmitted.element) {
                    degradedEmitted.element = true
                    Logger.w(
                        "CallMediaManager: no remote RTP for ${idleMs}ms — peer media degraded",
                    )
                    impl._peerMediaDegraded.tryEmit(Unit)
                }
            }
            idleMs < 4_000L -> {
                // Restored fires only after a degraded or lost signal, e.g. 5000 then 1000 emits
                // it once, and a further 1000 emits nothing.
                if (degradedEmitted.element || lostEmitted.element) {
                    Logger.i(
                        "CallMediaManager: remote RTP flowing again — peer media restored" +
                            if (!client.isFullyTransportIceConnected()) " (ICE partial)" else "",
                    )
                    // Reset the remote frame gate after the freeze.
                    impl.remoteFrameGate?.reset()
                    // Tell the client that peer RTP is flowing again.
                    client.onPeerRtpRestored()
                    impl._peerMediaRestored.tryEmit(Unit)
                }
                // Clearing both flags lets the next silence episode signal again.
                degradedEmitted.element = false
                lostEmitted.element = false
            }
        }
    }
}
