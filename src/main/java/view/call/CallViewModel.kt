/*
 * Drives one call screen. It reads the peer user id, call type and call id from the navigation
 * arguments and builds the starting state. It then keeps CallUiState in step with the
 * CallRepository streams collected in init: incoming call, arrivals, audio route, room disconnect,
 * notices and session updates. Session updates pass through handleSessionUpdate into
 * onStatusChanged, which starts or stops the shared CallTimer and schedules cleanup on terminal
 * statuses. UI taps reach connectCall, hangupCall or handleVideoToggle through handleEvent. Every
 * ending path converges on cleanUpAfterCall, which navigates home and sets callEnded, and the
 * timeout, incoming-call and room-disconnect handlers check that flag.
 */
package view.call

import app.base.BaseViewModel
import app.calls.resources.FeatureResources
import app.model.ErrorMessage
import app.model.ErrorType
import app.core.AppUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dataModel.CallAudioOutput
import dataModel.CallAudioRoute
import dataModel.CallEndReason
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import navigation.destinations.CallsGraphDestinations
import navigation.navArgs
import repository.CallRepository
import repository.UserRepository
import useCase.call.GetCallerInfoUseCase
import view.components.CallTimer

/**
 * savedStateHandle is used only to read the three navigation arguments below; all call work goes
 * through callRepository, and peer names and avatars come from getCallerInfoUseCase.
 */
