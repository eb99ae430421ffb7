/*
 * Bridges the call signaling interface to a socket: outbound requests are serialized and sent
 * through a SignalingDispatcher, and inbound socket events are routed by handleEvent to a
 * CallEventHandler. Methods that expect a reply send first and then wait on a MultiTypeHolder
 * under a request id with a timeout. That same holder, and the shared flow that observeCallEvents
 * exposes, are handed to the event handler when it is built. Notification-style methods send and
 * return without waiting, and every public method catches exceptions, so callers see a
 * Result.failure or, for Unit methods, nothing but a log line.
 */
package app.socket

import callevents.CallEventHandler
import callevents.ProducerMuteState
import co.touchlab.kermit.Logger
import dataModel.CallDetailEvent
import dataModel.CallE2eeStartEnvelope
import dataModel.CallStartedResponse
import dataModel.CallStatusResponse
import dataModel.ConnectedResponse
import dataModel.ConsumedResponse
import dataModel.IceRestartResponse
import dataModel.JoinResponse
import dataModel.MediaKind
import dataModel.ProducedResponse
import dataModel.ProducerInfo
import dataModel.UserDeviceEntry

import dataSource.socket.models.CallAcceptRequest
import dataSource.socket.models.CallEndedRequest
import dataSource.socket.models.CallGetProducersRequest
import dataSource.socket.models.CallJoinWithWebRtcRequest
import dataSource.socket.models.CallLeaveRequest
import dataSource.socket.models.CallReconnectedRequest
import dataSource.socket.models.CallRejectedRequest
import dataSource.socket.models.CallRingingAcceptedRequest
import dataSource.socket.models.CallStartEnvelope
import dataSource.socket.models.CallStatusRequest

import events.SocketEventType
import json.MessageJson
import repository.TorleRoService
import app.common2.MultiTypeHolder
import app.call.signal.SignalingDispatcher
import app.telemetry.MonitorContext
import app.telemetry.NetworkMonitor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The socketClient parameter is not kept as a property; it is only used to build the dispatcher
 * below.
 */
