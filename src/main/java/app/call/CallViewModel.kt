/*
 * Runs a call screen. It reads a peer id, a call type and a call id from the navigation route,
 * mirrors the repository's call session and media flows into CallState, and turns screen actions
 * into repository requests. Non-null sessions go through handleSessionUpdate, which looks up the
 * peer's name and then calls handleStatus. handleStatus starts or stops the CallTimer and
 * schedules the delayed exits. Every way off the screen (hang-up, a final status, denied
 * permissions) goes through initialize. The flags initialized, hangingUp and endHandled make their
 * steps run only once, even though each action and each flow runs in its own coroutine.
 */
package app.call

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.base.BaseViewModel
import calls.resources.FeatureResources
import dataModel.CallAudioOutput
import dataModel.CallAudioRoute
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.core.scope.CoroutineScopeHolder
import app.model.ErrorMessage
import app.model.ErrorType
import kotlinx.coroutines.flow.filterNotNull
import org.jetbrains.compose.resources.getString
import navigation.destinations.CallsGraphDestinations
import repository.CallMediaManager
import repository.CallRepository
import repository.UserRepository
import useCase.call.GetCallerInfoUseCase
import view.components.CallTimer

/**
 * savedStateHandle is used only to decode the route for the three route fields and is not kept.
 */
