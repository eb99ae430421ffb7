package repository

import dataModel.CallAudioOutput
import dataModel.CallAudioRoute
import dataModel.CallIceRestartOutcome
import dataModel.CallType
import dataModel.CallVideoQualityHud
import dataModel.ProducerInfo
import dataModel.TurnServerConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface CallMediaManager {

    fun isIceConnected(): Boolean

    fun isFullyIceConnected(): Boolean

    /** True while an ICE restart negotiation is in progress. */
    fun isIceRestartInFlight(): Boolean

    fun observeRemoteVideoTracks(): Flow<Map<String, Any>>

    /** Shared EGL context for video renderers. */
    val eglContext: Any?

    fun observeEglContext(): Flow<Any?>

    suspend fun getProducers(roomId: String): Result<List<ProducerInfo>>

    /**
     * Starts the SFU media session for [roomId] (as the SFU client's startCall) and gives the
     * producers already in the room. Defaults mean no TURN servers, a new room, and no producers
     * consumed yet.
     */
    suspend fun startCall(
        roomId: String,
        callType: CallType,
        turnServers: List<TurnServerConfig>? = null,
        isJoiningExistingRoom: Boolean = false,
        alreadyConsumedProducerIds: Set<String> = emptySet(),
    ): Result<List<ProducerInfo>>

    /** Consumes the remote producer [producerId] of [kind] ("audio"/"video"). */
    suspend fun consumeMedia(producerId: String, kind: String): Result<Unit>

    suspend fun startLocalVideo(viewId: String, isFrontFacing: Boolean = true): Result<Unit>

    /** Starts local video capture and produces the video track to remote peers. */
    suspend fun startLocalVideoCaptureAndProduce(requestCameraPermissionIfNeeded: Boolean = true): Result<Unit> =
        Result.success(Unit)

    /**
     * The default always reports no local video producer.
     */
    fun getLocalVideoProducerId(): String? = null
    suspend fun switchCamera()

    suspend fun restartLocalVideoProducer(): Result<Unit>

    suspend fun restartLocalAudioProducer(): Result<Unit>

    suspend fun setSpeakerEnabled(enabled: Boolean)

    /**
     * The default only toggles the speaker, so BLUETOOTH and EARPIECE both just turn it off; an
     * implementation must override this for Bluetooth to differ from earpiece.
     */
    suspend fun setAudioRoute(route: CallAudioRoute) {
        setSpeakerEnabled(route == CallAudioRoute.SPEAKER)
    }

    /**
     * The default emits one default output and then completes, so collectors get no later route
     * changes.
     */
    fun observeAudioOutput(): Flow<CallAudioOutput> = flowOf(CallAudioOutput())

    /** Prepares the call audio for a voice or video call. */
    fun prepareCallAudio(videoCall: Boolean) {}

    /** Video quality hints for the in-call UI. */
    fun observeVideoQualityHud(): Flow<CallVideoQualityHud?> = flowOf(null)

    fun observePeerMediaDegraded(): Flow<Unit>

    /**
     * Tells the remote-media liveness watch that the peer muted its video, so that audio RTP alone
     * counts as media flowing while the video is silent.
     */
    fun setPeerVideoMutedForLiveness(muted: Boolean)

    /** Asks the peer's sender for a fresh video keyframe; [reason] is for the logs. */
    fun requestRemoteVideoKeyframe(reason: String)

    fun observeMediaSessionActive(): Flow<Boolean>

    /** Emits when remote media flow is lost. */
    fun observePeerMediaLost(): Flow<Unit>

    /** Emits when remote media flow was previously lost and is now restored. */
    fun observePeerMediaRestored(): Flow<Unit>

    suspend fun toggleAudio(enabled: Boolean)

    suspend fun toggleVideo(enabled: Boolean)

    fun registerLocalVideoRenderer(id: String, renderer: Any)

    fun registerRemoteVideoRenderer(producerId: String, renderer: Any)

    /**
     * The extra sink attach and detach defaults are no-ops.
     */
    fun attachExtraLocalVideoSink(sink: Any) {}

    fun attachExtraRemoteVideoSink(sink: Any) {}

    fun detachExtraLocalVideoSink(sink: Any) {}

    fun detachExtraRemoteVideoSink(sink: Any) {}

    fun hasLiveTransports(): Boolean

    fun hasActiveMediaSession(): Boolean

    fun isRemoteMediaFlowing(): Boolean?

    /** Emits when an ICE restart fallback is needed. */
    fun observeIceRestartFallbackNeeded(): Flow<Unit>

    /** Restarts ICE on the live transports and reports whether media came back. */
    suspend fun tryIceRestart(): CallIceRestartOutcome
    suspend fun endCall()
    suspend fun releaseMediaSession()
    fun getLocalAudioProducerId(): String?
    fun getOrCreateSharedEglBase(): Any?
}