class CallViewModel(
    savedStateHandle: SavedStateHandle,
    private val callRepository: CallRepository,
    private val userRepository: UserRepository,
    private val getCallerInfoUseCase: GetCallerInfoUseCase
) : BaseViewModel<CallUiState>() {

    /**
     * Peer to dial when no callId was passed; connectCall skips initiateCall when this is null.
     */
    private val userId: String? = savedStateHandle.navArgs<CallsGraphDestinations.CallScreenDestination>().userId
    /**
     * Case-insensitive match, so "video" or "Video" gives VIDEO, while a null argument or any
     * other text falls back to AUDIO.
     */
    private val callType: CallType = when (savedStateHandle.navArgs<CallsGraphDestinations.CallScreenDestination>().callType?.uppercase()) {
        "VIDEO" -> CallType.VIDEO
        else -> CallType.AUDIO
    }
    /**
     * A non-blank callId marks this screen as answering an existing call; a null or blank one
     * means the screen places an outgoing call to userId.
     */
    private val callId: String? = savedStateHandle.navArgs<CallsGraphDestinations.CallScreenDestination>().callId

    /**
     * The timer reads the start time lazily from the repository's current call, and each duration
     * it hands back is written into durationSeconds through the UI state.
     */
    private val callTimer = CallTimer(
        scope = viewModelScope,
        getStartedAt = { callRepository.currentCall?.startedAt },
        onDurationChanged = { seconds ->
            launchSafely { updateState { copy(durationSeconds = seconds) } }
        }
    )

    @Volatile private var callEnded = false
    /**
     * Lets hangupCall run the repository hangup at most once; later calls only repeat the cleanup.
     */
    @Volatile private var hangupStarted = false
    /**
     * Set on the first permitted connectCall and never cleared, so any later Accept tap or arrival
     * signal is ignored for the life of this view model.
     */
    private var acceptTriggered = false

    init {
        launchSafely {
            // Only true if cleanup already ran before this coroutine got to start.
            if (callEnded) return@launchSafely
            // Waits 15000 ms, then ends the call through the repository unless cleanUpAfterCall
            // has set callEnded or the call has become active in the meantime.
            delay(15000)
            if (callEnded || currentState.isActive) return@launchSafely
            // With a live session the call is hung up by id; otherwise the outgoing request that
            // has no session yet is cancelled.
            val callId = callRepository.currentCall?.id
            if (callId != null) {
                callRepository.hangupCall(callId)
            } else {
                callRepository.cancelPendingOutgoingCall()
            }
            callTimer.stop()
            updateState {
                copy(
                    status = CallSessionStatus.ENDED,
                    session = null
                )
            }
            // Sets callEnded, so the other handlers that check the flag stop acting after this.
            cleanUpAfterCall()
        }
        launchSafely {
            callTimer.observe()
        }
        launchSafely {
            // collectLatest drops any earlier handler when a new value arrives, so only the latest
            // incoming-call value is acted on.
            callRepository.incomingCall.collectLatest { incoming ->
                // incoming null → call cancelled/missed before we answered
                if (incoming == null && !callEnded && currentState.canAccept) {
                    cleanUpAfterCall()
                }
            }
        }
        launchSafely {
            callRepository.incomingCallArrivals.collectLatest { arrived ->
                if (arrived && !callEnded && currentState.hasCallId) {
                    updateState { copy(canAccept = true) }
                    connectCall()
                }
            }
        }
        launchSafely {
            callRepository.audioOutput.collectLatest { audioOutput ->
                updateState {
                    copy(
                        audioOutput = audioOutput,
                        isSpeakerOn = audioOutput?.route == CallAudioRoute.SPEAKER
                    )
                }
            }
        }
        launchSafely {
            callRepository.callRoomDisconnected.collectLatest { _ ->
                if (callEnded) return@collectLatest
                // Was connected (timer started) → treat as user/network hangup; never ring-timeout
                if (callTimer.isRunning) {
                    hangupCall()
                }

            }
        }
        launchSafely {
            // Each notice writes a message and a terminal status, then waits 1800 ms before
            // cleanup; notices are handled one at a time, so a newer notice that arrives within
            // that wait is handled after the pending cleanup has run.
            callRepository.callNotice.collect { notice ->
                when (notice) {
                    CallNotice.PeerCameraOff -> updateState { copy(isPeerVideoMuted = true) }
                    CallNotice.PeerCameraOn -> updateState { copy(isPeerVideoMuted = false) }
                    CallNotice.PeerMicrophoneOff -> updateState { copy(isPeerMuted = true) }
                    CallNotice.PeerMicrophoneOn -> updateState { copy(isPeerMuted = false) }
                    CallNotice.BusyReturned -> {
                        callTimer.stop()
                        // Busy text goes into errorMessage, while peer hang-ups and end reasons
                        // below use hangupReason.
                        val busyMessage = AppUtils.resolveResourceString(FeatureResources.peerBusyMessage.value)
                        updateState {
                            copy(
                                errorMessage = busyMessage,
                                status = CallSessionStatus.BUSY,
                                session = null
                            )
                        }
                        delay(1800)
                        cleanUpAfterCall()
                    }
                    CallNotice.RejectedReturned -> {
                        callTimer.stop()
                        val call = callRepository.currentCall
                        // Without a caller id the name is an empty string, so the formatted
                        // message simply has an empty slot.
                        val (name, _) = if (call?.callerId.isNullOrEmpty()) {
                            "" to null
                        } else {
                            resolveCallerDisplay(call?.callerId ?: "", call?.peerDisplayName)
                        }
                        // format fills the resource's placeholder with the resolved name.
                        val rejectedMessage = AppUtils.resolveResourceString(FeatureResources.peerRejectedMessage.value).format(name)
                        updateState {
                            copy(
                                errorMessage = rejectedMessage,
                                status = CallSessionStatus.REJECTED,
                                session = null
                            )
                        }
                        delay(1800)
                        cleanUpAfterCall()

                    }
                    is CallNotice.CancelledReturned -> {
                        callTimer.stop()
                        val call = callRepository.currentCall
                        val (name, _) = if (call?.callerId.isNullOrEmpty()) {
                            "" to null
                        } else {
                            resolveCallerDisplay(call?.callerId ?: "", call?.peerDisplayName)
                        }
                        // byUs chooses between a plain confirmation in errorMessage and a message
                        // naming the other party in hangupReason.
                        if (notice.byUs) {
                            // You cancelled the call — brief confirmation, then leave.
                            val cancelledMessage = AppUtils.resolveResourceString(FeatureResources.callCancelledMessage.value)
                            updateState {
                                copy(errorMessage = cancelledMessage, status = CallSessionStatus.ENDED, session = null)
                            }
                        } else {
                            // They cancelled (they hung up) — SHOW the party name, not our own.
                            val cancelledByPartyMessage = AppUtils.resolveResourceString(FeatureResources.callCancelledByPartyMessage.value).format(name)
                            updateState {
                                copy(hangupReason = cancelledByPartyMessage,
                                    status = CallSessionStatus.ENDED, session = null)
                            }
                        }
                        delay(1800)
                        cleanUpAfterCall()

                    }
                    is CallNotice.Ended -> {
                        callTimer.stop()
                        val call = callRepository.currentCall
                        val (name, _) = if (call?.callerId.isNullOrEmpty()) {
                            "" to null
                        } else {
                            resolveCallerDisplay(call?.callerId ?: "", call?.peerDisplayName)
                        }
                        // The when covers every CallEndReason with no else branch, so a new enum
                        // value will not compile until it is mapped here.
                        val reason = when (notice.reason) {
                            CallEndReason.PERMISSION_DENIED -> AppUtils.resolveResourceString(FeatureResources.callEndedPermissionDenied.value).format(name)
                            CallEndReason.REJECTED -> AppUtils.resolveResourceString(FeatureResources.callRejected.value).format(name)
                            // This reason is formatted with the thisDevice text rather than the
                            // caller name.
                            CallEndReason.ANSWERED_ELSEWHERE -> AppUtils.resolveResourceString(FeatureResources.callEndedAnsweredElsewhere.value).format(
                                AppUtils.resolveResourceString(FeatureResources.thisDevice.value)
                            )
                            CallEndReason.HUNG_UP -> AppUtils.resolveResourceString(FeatureResources.callHungUpWarning.value).format(name)
                            CallEndReason.MISSED -> AppUtils.resolveResourceString(FeatureResources.callEndedMissed.value).format(name)
                            CallEndReason.NO_ANSWER -> AppUtils.resolveResourceString(FeatureResources.callEndedNoAnswer.value).format(name)
                            CallEndReason.FAILED -> AppUtils.resolveResourceString(FeatureResources.callEndedFailed.value).format(name)
                            CallEndReason.BUSY -> AppUtils.resolveResourceString(FeatureResources.callEndedBusy.value).format(name)
                            CallEndReason.CANCELLED -> AppUtils.resolveResourceString(FeatureResources.callEndedCancelled.value).format(name)
                            // Not-allowed and unknown reasons use their text as is, without the
                            // name.
                            CallEndReason.CALL_NOT_ALLOWED -> AppUtils.resolveResourceString(FeatureResources.callNotAllowed.value)
                            CallEndReason.UNKNOWN -> AppUtils.resolveResourceString(FeatureResources.callEndedNormal.value)
                        }
                        updateState {
                            copy(hangupReason = reason, status = CallSessionStatus.ENDED, session = null)
                        }
                        delay(1800)
                        cleanUpAfterCall()

                    }
                    // A null notice changes nothing.
                    null -> Unit
                }
            }
        }
        // Null emissions are dropped, so a cleared session never overwrites the last known state.
        launchSafely {
            // Keep the UI and the call timer in sync with every session update.
            callRepository.currentCallUpdates.filterNotNull().collectLatest { updatedCall ->
                handleSessionUpdate(updatedCall)
            }
        }
    }

    override fun getInitialState(): CallUiState {
        // Blank counts as absent, so a callId of "" starts the screen in INITIATING as an outgoing
        // call.
        val hasCallId = !callId.isNullOrBlank()
        // The repository's call is trusted only when its roomId or id matches callId. Example:
        // callId "r1", current call with roomId "r1" and type VIDEO, and a nav type of AUDIO give
        // VIDEO; either source saying VIDEO wins.
        val type = if (callRepository.currentCall?.takeIf {
                hasCallId && (it.roomId == callId || it.id == callId)
            }?.type == CallType.VIDEO || callType == CallType.VIDEO
        ) CallType.VIDEO else CallType.AUDIO
        return CallUiState(
            session = null,
            status = if (hasCallId) CallSessionStatus.RINGING else CallSessionStatus.INITIATING,
            type = type,
            callerName = "",
            callerAvatar = null,
            callId = callId ?: "",
            isRinging = true,
            isCameraOn = type == CallType.VIDEO,
            isAccepting = false,
            audioOutput = CallAudioOutput(),
            isSpeakerOn = false,
            isPeerMuted = false,
            isPeerVideoMuted = false,
            durationSeconds = 0,
            isVideoUpgradePossible = true,
            errorMessage = null,
            hangupReason = null,
            notice = null,
            pendingRequest = null,
            hasCallId = hasCallId,
            pendingNote = null,
            isHangingUp = false,
            isActive = false,
            canAccept = false,
            currentUserId = userRepository.getUserIdValue()
        )
    }
    /**
     * Stops the timer before the base class clears, so it stops publishing durations once the
     * screen is gone.
     */
    override fun onCleared() {
        callTimer.stop()
        super.onCleared()
    }

    private suspend fun handleSessionUpdate(updatedSession: CallSession) {
        // The peer is whichever party is not the current user. Example: user "u1", callerId "u2",
        // receiverId "u1" gives "u2"; if the callerId is "u1", the receiverId is shown instead.
        val userIdValue = userRepository.getUserIdValue()
        val resolvedPeerId = if (updatedSession.callerId != userIdValue) {
            updatedSession.callerId
        } else {
            updatedSession.receiverId
        }
        // True when someone else placed the call, which is what allows accepting on this side.
        val shouldUseIncomingDisplayName = updatedSession.callerId != userIdValue
        val (peerName, peerAvatar) = resolveCallerDisplay(
            resolvedPeerId,
            updatedSession.peerDisplayName
        )
        updateState {
            // isActive is sticky: once a session reaches CONNECTING, CONNECTED or DISCONNECTED it
            // stays true even after the status leaves those states.
            copy(
                session = updatedSession,
                canAccept = shouldUseIncomingDisplayName,
                callId = updatedSession.id,
                status = updatedSession.status,
                type = updatedSession.type,
                callerName = peerName,
                callerAvatar = peerAvatar,
                isPeerMuted = updatedSession.isPeerMuted,
                isPeerVideoMuted = updatedSession.isPeerVideoMuted,
                isActive = if (isActive) true else updatedSession.status in ACTIVE_STATUSES
            )
        }
        // Runs after the state update so the timer and delayed cleanup follow the status just
        // stored.
        onStatusChanged(updatedSession.status)
    }

    // ── UI event dispatcher ──────────────────────────────────────────────────
    fun handleEvent(event: CallEvent) {
        // Each event runs in its own coroutine, so a slow hangup does not block a later tap.
        launchSafely {
            when (event) {
                CallEvent.Accept        -> connectCall()
                CallEvent.Hangup        -> hangupCall()
                CallEvent.ToggleVideo   -> handleVideoToggle()
            }
        }
    }

    private suspend fun handleVideoToggle() {
        val state = currentState
        // Video toggling is honoured only while connected or briefly disconnected; every other
        // status ignores the tap.
        if (state.status != CallSessionStatus.CONNECTED &&
            state.status != CallSessionStatus.DISCONNECTED) return

        if (!state.isCameraOn) {
            // Camera OFF + tapped:
            //   AUDIO call  → only update the state
            //   VIDEO call  → turn the camera on and move audio to the speaker
            if (state.type == CallType.AUDIO) {
                updateState { copy(isVideoUpgradePossible = false) }
            } else {
                // Turns the camera on through switchToSpeaker, which also routes audio to the
                // speaker.
                switchToSpeaker()
            }
        } else {
            // Camera ON + tapped → turn camera off, keep the audio call going
            val turnOn = false
            // Turning the camera off keeps the audio route unchanged; only a failed toggle shows
            // the error message.
            val result = callRepository.toggleVideo(turnOn)
            val error = result.exceptionOrNull()
            if (error != null) {
                showError()
            } else {
                updateState { copy(isCameraOn = false) }
            }
        }
    }

    private suspend fun connectCall() {
        if (acceptTriggered) return          // ignore a second tap while we're starting
        val state = currentState
        // canAccept comes from handleSessionUpdate or the arrival handler; for an incoming call,
        // until one of them sets it, both Accept and auto-accept are no-ops and acceptTriggered
        // stays false.
        if (state.hasCallId && !state.canAccept) return         // not permitted to start/accept right now
        acceptTriggered = true
        // isAccepting is set here and not reset on failure by the code below.
        updateState { copy(isAccepting = true) }   // Accept button → loading
        // hasCallId picks the path: answer the existing call, or place a new one to userId with
        // the navigation call type.
        if (state.hasCallId) {
            acceptIncomingCall()
        } else {
            val id = userId
            if (id != null) initiateCall(id, callType)
        }
    }

    private suspend fun acceptIncomingCall() {
        // The navigation callId takes priority; the state callId, which session updates may
        // replace, is the fallback.
        val cid = callId ?: currentState.callId.orEmpty()
        if (cid.isBlank()) {
            // No call id yet; nothing to accept.
            updateState { copy(status = CallSessionStatus.FAILED) }
            return
        }
        // Clear any stale error before a fresh accept.
        updateState { copy(status = CallSessionStatus.RINGING, errorMessage = null) }
        // Success merges the returned session through withSession; failure keeps the current
        // status and only shows the error text.
        callRepository.acceptCall(cid)
            .onSuccess {
                updateState { withSession(it) }
            }
            .onFailure { error ->
                updateState { copy(errorMessage = error.message) }
            }
    }

    private suspend fun initiateCall(callerId: String, type: CallType) {
        // Status shows INITIATING while the repository places the call.
        updateState { copy(status = CallSessionStatus.INITIATING) }
        val callStartResult = callRepository.initiateCall(callerId, type)
        callStartResult.onSuccess {
            updateState { withSession(it) }
        }

        val initiateError = callStartResult.exceptionOrNull()
        if (initiateError != null) {
            // The match is on the exception message text: "Call not allowed" exactly, then any
            // message containing "busy", then the general failure path.
            when (initiateError.message) {
                "Call not allowed" -> {
                    callTimer.stop()
                    // This branch sets no delayed cleanup, so the screen stays until another path
                    // ends it.
                    updateState { copy(status = CallSessionStatus.CALL_NOT_ALLOWED) }
                }
                else -> if (initiateError.message?.contains("busy", ignoreCase = true) == true) {
                    updateState {
                        copy(status = CallSessionStatus.BUSY)
                    }
                    // Reuses onStatusChanged so BUSY gets the same timer stop and 1800 ms cleanup
                    // as a BUSY session.
                    onStatusChanged(CallSessionStatus.BUSY)
                } else {
                    // Example: "Call was rejected" gives the localized rejected text; "Timeout" is
                    // shown as is; a null message gives the generic failure text.
                    val reason = initiateError.message
                        ?.takeIf { it.contains("rejected", ignoreCase = true) }
                        ?.let { AppUtils.resolveResourceString(FeatureResources.callRejectedMessage.value) }
                        ?: initiateError.message
                        ?: AppUtils.resolveResourceString(FeatureResources.callFailedMessage.value)
                    updateState {
                        copy(errorMessage = reason, status = CallSessionStatus.ENDED, session = null)
                    }
                    // The 3000 ms cleanup runs in a separate coroutine so initiateCall returns
                    // without waiting for it.
                    viewModelScope.launch {
                        delay(3000)
                        cleanUpAfterCall()
                    }
                }
            }
        }
    }

    /**
     * Called on every session update and once from initiateCall, so the same status may arrive
     * many times and each terminal one schedules its own delayed cleanup.
     */
    private fun onStatusChanged(status: CallSessionStatus) {
        when (status) {
            CallSessionStatus.CONNECTED,
            CallSessionStatus.RECONNECTING,
            CallSessionStatus.DISCONNECTED -> {
                val currentCall = callRepository.currentCall
                if (currentCall != null) {
                    // The timer counts from the session's startedAt, not from when the status
                    // arrived, so a reconnect keeps the original elapsed time.
                    callTimer.start(currentCall.startedAt)
                }
            }
            CallSessionStatus.REJECTED,
            CallSessionStatus.MISSED -> {
                callTimer.stop()
                viewModelScope.launch {
                    delay(1800)
                    cleanUpAfterCall()
                }
            }
            CallSessionStatus.CANCELLED -> {
                // CANCELLED only stops the timer; leaving the screen for it relies on the
                // CancelledReturned notice.
                callTimer.stop()
            }
            CallSessionStatus.BUSY -> {
                callTimer.stop()
                viewModelScope.launch {
                    delay(1800)
                    cleanUpAfterCall()
                }
            }
            CallSessionStatus.ENDED,
            CallSessionStatus.FAILED -> {
                callTimer.stop()
                viewModelScope.launch {
                    delay(3000)
                    cleanUpAfterCall()
                }
            }
            else -> {
                // RINGING, INITIATING, and other non-active states unaffected.
            }
        }
    }

    private suspend fun hangupCall() {
        // A repeated hangup skips the repository and only navigates away again.
        if (hangupStarted) {
            cleanUpAfterCall()
            return
        }
        hangupStarted = true
        // The finally block stops the timer, flags the UI and leaves the screen even if the
        // repository call throws.
        try {
            val callId = callRepository.currentCall?.id
            if (callId != null) {
                callRepository.hangupCall(callId)
            } else {
                callRepository.cancelPendingOutgoingCall()
            }
        } finally {
            callTimer.stop()
            updateState { copy(isHangingUp = true) }
            cleanUpAfterCall()
        }
    }

    private suspend fun switchToSpeaker() {
        val enabled = callRepository.toggleVideo(true)
        if (enabled.isSuccess) updateState { copy(isCameraOn = true) }
        // Speaker routing happens only after the camera turned on successfully, and never takes
        // over from an active Bluetooth route.
        if (enabled.isSuccess && currentState.audioOutput?.route != CallAudioRoute.BLUETOOTH) {
            // Move audio to the speaker unless Bluetooth is the active route.
            callRepository.setAudioRoute(CallAudioRoute.SPEAKER)
        }
        val result = enabled
        // The failure message is shown after the routing step, based on the same camera result.
        if (result.exceptionOrNull() != null) {
            showError()
        }
    }

    private suspend fun updateCallerInfo() {
        val call = callRepository.currentCall
        val type = if (call?.type == CallType.VIDEO || callType == CallType.VIDEO) CallType.VIDEO else CallType.AUDIO
        val (name, avatar) = resolveCallerDisplay(call?.callerId.orEmpty(), call?.peerDisplayName)
        updateState { copy(type = type, callerName = name, callerAvatar = avatar) }
        emitUiEvent(AppEvent.CallerResolved)
    }

    private suspend fun startCallForUser() {
        val userId = userId.orEmpty()
        val (name, avatar) = resolveCallerDisplay(userId, null)
        updateState { copy(callerName = name, callerAvatar = avatar) }
        emitUiEvent(AppEvent.CallerResolved)
    }

    /**
     * Name order: use-case name unless blank or "Unknown" (any case), then the passed display
     * name, then "". Example: use case name "UNKNOWN" and display name "Peer" give "Peer". The
     * avatar always comes from the use case and is null for an empty callerId.
     */
    private suspend fun resolveCallerDisplay(callerId: String, callerDisplayName: String?): Pair<String, String?> {
        val callerInfo = if (callerId.isNotEmpty()) getCallerInfoUseCase(callerId) else null
        val fallbackName = callerInfo?.name?.takeIf { it.isNotBlank() && !it.equals("Unknown", ignoreCase = true) }
            ?: callerDisplayName?.takeIf { it.isNotBlank() }
            ?: ""
        return fallbackName to callerInfo?.avatar
    }

    private suspend fun acceptWaitingCall() {
        callTimer.stop()
        updateState { copy(status = CallSessionStatus.CONNECTING, session = null) }
        callRepository.acceptWaitingCall()
    }

    private suspend fun prepareCall() {
        updateState { copy(status = CallSessionStatus.ENDED, session = null) }
        emitUiEvent(AppEvent.CallPrepared)
    }

    /**
     * Clears any snackbar, requests navigation home and only then sets callEnded; repeated calls
     * emit the navigation again.
     */
    private suspend fun cleanUpAfterCall() {
        emitUiEvent(AppEvent.ClearSnackbarMessage)
        emitNavigateHome()
        callEnded = true
    }

    /**
     * The same video-upgrade failure text is shown whether the camera was being turned on or off.
     */
    private suspend fun showError() {
        emitShowMessage(ErrorMessage(
            message = FeatureResources.videoUpgradeFailed.value,
            type = ErrorType.ERROR
        ))
    }


    companion object {
        /**
         * Statuses that mark a call as having reached an active state; RECONNECTING is not among
         * them, though it still starts the timer.
         */
        private val ACTIVE_STATUSES = setOf(
            CallSessionStatus.CONNECTING,
            CallSessionStatus.CONNECTED,
            CallSessionStatus.DISCONNECTED
        )

        /**
         * Copies the session's own fields into the state; name, avatar and canAccept stay
         * untouched, and isActive can only go from false to true.
         */
        private fun CallUiState.withSession(session: CallSession): CallUiState {
            return copy(
                session = session,
                status = session.status,
                type = session.type,
                callId = session.id,
                isPeerMuted = session.isPeerMuted,
                isPeerVideoMuted = session.isPeerVideoMuted,
                isActive = isActive || session.status in ACTIVE_STATUSES
            )
        }
    }
}
