/*
 * Declares the call contract: live-session snapshots and flows, persisted call-log storage, call
 * control, local media and audio-route settings, push-notification entry points and diagnostics.
 * Callers read properties for the current value and collect the observe flows to follow changes.
 * Operations that return Result report failure through that value, while most others suspend and
 * return nothing.
 */
package repository

import dataModel.Call
import dataModel.CallAudioOutput
import dataModel.CallAudioRoute
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import dataModel.CallType
import dataModel.CallVideoQualityHud
import dataModel.Message
import kotlinx.coroutines.flow.Flow

interface CallRepository {

    /**
     * A snapshot read that is null when no session exists; collect observeCallSession to follow
     * changes.
     */
    val currentCall: CallSession?

    /** True while this device has a live call session. */
    val isInCall: Boolean

    fun observeCallSession(): Flow<CallSession?>

    fun observeCallState(): Flow<CallSessionStatus>

    /**
     * One-shot user notices (e.g. another device already accepted).
     */
    fun observeUserNotices(): Flow<CallUserNotice>

    /** All persisted call logs. */
    suspend fun getAllCalls(): List<Call>

    /**
     * Single persisted call by id.
     */
    suspend fun getCallById(callId: String): Call?

    /** Inserts one local call log row. */
    suspend fun insertCall(call: Call)

    /** Inserts multiple local call log rows. */
    suspend fun insertCalls(calls: List<Call>)

    /** Deletes one persisted call log. */
    suspend fun deleteCall(callId: String)

    /** Deletes multiple persisted call logs. */
    suspend fun deleteCalls(callIds: Set<String>)

    /**
     * Failure to start the call is reported through the returned Result.
     */
    suspend fun initiateCall(
        calleeId: String,
        callType: CallType,
    ): Result<CallSession>

    suspend fun acceptCall(callId: String): Result<CallSession>

    /**
     * Takes no call id, so it acts on the waiting call that the implementation tracks, as
     * rejectWaitingCall does.
     */
    suspend fun acceptWaitingCall(): Result<CallSession>

    suspend fun rejectCall(callId: String)

    suspend fun rejectWaitingCall()

    suspend fun hangupCall(callId: String)

    /**
     * Best-effort end of the active call.
     */
    fun endActiveCallBestEffort()

    suspend fun updateCallStatus(
        callId: String,
        status: CallStatus,
    )

    suspend fun updateCallDuration(
        callId: String,
        durationSeconds: Int,
    )

    /**
     * Sets both the duration and the status of one call log in a single call, instead of calling
     * updateCallDuration and updateCallStatus separately.
     */
    suspend fun updateCallDurationAndStatus(
        callId: String,
        duration: Int,
        status: CallStatus,
    )

    suspend fun onInboundCallLogMessage(message: Message)

    suspend fun toggleAudio(enabled: Boolean)

    /**
     * Unlike toggleAudio, this returns a Result, so a change to the video state can fail and be
     * reported to the caller.
     */
    suspend fun toggleVideo(enabled: Boolean): Result<Unit>

    /**
     * Not suspending, so it can be called directly; resumeLocalVideoAfterLifecycle is its
     * counterpart.
     */
    fun pauseLocalVideoForLifecycle()

    fun resumeLocalVideoAfterLifecycle()

    suspend fun switchCamera()

    suspend fun setSpeakerEnabled(enabled: Boolean)

    /** Sets the audio output route. */
    suspend fun setAudioRoute(route: CallAudioRoute)

    fun observeAudioOutput(): Flow<CallAudioOutput?>

    fun observeLocalVideoEnabled(): Flow<Boolean>

    fun observeLocalAudioEnabled(): Flow<Boolean>

    fun observeHasUnseenMissedCalls(): Flow<Boolean>

    suspend fun markMissedCallsSeen()

    fun observeIncomingCall(): Flow<IncomingCall?>

    fun observeWaitingCall(): Flow<IncomingCall?>

    /**
     * An incoming call from a push or the socket: callType arrives as an optional raw string, and
     * showSystemNotification false keeps the ringing UI for the room suppressed.
     */
    fun onIncomingCallFromPush(
        callRoomId: String,
        callerId: String,
        callType: String?,
        senderDeviceId: String?,
        showSystemNotification: Boolean,
        callerDisplayName: String?,
    )

    fun onRemoteCallEndedFromPush(callId: String)

    fun suppressIncomingCallUi(callId: String)

    /**
     * Describes a ringing or waiting call; callerDisplayName may be null.
     */
    data class IncomingCall(
        val callId: String,
        val callerId: String,
        val callType: CallType,
        val callerDisplayName: String? = null,
    )

    /**
     * Sealed, so collectors of observeUserNotices can match every notice exhaustively.
     */
    sealed interface CallUserNotice {
        data object AlreadyAcceptedOnAnotherDevice : CallUserNotice
    }

    fun observeVideoQualityHud(): Flow<CallVideoQualityHud?>

    /**
     * The payload is typed Any?, so callers must cast it themselves.
     */
    suspend fun getProducers(callId: String): Result<Any?>

    suspend fun getCallRoomStatus(callId: String): CallRoomStatus?

    fun blocksOutgoingCallTo(targetUserId: String): Boolean

    fun cancelPendingOutgoingCall()
}
