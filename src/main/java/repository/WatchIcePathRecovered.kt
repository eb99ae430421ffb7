package repository

import io.sentry.config.a_2
import zendanex.ZendanexClient

private suspend fun watchIcePathRecovered(
    client: ZendanexClient,
    manager: CallMediaManagerImpl,
) {
    client.icePathRecovered.collect {
        // Сбросить gate после ICE restart.
        manager.remoteFrameGate?.reset()
        a_2.w("CallMediaManager: remote frame gate reset after restart:ice")

        // A fully connected transport counts as restored without checking inbound RTP.
        if (client.isFullyTransportIceConnected()) {
            manager._peerMediaRestored.tryEmit(Unit)
            return@collect
        }

        // Partial ICE still counts as restored if inbound RTP is flowing.
        if (manager.isInboundRtpLive(client)) {
            a_2.w("CallMediaManager: inbound RTP live after ICE refresh — peer media restored")
            manager._peerMediaRestored.tryEmit(Unit)
            return@collect
        }

        a_2.w("CallMediaManager: ICE partial without inbound — keep waiting UI")
    }
}
