package app.call.signal

import app.logging.Log2 as Log
import app.messaging.DeviceRegistry
import dataSource.socket.models.CallConnectTransportEntry
import dataSource.socket.models.CallConnectWebRTCRequest
import dataSource.socket.models.CallConsumeRequest
import dataSource.socket.models.CallMuteToggleRequest
import dataSource.socket.models.CallProduceRequest
import dataSource.socket.models.CallRestartIceRequest
import dataSource.socket.models.CallSetPreferredLayersRequest
import dataSource.socket.models.CallStartEnvelope
import dataSource.socket.models.CallStartRequest
import dataSource.socket.models.GetUserDevicesRequest
import events.SocketEventType
import io.socket.client.Socket
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import repository.TransportConnectParams

/**
 * Sends the call requests over the socket: each request is serialized to JSON and emitted under
 * its event name. [socketProvider] is asked on every emit, so a replaced socket is picked up.
 */
class SignalingDispatcher(private val socketProvider: () -> Socket?) {

    /** A missing socket or a send failure is only logged; nothing reaches the caller. */
    fun emitEvent(eventType: SocketEventType, payload: String) {
        try {
            Log.d { "CallMessageSender: Emitted ${eventType.eventName} :: $payload" }
            val socket = socketProvider()
            if (socket == null || socket.emit(eventType.eventName, payload) == null) {
                Log.e { "CallMessageSender: Socket not available for event ${eventType.eventName}" }
            }
        } catch (e: Exception) {
            Log.e { "CallMessageSender: Failed to emit ${eventType.eventName} - ${e.message}" }
        }
    }

    fun startCall(calleeId: String, callType: String, chatType: String, envelopes: List<CallStartEnvelope>) {
        val request = CallStartRequest(calleeId, callType, chatType, envelopes)
        emitEvent(SocketEventType.CALL_START, json.encodeToString(request))
    }

    fun connectWebRtc(callRoomId: String, transports: List<TransportConnectParams>) {
        val entries = transports.map { CallConnectTransportEntry(it.transportId, it.dtlsParameters) }
        emitEvent(SocketEventType.CALL_CONNECT_WEBRTC, json.encodeToString(CallConnectWebRTCRequest(callRoomId, entries)))
    }

    fun produceMedia(callRoomId: String, transportId: String, kind: String, rtpParameters: String) {
        val request = CallProduceRequest(callRoomId, transportId, kind, rtpParameters)
        emitEvent(SocketEventType.CALL_PRODUCE, json.encodeToString(request))
    }

    fun consumeMedia(callRoomId: String, producerId: String, rtpCapabilities: String, transportId: String?) {
        val request = CallConsumeRequest(callRoomId, producerId, rtpCapabilities, transportId)
        emitEvent(SocketEventType.CALL_CONSUME, json.encodeToString(request))
    }

    fun restartIce(callRoomId: String, transportId: String) {
        emitEvent(SocketEventType.CALL_RESTART_ICE, json.encodeToString(CallRestartIceRequest(callRoomId, transportId)))
    }

    /** The request takes muted before kind, the reverse of this method's order. */
    fun toggleMute(callRoomId: String, producerId: String, kind: String, muted: Boolean) {
        val request = CallMuteToggleRequest(callRoomId, producerId, muted, kind)
        emitEvent(SocketEventType.CALL_MUTE_TOGGLE, json.encodeToString(request))
    }

    /** spatialLayer comes first here but last in the request. */
    fun setPreferredLayers(spatialLayer: Int, callRoomId: String, consumerId: String) {
        val request = CallSetPreferredLayersRequest(callRoomId, consumerId, spatialLayer)
        emitEvent(SocketEventType.CALL_SET_PREFERRED_LAYERS, json.encodeToString(request))
    }

    /** The requested user is recorded before the request goes out; its ack fills that user's devices. */
    fun getUserDevices(userId: String) {
        DeviceRegistry.pendingUserId.set(userId)
        emitEvent(SocketEventType.GET_USER_DEVICES, json.encodeToString(GetUserDevicesRequest(userId)))
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
