package repository

import dataModel.CallE2eeStartEnvelope
import dataModel.CallJoinWithWebRtcResult
import dataModel.ConsumerInfo
import dataModel.MediaKind
import dataModel.ProducerInfo
import dataSource.socket.models.CallRestartIceAckResponse
import kotlinx.coroutines.flow.Flow

/**
 * High-level API for call lifecycle and WebRTC signaling.
 */
interface TorleRoService {
    // ── Session / call lifecycle ──────────────────────────────────────

    /** Initiate an outgoing [callType] ("VIDEO"/"VOICE") call to [peerId]; gives the new room id. */
    suspend fun startCall(peerId: String, callType: String, mode: String, envelopes: List<CallE2eeStartEnvelope> = emptyList()): Result<String>

    /** Accept an incoming call. */
    suspend fun acceptCall(callId: String): Result<Unit>

    /** Reject an incoming call. */
    suspend fun rejectCall(callId: String)

    // ── WebRTC signaling ─────────────────────────────────────────────

    /**
     * Join the call for real media.
     */
    suspend fun joinCallWithWebRtc(callId: String): Result<CallJoinWithWebRtcResult>

    /** Connect client transports. */
    suspend fun connectTransports(callId: String, transports: List<TransportConnectParams>): Result<Unit>

    /** Start producing media; gives the server's producer id. */
    suspend fun produce(callId: String, transportId: String, producerKind: String, rtpParameters: String): Result<String>

    /** Start consuming remote media. */
    suspend fun consume(callId: String, producerId: String, transportId: String, rtpCapabilities: String? = null): Result<ConsumerInfo>

    /** Set preferred simulcast layers. */
    suspend fun setPreferredLayers(callId: String, producerId: String, layer: Int): Result<Unit>

    /** Restart ICE on a transport. */
    suspend fun restartIce(callId: String, transportId: String): Result<CallRestartIceAckResponse>

    /** Toggle producer pause / resume (mute). */
    suspend fun toggleProducerMute(roomId: String, producerId: String, muted: Boolean, kind: MediaKind = MediaKind.AUDIO)

    /** Mark a call as reconnected. */
    suspend fun notifyCallReconnected(callId: String)

    /** Get current call status from server. */
    suspend fun getCallStatus(callId: String): Result<CallRoomStatus>

    /** End a call. */
    suspend fun endCall(callId: String)

    /** The device ids of [userId], for the call's key envelopes. */
    suspend fun getUserDevices(userId: String): Result<List<String>>

    /** Notify that the ringing call was accepted. */
    suspend fun notifyRingingAccepted(callId: String)

    /** Leave a call. */
    suspend fun leaveCall(callId: String)

    /** Fetch all active producers for a call. */
    suspend fun getProducers(callId: String): Result<List<ProducerInfo>>

    // ── Observation ──────────────────────────────────────────────────

    /** Stream of all incoming call events. */
    fun observeCallEvents(): Flow<TorleRoEvent>
}