class CallViewModel(
    savedStateHandle: SavedStateHandle,
    private val callRepository: CallRepository,
    private val userRepository: UserRepository,
    private val callerInfoUseCase: GetCallerInfoUseCase,
    private val callMediaManager: CallMediaManager,
) : BaseViewModel<CallState>() {
    /**
     * Null when the route has no user id. In that case StartCall and the outgoing branch of
     * updateStateField do nothing, and initCaller looks up an empty id.
     */
    private val peerUserId: String? = savedStateHandle.toRoute<CallsGraphDestinations.CallScreenDestination>().userId
    /**
     * The match ignores case, so "video" or "Video" gives VIDEO. A null value or any other text,
     * such as "audio", gives AUDIO.
     */
    private val callType: CallType =
        if (savedStateHandle.toRoute<CallsGraphDestinations.CallScreenDestination>().callType?.uppercase() ==
            "VIDEO"
        ) {
            CallType.VIDEO
        } else {
            CallType.AUDIO
        }
    /**
     * A non-blank id marks the screen as an incoming call in getInitialState. acceptCall also uses
     * it ahead of the callId held in state.
     */
    private val callId: String? = savedStateHandle.toRoute<CallsGraphDestinations.CallScreenDestination>().callId

    /**
     * Built on viewModelScope's coroutine context. handleStatus starts it for live statuses. It is
     * stopped on final statuses, on hang-up, on a null session, when a waiting call is accepted,
     * and in onCleared.
     */
    private val callTimer =
        CallTimer(
            scope = CoroutineScopeHolder(viewModelScope.coroutineContext),
            // Ticks only while a live status holds; each tick gives the whole seconds since startedAt.
            isActive = { currentState.callStatus in LiveStatuses },
            onTick = { seconds -> launchSafely { updateState { copy(callDuration = seconds) } } },
        )

    /**
     * Set only by initialize, so navigateBack runs at most once. It is marked volatile because
     * initialize can be reached from several coroutines, such as delayed status exits and hang-up.
     */
    @Volatile private var initialized = false

    /**
     * Set on the first hangUp and never cleared. Later hang-ups skip the repository and only run
     * initialize again.
     */
    @Volatile private var hangingUp = false

    /** Guards the one-shot accept/start kickoff once the start permissions are granted. */
    private var endHandled = false

    /**
     * Nine collectors start when the object is built, each in its own launchSafely coroutine. They
     * run independently, so fields fed by different flows can change in any order.
     */
    init {
        launchSafely {
            // A null session means the call is gone. The timer stops and the status becomes ENDED
            // without going through handleStatus, so no delayed exit is scheduled from here.
            callRepository.observeCallSession().collect { session ->
                if (session == null) {
                    callTimer.stop()
                    updateState { markEnded() }
                    return@collect
                }
                // Non-null sessions take the full path: name lookup, then state update, then
                // status handling.
                handleSessionUpdate(session)
            }
        }
        // A second subscription to the same flow applies reduceSession right away, without waiting
        // for the suspending name lookup in handleSessionUpdate. Both write the session, status,
        // type and id fields.
        launchSafely {
            callRepository.observeCallSession().filterNotNull().collect { session ->
                updateState { reduceSession(session) }
            }
        }
        launchSafely {
            callRepository.observeLocalAudioEnabled().collect { enabled ->
                updateState { copy(isAudioEnabled = enabled) }
            }
        }
        launchSafely {
            callRepository.observeLocalVideoEnabled().collect { enabled ->
                updateState { copy(isVideoEnabled = enabled) }
            }
        }
        launchSafely {
            callRepository.observeVideoQualityHud().collect { info ->
                updateState { copy(qualityHud = info) }
            }
        }
        // The notice is stored in state before ShowUserNotice is sent, so the UI can read the text
        // from state when it handles the effect.
        launchSafely {
            callRepository.observeUserNotices().collect { notice ->
                updateState { copy(userNotice = notice) }
                sendEffect(CallEvent.ShowUserNotice)
            }
        }
        launchSafely {
            // Null outputs are dropped, so the last known output stays in state.
            callRepository.observeAudioOutput().filterNotNull().collect { output ->
                updateState { copy(audioOutput = output) }
            }
        }
        launchSafely {
            // A null waiting call clears the id, name and type. waitingCallerAvatar is left
            // unchanged here.
            callRepository.observeWaitingCall().collect { waiting ->
                updateState {
                    copy(
                        waitingCallerId = waiting?.callerId,
                        waitingCallerName = waiting?.callerDisplayName,
                        waitingCallType = waiting?.callType,
                    )
                }
            }
        }
        launchSafely {
            // The media layer's remote video tracks; any track means the peer's video can be shown.
            callMediaManager.observeRemoteVideoTracks().collect { tracks ->
                updateState { copy(hasRemoteVideo = tracks.isNotEmpty()) }
            }
        }
    }

    /** Picks up an in-flight session matching the requested call id to decide the initial call type. */
    override fun getInitialState(): CallState {
        val requestedCallId = callId
        // Only the repository's current call counts, and only when its roomId or id equals the
        // requested id. A null or blank id skips the lookup.
        val active =
            requestedCallId?.takeIf { it.isNotBlank() }?.let { id ->
                callRepository.currentCall?.takeIf { session ->
                    session.roomId == id || session.id == id
                }
            }
        // VIDEO wins if either side says video. For example, an audio route with a matched VIDEO
        // session gives VIDEO.
        val resolvedType =
            if (active?.type == CallType.VIDEO || callType == CallType.VIDEO) {
                CallType.VIDEO
            } else {
                CallType.AUDIO
            }
        // A call id in the route means this screen answers a call, so it starts as RINGING.
        // Without one, it places a call and starts as INITIATING.
        val initialStatus =
            if (!requestedCallId.isNullOrBlank()) {
                CallSessionStatus.RINGING
            } else {
                CallSessionStatus.INITIATING
            }
        return CallState(
            callId = requestedCallId.orEmpty(),
            callType = resolvedType,
            isVideoEnabled = resolvedType == CallType.VIDEO,
            isIncomingCall = !requestedCallId.isNullOrBlank(),
            isConnecting = true,
            callStatus = initialStatus,
            audioOutput = CallAudioOutput(),
            localUserId = userRepository.getUserIdValue(),
        )
    }

    // ── Event handler ────────────────────────────────────────────────────────

    fun onEvent(event: CallAction) {
        // Each event gets its own coroutine, so two quick taps can run their handlers at the same
        // time. The hangingUp and initialized flags keep a double hang-up from leaving twice.
        launchSafely {
            when (event) {
                is CallAction.Init -> initCaller()
                is CallAction.InitWithPermissions -> updateStateField()
                is CallAction.PermissionsDeniedForCall -> initialize()
                is CallAction.AcceptCall -> acceptWaitingCall()
                is CallAction.HangUpWaitingCall -> resetState()
                is CallAction.StartCallInit -> updateCallInfo()
                is CallAction.StartCall -> peerUserId?.let { peer -> startCall(peer, event.type) }
                is CallAction.AcceptCallAction -> acceptCall()
                is CallAction.HangUpCall -> hangUp()
                is CallAction.ToggleAudio -> callRepository.toggleAudio(!currentState.isAudioEnabled)
                is CallAction.ToggleVideo -> toggleVideo()
                is CallAction.ToggleSpeaker -> {
                    // Only flips between speaker and earpiece. SPEAKER goes to EARPIECE, and any
                    // other route, Bluetooth included, goes to SPEAKER. State changes only when
                    // observeAudioOutput emits the new output.
                    val newRoute =
                        if (currentState.audioOutput.route == CallAudioRoute.SPEAKER) {
                            CallAudioRoute.EARPIECE
                        } else {
                            CallAudioRoute.SPEAKER
                        }
                    callRepository.setAudioRoute(newRoute)
                }
                is CallAction.ShowAudioRoutePicker -> updateState { copy(showAudioRouteDialog = true) }
                is CallAction.DismissAudioRoutePicker -> updateState { copy(showAudioRouteDialog = false) }
                is SelectAudioRoute -> {
                    // The dialog closes before the route is requested, so it closes even if
                    // setAudioRoute suspends.
                    updateState { copy(showAudioRouteDialog = false) }
                    callRepository.setAudioRoute(event.route)
                }
                is CallAction.SwitchCamera -> callRepository.switchCamera()
                // Neither the repository nor the media layer keeps a picture-in-picture flag, so the
                // action changes nothing.
                is CallAction.SetPipActive -> Unit
                is CallAction.SetLocalPreviewVisible ->
                    updateState {
                        // The preview shows only while local video is on. A request to show it
                        // while video is off keeps it false.
                        copy(localPreviewVisible = event.visible && isVideoEnabled)
                    }
                is CallAction.RequestSwitchToVideo -> updateState { copy(showSwitchToVideoDialog = true) }
                is CallAction.RespondSwitchToVideo -> {
                    updateState { copy(showSwitchToVideoDialog = false) }
                    // The repository has no switch-to-video request; a confirm turns the camera on
                    // (as the ongoing call bar's StartVideoIntent does), a dismiss keeps audio only.
                    if (event.accepted) enableSpeakerVideo()
                }
            }
        }
    }

    /**
     * Stops the timer when the view model is discarded.
     */
    override fun onCleared() {
        callTimer.stop()
        super.onCleared()
    }

    /**
     * Shared by the failure branches for turning video on and off.
     */
    private suspend fun emitError() {
        emitShowMessage(ErrorMessage(FeatureResources.videoUpgradeFailed.value, ErrorType.ERROR))
    }

    /** Emits the service effect and leaves the screen only once. */
    private suspend fun initialize() {
        sendEffect(CallEvent.StartCallService)
        // StartCallService is emitted on every call, but navigateBack runs only the first time,
        // whether reached from hang-up, a call outcome or denied permissions.
        if (!initialized) {
            initialized = true
            navigateBack()
        }
    }

    /** Resolve a peer identifier to its display name + avatar. */
    private suspend fun resolveCaller(
        userId: String,
        preferredName: String?,
    ): Pair<String, String?> {
        // Empty ids skip the use case. A looked-up name that is blank or equals "Unknown" in any
        // case falls back to preferredName, and then to empty. For example, the use case returns
        // "unknown" with preferredName "Guest", which gives "Guest".
        val resolved = if (userId.isNotEmpty()) callerInfoUseCase(userId) else null
        val name =
            resolved?.name?.takeUnless { it.isBlank() || it.equals("Unknown", ignoreCase = true) }
                ?: preferredName?.takeUnless(String::isBlank)
                ?: ""
        // The avatar comes only from the use case, never from preferredName.
        return name to resolved?.avatar
    }

    private suspend fun handleSessionUpdate(session: CallSession) {
        // Direction comes from comparing the caller id with the local user. If they are equal,
        // this device placed the call and the peer is the receiver.
        val isOutgoing = session.callerId == userRepository.getUserIdValue()
        val peerId = if (isOutgoing) session.receiverId else session.callerId
        val (name, avatar) = resolveCaller(userId = peerId, preferredName = session.peerDisplayName)
        updateState {
            copy(
                callSession = session,
                callStatus = session.status,
                callType = session.type,
                callerId = peerId,
                callerName = name,
                callerAvatar = avatar,
                callId = session.id,
                // The session holds no own mute flag; isAudioEnabled follows observeLocalAudioEnabled.
                isPeerMuted = session.isPeerMuted,
                isPeerVideoMuted = session.isPeerVideoMuted,
                reachedActiveCallUi =
                    reachedActiveCallUi ||
                        session.status in LiveStatuses,
                isIncomingCall = !isOutgoing,
            )
        }
        // Status handling runs after state holds the new status. The timer's isActive check reads
        // that status, so a live status is already in place when the timer starts.
        handleStatus(session.status)
    }

    private suspend fun acceptWaitingCall() {
        // The timer starts again only when a later session update with a live status arrives.
        callTimer.stop()
        // The waiting fields are cleared at once instead of waiting for observeWaitingCall to emit
        // null.
        updateState { copy(waitingCallerId = null, waitingCallerName = null, waitingCallerAvatar = null) }
        callRepository.acceptWaitingCall()
    }

    private suspend fun resetState() {
        // Declining the waiting call only clears local fields, hides the preview and sends
        // StopService. No repository request is made here.
        updateState {
            copy(
                waitingCallerId = null,
                waitingCallerName = null,
                waitingCallerAvatar = null,
                localPreviewVisible = false,
            )
        }
        sendEffect(CallEvent.StopService)
    }

    private suspend fun hangUp() {
        // Second and later hang-ups go straight to initialize, which navigates back only if that
        // has not happened yet.
        if (hangingUp) {
            initialize()
            return
        }
        hangingUp = true
        try {
            // With a current call, it is hung up by its id. Without one, a pending outgoing start
            // is cancelled instead.
            val active = callRepository.currentCall
            if (active != null) {
                callRepository.hangupCall(active.id)
            } else {
                callRepository.cancelPendingOutgoingCall()
            }
        } finally {
            // Runs even if the repository request throws, so the timer stops, state is reset and
            // the screen exits in every case.
            callTimer.stop()
            updateState { clearCallState() }
            initialize()
        }
    }

    private suspend fun updateCallInfo() {
        val session = callRepository.currentCall
        // Same rule as getInitialState: a VIDEO session or a VIDEO route gives VIDEO.
        val type =
            when {
                session?.type == CallType.VIDEO -> CallType.VIDEO
                callType == CallType.VIDEO -> CallType.VIDEO
                else -> CallType.AUDIO
            }
        // The name is looked up from the session's callerId. With no session the id is empty, so
        // the use case is skipped and the name comes from peerDisplayName, or is empty.
        val callerId = session?.callerId.orEmpty()
        val peerDisplayName = session?.peerDisplayName
        val (name, avatar) =
            resolveCaller(
                userId = callerId,
                preferredName = peerDisplayName,
            )
        updateState {
            copy(
                callType = type,
                isVideoEnabled = type == CallType.VIDEO,
                callerName = name,
                callerAvatar = avatar,
            )
        }
        // Sent after state holds the new type, so the UI reads the updated callType.
        sendEffect(CallEvent.CallTypeChanged)
    }

    private suspend fun initCaller() {
        // A missing route peer becomes an empty id, which skips the use case and leaves the name
        // empty while callerId stays null.
        val id = peerUserId ?: ""
        val (name, avatar) = resolveCaller(id, null)
        updateState {
            copy(
                callerId = peerUserId,
                callerName = name,
                callerAvatar = avatar,
                callType = callType,
                isVideoEnabled = callType == CallType.VIDEO,
            )
        }
        sendEffect(CallEvent.CallTypeChanged)
    }

    private suspend fun updateStateField() {
        // The start step runs only once, and only while state still says awaitingStartPermissions.
        if (endHandled) return
        // The snapshot is taken before the flag is cleared, so isIncomingCall comes from the same
        // state that passed the check.
        val state = currentState
        if (!state.awaitingStartPermissions) return
        // Set before the first suspending call, so a later InitWithPermissions that reaches this
        // point returns early.
        endHandled = true

        updateState { copy(awaitingStartPermissions = false) }
        // Incoming screens accept the call. Outgoing ones start a call to the route peer with the
        // route's type, or do nothing without a peer.
        if (state.isIncomingCall) {
            acceptCall()
        } else {
            peerUserId?.let { peer -> startCall(peer, callType) }
        }
    }

    private suspend fun toggleVideo() {
        val state = currentState
        // Video changes only while CONNECTED or DISCONNECTED. In any other status, CONNECTING
        // included, the action is ignored.
        if (state.callStatus != CallSessionStatus.CONNECTED &&
            state.callStatus != CallSessionStatus.DISCONNECTED
        ) {
            return
        }
        when {
            // There are three cases. If video is on, it is turned off. On an audio call, the
            // switch-to-video dialog is shown first. On a video call with video off, it is turned
            // back on.
            state.isVideoEnabled -> {
                callRepository
                    .toggleVideo(enabled = false)
                    .onFailure { emitError() }
            }
            state.callType == CallType.AUDIO -> {
                updateState { copy(showSwitchToVideoDialog = true) }
            }
            else -> {
                enableSpeakerVideo()
            }
        }
    }

    private suspend fun enableSpeakerVideo() {
        // Audio moves to the speaker only after video is turned on successfully, and not when
        // Bluetooth is the current route.
        callRepository.toggleVideo(enabled = true)
            .onSuccess {
                if (currentState.audioOutput.route != CallAudioRoute.BLUETOOTH) {
                    callRepository.setAudioRoute(CallAudioRoute.SPEAKER)
                }
            }
            .onFailure { emitError() }
    }

    private suspend fun startCall(
        peerId: String,
        type: CallType,
    ) {
        // Any earlier error is cleared and loading is shown before the request.
        updateState { copy(isLoadingState = true, error = null) }

        val result = callRepository.initiateCall(peerId, type)
        // On success, the new session is stored and any waiting-call fields are cleared.
        result.onSuccess { call ->
            updateState {
                copy(
                    callSession = call,
                    callId = call.id,
                    isLoadingState = false,
                    waitingCallerId = null,
                    waitingCallerName = null,
                    waitingCallerAvatar = null,
                    waitingCallType = null,
                )
            }
        }

        // Failures are told apart by the exception message: the exact text "Call not allowed", any
        // text containing "busy", any containing "rejected", and everything else.
        result.onFailure { error ->

            when (error.message) {
                "Call not allowed" -> {
                    callTimer.stop()
                    // No session was made (the server refused the start): the page keeps the peer and shows the not-allowed line.
                    updateState { copy(isLoadingState = false, callStatus = CallSessionStatus.NOT_ALLOWED) }
                }
                else -> {
                    when {
                        // A busy failure reuses the BUSY status path: the timer stops and the
                        // screen leaves after 3 seconds with a busy message.
                        error.message?.contains("busy", ignoreCase = true) == true -> {
                            updateState {
                                copy(
                                    isLoadingState = false,
                                    error = null,
                                )
                            }
                            handleStatus(CallSessionStatus.BUSY)
                        }
                        else -> {
                            // For "rejected", the unblock message from resources is shown. Other
                            // errors show their own message, or the unblock title if the message
                            // is null.
                            val errorMessage =
                                when {
                                    error.message?.contains("rejected", ignoreCase = true) == true ->
                                        getString(FeatureResources.unblockToCallMessage.value)

                                    else ->
                                        error.message
                                            ?: getString(FeatureResources.unblockToCallTitle.value)
                                }

                            updateState {
                                copy(
                                    isLoadingState = false,
                                    error = errorMessage,
                                )
                            }

                            // The error text clears after 3 seconds in viewModelScope, apart from
                            // the coroutine running this handler.
                            viewModelScope.launch {
                                delay(3_000)
                                updateState { copy(error = null) }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Live statuses restart the timer from the current call's startedAt, and nothing starts if
     * there is no current call. FAILED leaves the page after 1 second, MISSED, REJECTED and BUSY
     * after 3 seconds, keeping the outcome on screen until then. ENDED only stops the timer and
     * keeps the last state on screen.
     */
    private fun handleStatus(sessionStatus: CallSessionStatus) {
        when (sessionStatus) {
            CallSessionStatus.CONNECTING,
            CallSessionStatus.CONNECTED,
            CallSessionStatus.DISCONNECTED,
            -> {
                // startedAt comes from the repository's current call, not from the session that
                // set off this update.
                callRepository.currentCall?.let {
                    callTimer.start(it.startedAt)
                }
            }
            CallSessionStatus.FAILED,
            -> {
                callTimer.stop()
                // The delayed exits run in viewModelScope, so they are cancelled if the view model
                // is cleared first.
                viewModelScope.launch {
                    delay(1_000)
                    initialize()
                }
            }
            CallSessionStatus.MISSED -> {
                callTimer.stop()
                viewModelScope.launch {
                    delay(3_000)
                    initialize()
                }
            }
            CallSessionStatus.REJECTED,
            CallSessionStatus.BUSY,
            -> {
                callTimer.stop()
                viewModelScope.launch {
                    // Taken from the status passed in, before the delay, so the message matches
                    // the status that chose this branch.
                    val isDeclined = sessionStatus == CallSessionStatus.REJECTED
                    delay(3_000)
                    // initialize runs first, so the service effect and navigation come before
                    // StopService and the message effect.
                    initialize()
                    sendEffect(CallEvent.StopService)

                    if (isDeclined) {
                        sendEffect(CallEvent.ShowMessage("Call was declined"))
                    } else {
                        sendEffect(CallEvent.ShowMessage("User is busy"))
                    }
                }
            }
            CallSessionStatus.ENDED -> {
                callTimer.stop()
            }

            else -> {}
        }
    }

    private suspend fun acceptCall() {
        // The route's call id wins when present. Otherwise the id held in state is used, as set by
        // a session update or a started call.
        val cid = callId ?: currentState.callId
        if (cid.isBlank()) {
            updateState { copy(error = "Unknown error") }
            return
        }
        // The screen is marked as connecting before the repository is awaited.
        updateState { copy(isLoadingState = false, error = null, isConnecting = true) }
        val result = callRepository.acceptCall(cid)
        // Only the session and id are stored. This method does not call handleStatus, so status
        // and timer changes come through the session flow.
        result.onSuccess { session -> updateState { copy(callSession = session, callId = session.id) } }
        result.onFailure { error -> updateState { copy(isLoadingState = false, error = error.message) } }
    }

    private companion object {
        /** Statuses after which the active-call UI counts as reached. */
        val LiveStatuses =
            setOf(
                CallSessionStatus.CONNECTING,
                CallSessionStatus.CONNECTED,
                CallSessionStatus.DISCONNECTED,
            )

        /**
         * Unlike handleSessionUpdate, this leaves callerId, names, avatar and isIncomingCall
         * unchanged and does not call handleStatus.
         */
        fun CallState.reduceSession(session: CallSession): CallState =
            copy(
                callSession = session,
                callStatus = session.status,
                callType = session.type,
                callId = session.id,
                isPeerMuted = session.isPeerMuted,
                isPeerVideoMuted = session.isPeerVideoMuted,
                reachedActiveCallUi = reachedActiveCallUi || session.status in LiveStatuses,
            )

        /**
         * Only the status changes. The session, caller and duration stay, so the last call details
         * remain on screen.
         */
        fun CallState.markEnded(): CallState =
            copy(
                callStatus = CallSessionStatus.ENDED,
            )

        /**
         * Builds a new CallState where every field but type and status takes its default value.
         * This drops the session, caller, duration and waiting-call data.
         */
        fun clearCallState(): CallState =
            CallState(
                callType = CallType.AUDIO,
                callStatus = CallSessionStatus.INITIATING,
            )
    }
}
