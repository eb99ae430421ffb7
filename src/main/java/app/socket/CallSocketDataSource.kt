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

import app.call.signaling.CallEventHandler
import app.call.signaling.CallRequestManager
import app.call.signaling.MuteTogglePending
import co.touchlab.kermit.Logger
import dataModel.CallE2eeStartEnvelope
import dataModel.CallJoinWithWebRtcResult
import dataModel.ConsumerInfo
import dataModel.MediaKind
import dataModel.ProducerInfo
import dataSource.socket.models.CallRestartIceAckResponse
import io.socket.client.Socket
import repository.CallRestartIceResult
import repository.CallRoomStatus
import repository.TorleRoEvent
import repository.TransportConnectParams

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
import app.call.signal.SignalingDispatcher
import monitor.MonitorContext
import app.telemetry.NetworkMonitor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The socketProvider parameter is not kept as a property; it is only used to build the dispatcher
 * below.
 */
class CallSocketDataSource(
    socketProvider: () -> Socket?
) : TorleRoService {

    /**
     * With replay 0, events emitted while no one collects are lost and a new collector sees only
     * later events; up to 64 events can sit in the buffer for slow collectors before, under the
     * default overflow policy, emit suspends and tryEmit returns false.
     */
    private val events = MutableSharedFlow<TorleRoEvent>(
        replay = 0,
        extraBufferCapacity = 64
    )
    /**
     * Holds the pending waits used by the request methods, which look them up by request id; the
     * same instance is passed to the event handler below.
     */
    internal val requestTimeouts = CallRequestManager()
    private val socketEmitter = SignalingDispatcher(socketProvider)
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
                68 -> eventHandler.onGetUserDevices(messageJson)
                // These two events carry no payload for the handler, which receives the event
                // itself rather than the JSON.
                173, 175 -> eventHandler.onSignalingError(event)
                // Ordinals 135 and 169 share a handler with 136 and 170 on the next line; only the
                // boolean differs, true here and false there.
                135, 169 -> eventHandler.onProducerMuteBroadcast(messageJson, true)
                136, 170 -> eventHandler.onProducerMuteBroadcast(messageJson, false)
                172 -> eventHandler.onCallStatusAck(messageJson)
                139, 164 -> eventHandler.onCallEnded(messageJson)
                140, 165 -> eventHandler.onCallLeft(messageJson)
                141, 146 -> eventHandler.onCallRejected(messageJson)
                142, 166 -> eventHandler.onCallRingingAccepted(messageJson)
                143 -> eventHandler.onCallRinging(messageJson)
                // Ordinals 144 and 145 call the same method, with false for 144 and true for 145.
                144 -> eventHandler.onIncomingCall(messageJson, false)
                145 -> eventHandler.onIncomingCall(messageJson, true)
                147 -> eventHandler.onCallAccepted(messageJson)
                148 -> eventHandler.onCallAcceptedByAnotherDevice(messageJson)
                149 -> eventHandler.onCallAlreadyAccepted(messageJson)
                150 -> eventHandler.onCallAlreadyAcceptedByThisDevice(messageJson)
                151 -> eventHandler.onCallBusy(messageJson)
                152 -> eventHandler.onCallNotAllowed(messageJson)
                153 -> eventHandler.onCallNotFound(messageJson)
                154 -> eventHandler.onJoinAck(messageJson)
                155 -> eventHandler.onJoinWithWebRtcAck(messageJson)
                156 -> eventHandler.onCreateWebRtcAck(messageJson)
                157 -> eventHandler.onConnectWebRtcAck(messageJson)
                158 -> eventHandler.onRestartIceAck(messageJson)
                159 -> eventHandler.onProduceAck(messageJson)
                160 -> eventHandler.onNewProducer(messageJson)
                161 -> eventHandler.onConsumeAck(messageJson)
                162 -> eventHandler.onGetProducers(messageJson)
                163 -> eventHandler.onMuteToggleAck(messageJson)
                167 -> eventHandler.onCallReconnected(messageJson)
                168 -> eventHandler.onSetPreferredLayersAck(messageJson)
                else -> Logger.w { "CallEventHandler: Unhandled event ${event.eventName}" }
            }
        } catch (e: Exception) {
            // The failure is only logged, so a bad payload drops that one event and later events
            // still get handled.
            Logger.e { "CallEventHandler: Failed to handle ${event.eventName} - ${e.message}" }
        }
    }

    /**
     * Callers get a read-only view; the log block runs once per collector as it subscribes, and
     * the incoming calls the handler held while no one collected go to that collector first.
     */
    override fun observeCallEvents(): Flow<TorleRoEvent> =
        events.asSharedFlow().onSubscription {
            Logger.d { "CallSocketDataSource: Subscriber attached to call events flow" }
            generateSequence { eventHandler.pendingIncomingCalls.poll() }.forEach { emit(it) }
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

    override suspend fun getCallStatus(callRoomId: String): Result<CallRoomStatus> {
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
        peerId: String,
        callType: String,
        mode: String,
        envelopes: List<CallE2eeStartEnvelope>
    ): Result<String> {
        // The breadcrumb is added before the attempt, so it is recorded even when sending or
        // waiting fails.
        NetworkMonitor.getMonitor().addBreadcrumb("call", "start call")
        return try {
            // Each envelope is copied one-for-one keeping only receiverDeviceId and ciphertext; an
            // empty list sends no envelopes.
            val startEnvelopes = envelopes.map { e ->
                CallStartEnvelope(receiverDeviceID = e.receiverDeviceId, ciphertext = e.ciphertext)
            }
            socketEmitter.startCall(peerId, callType, mode, startEnvelopes)
            // The key is the fixed string "startCall", with no room in it, unlike getCallStatus.
            requestTimeouts.fetchOnIo(
                requestId = "startCall",
                timeoutMs = TIMEOUT_ACTION_MS
            )
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Logger.e { "CallSocketDataSource: startCall failed - ${e.message}" }
            // Besides logging, startCall failures are reported to the network monitor with a
            // "call" context.
            NetworkMonitor.getMonitor().captureException(e, MonitorContext(feature = "call", source = "startCall"))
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
            NetworkMonitor.getMonitor().captureException(e, MonitorContext(feature = "call", source = "endCall"))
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

    override suspend fun joinCallWithWebRtc(callRoomId: String): Result<CallJoinWithWebRtcResult> {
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
        transports: List<TransportConnectParams>
    ): Result<Unit> {
        return try {
            // The DTLS parameters are passed through as given, one entry per transport.
            socketEmitter.connectWebRtc(callRoomId, transports)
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
        transportId: String,
        kind: String,
        rtpParameters: String
    ): Result<String> {
        return try {
            socketEmitter.produceMedia(callRoomId, transportId, kind, rtpParameters)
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
        transportId: String,
        rtpCapabilities: String?
    ): Result<ConsumerInfo> {
        return try {
            // Keyed by producer, so consuming producer "p1" waits under "consume_p1" and consumes
            // of different producers can be pending at once.
            val requestId = "consume_$producerId"
            socketEmitter.consumeMedia(callRoomId, producerId, rtpCapabilities.orEmpty(), transportId)
            requestTimeouts.fetchOnIo(
                requestId = requestId,
                timeoutMs = TIMEOUT_ACTION_MS
            )
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: consume failed - ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun restartIce(callRoomId: String, transportId: String): Result<CallRestartIceAckResponse> {
        return try {
            // Keyed by transport, for example "restartIce_t1", so restarts on separate transports
            // wait independently.
            val requestId = "restartIce_$transportId"
            socketEmitter.restartIce(callRoomId, transportId)
            requestTimeouts.fetchOnIo<CallRestartIceResult>(
                requestId = requestId,
                timeoutMs = TIMEOUT_ACTION_MS
            ).map { CallRestartIceAckResponse(it.success, it.callRoomId, it.transportId, it.iceParameters) }
        } catch (e: Exception) {
            Logger.e { "CallSocketDataSource: restartIce failed - ${e.message}" }
            Result.failure(e)
        }
    }

    override suspend fun toggleProducerMute(
        callRoomId: String,
        producerId: String,
        isMuted: Boolean,
        kind: MediaKind
    ) {
        try {
            // The mute state, stamped with the current time, is stored in the handler's call state
            // before sending, so it is already set even if the send then throws.
            eventHandler.pendingMuteToggle = MuteTogglePending(
                callRoomId,
                isMuted,
                kind,
                System.currentTimeMillis()
            )
            // The media kind is sent in its socket string form via toSocketString.
            socketEmitter.toggleMute(
                callRoomId,
                producerId,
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
            // The ack gives the spatial layer the server applied; callers only need the outcome.
            requestTimeouts.fetchOnIo<Int>(
                requestId = requestId,
                timeoutMs = TIMEOUT_ACTION_MS
            ).map { }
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

    override suspend fun getUserDevices(userId: String): Result<List<String>> {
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
