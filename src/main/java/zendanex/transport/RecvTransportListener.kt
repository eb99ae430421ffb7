/*
 * Connects the zendanex receive transport's listener callbacks to the app. A DTLS connect request
 * is passed to the suspending coordinator and waited on synchronously. ICE state strings are
 * logged, and some of them are forwarded to the constructor callback. The listener keeps no state
 * of its own beyond these two collaborators.
 */
package zendanex.transport

import app.logging.logError
import app.logging.logInfo
import app.logging.logWarning
import co.touchlab.kermit.Logger
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.zendanex.droid.RecvTransport
import org.zendanex.droid.Transport

/**
 * RecvTransport listener that hands DTLS connect requests to the
 * [TransportConnectCoordinator] and reports ICE connection state changes.
 */
class RecvTransportListener(
    private val connectCoordinator: TransportConnectCoordinator,
    private val onConnectionStateChange: (transportId: String, connectionState: String) -> Unit
) : RecvTransport.Listener {

    /**
     * Blocks the calling thread until the coordinator has connected the transport
     * or the 15 second timeout has elapsed; failures are only logged.
     */
    override fun onConnect(transport: Transport, dtlsParameters: String) {
        Logger.i("RecvTransportListener: onConnect transportId=${transport.id}")
        // The listener method cannot suspend, so runBlocking bridges to the suspending coordinator
        // call and holds the calling thread until the block ends.
        runBlocking {
            try {
                // After 15000 ms, withTimeout throws TimeoutCancellationException, which is an
                // Exception subclass, so the catch below handles a timeout the same way as a
                // connect error.
                withTimeout(15000) {
                    connectCoordinator.connectTransport(transport.id, dtlsParameters)
                }
                Logger.i("RecvTransportListener: Transport connected successfully")
            } catch (e: Exception) {
                Logger.e("RecvTransportListener: Connect failed - ${e.message}")
            }
        }
    }

    /**
     * Logs every ICE state change and forwards "connected", "failed" and
     * "disconnected" to the state change callback.
     */
    override fun onConnectionStateChange(transport: Transport, connectionState: String) {
        logInfo("RecvTransportListener: ICE state changed to $connectionState transportId=${transport.id}")
        // Matching uses exact lowercase strings, so any other value, such as "Connected", is only
        // logged above and never forwarded.
        when (connectionState) {
            "connected" -> {
                logInfo("RecvTransportListener: ICE connected - ready to receive media")
                onConnectionStateChange(transport.id, connectionState)
            }
            "failed" -> {
                logError("RecvTransportListener: ICE failed - remote video/audio will not work. Check TURN.")
                onConnectionStateChange(transport.id, connectionState)
            }
            "disconnected" -> {
                logWarning("RecvTransportListener: ICE disconnected")
                onConnectionStateChange(transport.id, connectionState)
            }
            "checking" -> logInfo("RecvTransportListener: ICE checking")
            "new" -> logInfo("RecvTransportListener: ICE new state")
        }
    }
}