class CallSocketDataSource(
    socketClient: SocketClient
) : TorleRoService {

    /**
     * With replay 0, events emitted while no one collects are lost and a new collector sees only
     * later events; up to 64 events can sit in the buffer for slow collectors before, under the
     * default overflow policy, emit suspends and tryEmit returns false.
     */
    private val events = MutableSharedFlow<CallDetailEvent>(
        replay = 0,
        extraBufferCapacity = 64
    )
    /**
     * Holds the pending waits used by the request methods, which look them up by request id; the
     * same instance is passed to the event handler below.
     */
    private val requestTimeouts = MultiTypeHolder()
    private val socketEmitter = SignalingDispatcher(socketClient)
    /**
     * Built from the same holder and flow as this class, so the handler and these request methods
     * work on one shared set of pending waits and one event stream.
     */
    private val eventHandler = CallEventHandler(requestTimeouts, events)

    /**
     * Route an inbound socket event to the matching CallEventHandler method.
     */
    fun handleEvent(event: SocketEventType, messageJson: MessageJson) {
        // One try covers every branch, so an exception from any handler is logged below instead of
        // reaching the socket code that called handleEvent.
        try {
            // Dispatch by the event's position in SocketEventType
            when (event.ordinal) {
                // These numbers are enum ordinals, so adding, removing or reordering
                // SocketEventType constants before these positions silently sends events to
                // different handlers; this table must be kept in step with the enum order.
                68 -> eventHandler.onEvent68(messageJson)
                // These two events carry no payload for the handler, which receives the event
                // itself rather than the JSON.
                173, 175 -> eventHandler.onBareEvent(event)
                // Ordinals 135 and 169 share a handler with 136 and 170 on the next line; only the
                // boolean differs, true here and false there.
                135, 169 -> eventHandler.onEvent135(messageJson, true)
                136, 170 -> eventHandler.onEvent135(messageJson, false)
                172 -> eventHandler.onEvent172(messageJson)
                139, 164 -> eventHandler.onEvent139(messageJson)
                140, 165 -> eventHandler.onEvent140(messageJson)
                141, 146 -> eventHandler.onEvent141(messageJson)
                142, 166 -> eventHandler.onEvent142(messageJson)
                143 -> eventHandler.onEvent143(messageJson)
                // Ordinals 144 and 145 call the same method, with false for 144 and true for 145.
                144 -> eventHandler.onEvent144(messageJson, false)
                145 -> eventHandler.onEvent144(messageJson, true)
                147 -> eventHandler.onEvent147(messageJson)
                148 -> eventHandler.onEvent148(messageJson)
                149 -> eventHandler.onEvent149(messageJson)
                150 -> eventHandler.onEvent150(messageJson)
                151 -> eventHandler.onEvent151(messageJson)
                152 -> eventHandler.onEvent152(messageJson)
                153 -> eventHandler.onEvent153(messageJson)
                154 -> eventHandler.onEvent154(messageJson)
                155 -> eventHandler.onEvent155(messageJson)
                156 -> eventHandler.onEvent156(messageJson)
                157 -> eventHandler.onEvent157(messageJson)
                158 -> eventHandler.onEvent158(messageJson)
                159 -> eventHandler.onEvent159(messageJson)
                160 -> eventHandler.onEvent160(messageJson)
                161 -> eventHandler.onEvent161(messageJson)
                162 -> eventHandler.onEvent162(messageJson)
                163 -> eventHandler.onEvent163(messageJson)
                167 -> eventHandler.onEvent167(messageJson)
                168 -> eventHandler.onEvent168(messageJson)
                else -> Logger.w { "CallEventHandler: Unhandled event ${event.eventName}" }
            }
        } catch (e: Exception) {
            // The failure is only logged, so a bad payload drops that one event and later events
            // still get handled.
            Logger.e { "CallEventHandler: Failed to handle ${event.eventName} - ${e.message}" }
        }
    }

    /**
     * Callers get a read-only view; the log block runs once per collector as it subscribes.
     */
    override fun observeCallEvents(): Flow<CallDetailEvent> =
        events.asSharedFlow().onSubscription {
            Logger.d { "CallSocketDataSource: Subscriber attached to call events flow" }
        }

    override suspend fun rejectCall(callRoomId: String) {
        try {
            val data = CallRejectedRequest(callRoomId = callRoomId)
            // Fire-and-forget: no reply is awaited, and a send failure is only logged, never
            // reported to the caller.
            socketEmitter.emitEvent(
                SocketEventType.CALL_REJECTED,
                Json { ignoreUnknownKeys = true }.encodeToString(data)
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: rejectCall failed - ${e.message}" }
        }
    }

    override suspend fun getCallStatus(callRoomId: String): Result<CallStatusResponse> {
        return try {
            val data = CallStatusRequest(callRoomId = callRoomId)
            socketEmitter.emitEvent(
                SocketEventType.CALL_STATUS,
                Json { ignoreUnknownKeys = true }.encodeToString(data)
            )
            // The key includes the room, so for room "r1" the wait is under "callStatus:r1", and
            // status checks for different rooms wait separately; this uses the shorter 4 s
            // timeout.
            requestTimeouts.fetchOnIo(
                requestId = "callStatus:$callRoomId",
                timeoutMs = TIMEOUT_STATUS_MS
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: getCallStatus failed - ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun startCall(
        callRoomId: String,
        mediaType: String,
        initiatorId: String,
        e2eeEnvelopes: List<CallE2eeStartEnvelope>
    ): Result<CallStartedResponse> {
        // The breadcrumb is added before the attempt, so it is recorded even when sending or
        // waiting fails.
        NetworkMonitor.getMonitor().addBreadcrumb("call", "start call")
        return try {
            // Each envelope is copied one-for-one keeping only receiverDeviceId and ciphertext; an
            // empty list sends no envelopes.
            val envelopes = e2eeEnvelopes.map { e ->
                CallStartEnvelope(receiverDeviceId = e.receiverDeviceId, ciphertext = e.ciphertext)
            }
            socketEmitter.startCall(callRoomId, mediaType, initiatorId, envelopes)
            // The key is the fixed string "startCall", with no room in it, unlike getCallStatus.
            requestTimeouts.fetchOnIo(
                requestId = "startCall",
                timeoutMs = TIMEOUT_ACTION_MS
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: startCall failed - ${e.message}" }
            // Besides logging, startCall failures are reported to the network monitor with a
            // "call" context.
            NetworkMonitor.getMonitor().captureException(e, MonitorContext("call", null, "startCall"))
            Result.failure(e)
        }
    }

    override suspend fun acceptCall(callRoomId: String): Result<Unit> {
        return try {
            val data = CallAcceptRequest(callRoomId = callRoomId)
            socketEmitter.emitEvent(
                SocketEventType.CALL_ACCEPT,
                Json { ignoreUnknownKeys = true }.encodeToString(data)
            )
            // Success here means only that the send did not throw; no server reply is waited for.
            Result.success(Unit)
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: acceptCall failed - ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun endCall(callRoomId: String) {
        NetworkMonitor.getMonitor().addBreadcrumb("call", "end call")
        try {
            val data = CallEndedRequest(callRoomId = callRoomId)
            socketEmitter.emitEvent(
                SocketEventType.CALL_ENDED,
                Json { ignoreUnknownKeys = true }.encodeToString(data)
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: endCall failed - ${e.message}" }
            // Like startCall, endCall failures go to the monitor, but the method returns Unit, so
            // the caller cannot tell it failed.
            NetworkMonitor.getMonitor().captureException(e, MonitorContext("call", null, "endCall"))
        }
    }

    override suspend fun getProducers(callRoomId: String): Result<List<ProducerInfo>> {
        return try {
            val data = CallGetProducersRequest(callRoomId = callRoomId)
            socketEmitter.emitEvent(
                SocketEventType.CALL_GET_PRODUCERS,
                Json { ignoreUnknownKeys = true }.encodeToString(data)
            )
            // Fixed key "getProducers", not scoped by room.
            requestTimeouts.fetchOnIo(
                requestId = "getProducers",
                timeoutMs = TIMEOUT_ACTION_MS
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: getProducers failed - ${e.message}" }
            Result.failure(e)
        }
    }

    // --- WebRTC signaling methods ---

    override suspend fun joinCallWithWebRtc(callRoomId: String): Result<JoinResponse> {
        return try {
            val data = CallJoinWithWebRtcRequest(callRoomId = callRoomId)
            socketEmitter.emitEvent(
                SocketEventType.CALL_JOIN_WITH_WEBRTC,
                Json { ignoreUnknownKeys = true }.encodeToString(data)
            )
            // Fixed key "joinWithWebRtc", not scoped by room.
            requestTimeouts.fetchOnIo(
                requestId = "joinWithWebRtc",
                timeoutMs = TIMEOUT_ACTION_MS
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: joinCallWithWebRtc failed - ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun connectTransports(
        callRoomId: String,
        dtlsParameters: List<Pair<String, String>>
    ): Result<ConnectedResponse> {
        return try {
            // The DTLS parameters are passed through as given, as a list of string pairs.
            socketEmitter.connectWebRtc(callRoomId, dtlsParameters)
            requestTimeouts.fetchOnIo(
                requestId = "connectTransports",
                timeoutMs = TIMEOUT_ACTION_MS
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: connectTransports failed - ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun produce(
        callRoomId: String,
        kind: String,
        rtpParameters: String,
        appData: String
    ): Result<ProducedResponse> {
        return try {
            socketEmitter.produceMedia(callRoomId, kind, rtpParameters, appData)
            requestTimeouts.fetchOnIo(
                requestId = "produce",
                timeoutMs = TIMEOUT_ACTION_MS
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: produce failed - ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun consume(
        callRoomId: String,
        producerId: String,
        rtpCapabilities: String,
        transportId: String
    ): Result<ConsumedResponse> {
        return try {
            // Keyed by producer, so consuming producer "p1" waits under "consume_p1" and consumes
            // of different producers can be pending at once.
            val requestId = "consume_$producerId"
            socketEmitter.consumeMedia(callRoomId, producerId, rtpCapabilities, transportId)
            requestTimeouts.fetchOnIo(
                requestId = requestId,
                timeoutMs = TIMEOUT_ACTION_MS
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: consume failed - ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun restartIce(callRoomId: String, transportId: String): Result<IceRestartResponse> {
        return try {
            // Keyed by transport, for example "restartIce_t1", so restarts on separate transports
            // wait independently.
            val requestId = "restartIce_$transportId"
            socketEmitter.restartIce(callRoomId, transportId)
            requestTimeouts.fetchOnIo(
                requestId = requestId,
                timeoutMs = TIMEOUT_ACTION_MS
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: restartIce failed - ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun toggleProducerMute(
        callRoomId: String,
        deviceId: String,
        isMuted: Boolean,
        kind: MediaKind
    ) {
        try {
            // The mute state, stamped with the current time, is stored in the handler's call state
            // before sending, so it is already set even if the send then throws.
            eventHandler.callState.producerMuteState = ProducerMuteState(
                callRoomId,
                isMuted,
                kind,
                System.currentTimeMillis()
            )
            // The media kind is sent in its socket string form via toSocketString.
            socketEmitter.toggleMute(
                callRoomId,
                deviceId,
                kind.toSocketString(),
                isMuted
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: toggleProducerMute failed - ${e.message}" }
        }
    }

    override suspend fun setPreferredLayers(
        callRoomId: String,
        producerId: String,
        spatialLayer: Int
    ): Result<Unit> {
        return try {
            val requestId = "setPreferredLayers_$producerId"
            // The dispatcher takes spatialLayer first, unlike this method's own parameter order.
            socketEmitter.setPreferredLayers(spatialLayer, callRoomId, producerId)
            requestTimeouts.fetchOnIo(
                requestId = requestId,
                timeoutMs = TIMEOUT_ACTION_MS
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: setPreferredLayers failed - ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun leaveCall(callRoomId: String) {
        try {
            val data = CallLeaveRequest(callRoomId = callRoomId)
            socketEmitter.emitEvent(
                SocketEventType.CALL_LEAVE,
                Json { ignoreUnknownKeys = true }.encodeToString(data)
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: leaveCall failed - ${e.message}" }
        }
    }

    override suspend fun notifyRingingAccepted(callRoomId: String) {
        try {
            val data = CallRingingAcceptedRequest(callRoomId = callRoomId)
            socketEmitter.emitEvent(
                SocketEventType.CALL_RINGING_ACCEPTED,
                Json { ignoreUnknownKeys = true }.encodeToString(data)
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: notifyRingingAccepted failed - ${e.message}" }
        }
    }

    override suspend fun getUserDevices(userId: String): Result<List<UserDeviceEntry>> {
        return try {
            // The wait key is the fixed "getUserDevices" regardless of userId, so it is not scoped
            // per user.
            socketEmitter.getUserDevices(userId)
            requestTimeouts.fetchOnIo(
                requestId = "getUserDevices",
                timeoutMs = TIMEOUT_ACTION_MS
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: getUserDevices failed - ${e.message}" }
            Result.failure(e)
        }
    }

    /**
     * Notify the server that this client has reconnected to the call room.
     */
    override suspend fun notifyCallReconnected(callRoomId: String) {
        try {
            val data = CallReconnectedRequest(callRoomId = callRoomId)
            socketEmitter.emitEvent(
                SocketEventType.CALL_RECONNECTED,
                Json { ignoreUnknownKeys = true }.encodeToString(data)
            )
            // Logged only after emitEvent returns without throwing.
            Logger.i { "CallSocketDataSource: call:reconnected emitted room=$callRoomId" }
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: notifyCallReconnected failed - ${e.message}" }
        }
    }

    companion object {
        /**
         * Ten seconds for action requests and four seconds for status checks, both in
         * milliseconds, passed to fetchOnIo as timeoutMs.
         */
        private const val TIMEOUT_ACTION_MS = 10_000L
        private const val TIMEOUT_STATUS_MS = 4_000L
    }
}
