/*
 * Listens for ICE path recovery and decides whether peer media counts as restored after the remote
 * frame gate is reset.
 */
package repository

import co.touchlab.kermit.Logger
import zendanex.ZendanexClient

private suspend fun watchIcePathRecovered(
    client: ZendanexClient,
    manager: CallMediaManagerImpl,
) {
    client.icePathRecovered.collect {
        // Сбросить gate после ICE restart.
        manager.remoteFrameGate?.reset()
        Logger.i("CallMediaManager: remote frame gate reset after restart:ice")

        // A fully ICE-connected transport is enough to signal restoration without checking RTP.
        if (client.isFullyTransportIceConnected()) {
            manager._peerMediaRestored.tryEmit(Unit)
            return@collect
        }

        // Otherwise restoration is signalled only if inbound RTP is live; with neither, nothing is
        // emitted and the UI keeps waiting.
        if (manager.isInboundRtpLive(client)) {
            Logger.i("CallMediaManager: inbound RTP live after ICE refresh — peer media restored")
            manager._peerMediaRestored.tryEmit(Unit)
            return@collect
        }

        Logger.i("CallMediaManager: ICE partial without inbound — keep waiting UI")
    }
}
