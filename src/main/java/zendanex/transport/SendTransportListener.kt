/*
 * Bridges the zendanex send transport's synchronous callbacks to coroutine-based signaling.
 * onConnect and onProduce block the calling thread with runBlocking while a job launched on the
 * injected scope makes the server call and resumes a suspended continuation with its result. Each
 * wait is capped at 15 seconds. Every failure is logged and turned into a normal return rather
 * than thrown. State changes are logged, but only connected, disconnected and failed reach the
 * callback.
 */
package zendanex.transport

import logging.AppLog
import app.log.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import zendanex.producer.CallVideoSimulcast
import org.zendanex.droid.SendTransport
import org.zendanex.droid.Transport
import repository.TorleRoService

class SendTransportListener(
    private val connectCoordinator: TransportConnectCoordinator,
    private val signalingService: TorleRoService,
    private val callRoomId: () -> String?,
    private val onConnectionStateChange: (transportId: String, connectionState: String) -> Unit,
    private val scope: CoroutineScope,
) : SendTransport.Listener {


    override fun onConnect(transport: Transport, dtlsParameters: String) {
        AppLog.info("SendTransportListener: onConnect transportId=${transport.id}")
        // Blocks the calling thread until the launched job resumes the continuation or the timeout
        // fires, so onConnect does not return before the connect attempt ends.
        runBlocking {
            try {
                // On expiry withTimeout throws TimeoutCancellationException, which the outer catch
                // handles. The job was launched on the separate scope, so it is not cancelled and
                // may still finish; its later resume on the cancelled continuation has no effect.
                withTimeout(15000) {
                    suspendCancellableCoroutine { continuation ->
                        scope.launch {
                            try {
                                connectCoordinator.connectTransport(transport.id, dtlsParameters)
                                AppLog.info("SendTransportListener: Transport connected successfully")
                                continuation.resume(Unit)
                            } catch (e: Exception) {
                                AppLog.error("SendTransportListener: Connect failed - ${e.message}")
                                // Failure also resumes with Unit, so onConnect returns normally
                                // whether the connect succeeded or failed.
                                continuation.resume(Unit)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                AppLog.error("SendTransportListener: onConnect timed out or failed - ${e.message}")
            }
        }
    }

    override fun onConnectionStateChange(transport: Transport, connectionState: String) {
        DebugLog.info("SendTransportListener: ICE state changed to $connectionState transportId=${transport.id}")
        // Any state other than the five named ones falls through with no log and no callback.
        when (connectionState) {
            "connected" -> {
                DebugLog.info("SendTransportListener: ICE connected successfully - media can flow")
                onConnectionStateChange(transport.id, connectionState)
            }
            "disconnected" -> {
                DebugLog.warn("SendTransportListener: ICE disconnected")
                onConnectionStateChange(transport.id, connectionState)
            }
            "failed" -> {
                DebugLog.error("SendTransportListener: ICE failed - check TURN servers and network")
                onConnectionStateChange(transport.id, connectionState)
            }
            "new" -> DebugLog.info("SendTransportListener: ICE new state")
            "checking" -> DebugLog.info("SendTransportListener: ICE checking")
        }
    }

    override fun onProduce(
        transport: Transport,
        kind: String,
        rtpParameters: String,
        appData: String,
    ): String {
        AppLog.info("SendTransportListener: onProduce kind=$kind")

        // Only video parameters are normalized for simulcast, and the match ignores case, so
        // "VIDEO" also qualifies. Audio parameters pass through unchanged.
        val effectiveRtpParameters = if (kind.equals("video", ignoreCase = true)) {
            CallVideoSimulcast.normalizeProduceRtpParameters(rtpParameters)
        } else {
            rtpParameters
        }

        return runBlocking {
            try {
                withTimeout(15000) {
                    suspendCancellableCoroutine { continuation ->
                        scope.launch {
                            try {
                                // A missing room id is sent as an empty string rather than
                                // skipping the request.
                                val roomId = callRoomId() ?: ""
                                // getOrThrow turns a failed Result into an exception, which the
                                // catch below maps to an empty producer id.
                                val producerId = signalingService.produce(roomId, transport.id, kind, effectiveRtpParameters).getOrThrow()
                                AppLog.info("SendTransportListener: Producer created with id=$producerId")
                                continuation.resume(producerId)
                            } catch (e: Exception) {
                                AppLog.error("SendTransportListener: Produce failed - ${e.message}")
                                continuation.resume("")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // After a timeout the method yields an empty id, the same value a failed produce
                // resumes with.
                AppLog.error("SendTransportListener: onProduce timed out for kind=$kind - ${e.message}")
                ""
            }
        }
    }

    override fun onProduceData(
        transport: Transport,
        sctpStreamParameters: String,
        label: String,
        protocol: String,
        appData: String,
    ): String {
        // No signaling is done for data producers; the returned id is always empty.
        return ""
    }
}
