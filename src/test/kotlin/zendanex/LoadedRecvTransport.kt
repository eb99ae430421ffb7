package zendanex

import org.zendanex.droid.Device
import org.zendanex.droid.PeerConnection
import org.zendanex.droid.RecvTransport
import org.zendanex.droid.Transport

/** A device loaded with empty router capabilities, for tests that consume on its receive transport. */
internal fun loadedDevice(): Device = Device().apply { load("""{"codecs":[]}""", PeerConnection.Options()) }

/** A receive transport on this device whose listener ignores connect and state changes. */
internal fun Device.recvTransport(): RecvTransport = createRecvTransport(
    object : RecvTransport.Listener {
        override fun onConnect(transport: Transport, dtlsParameters: String) {}
        override fun onConnectionStateChange(transport: Transport, connectionState: String) {}
    },
    "recv", "{}", "[]", "{}", null, PeerConnection.Options(), null,
)
