/*
 * Backs the ongoing-call bar: at creation it starts three coroutines that follow the call session
 * and the audio and video enabled states, and a CallTimer writes the elapsed duration into state.
 * User actions arrive through handleIntent, which either calls CallRepository, rewrites state
 * through MapOngoingStateIntent, or emits ObserverSignal as an effect. The timer keeps running
 * only while the state has a session status, and both hang-up and clearing stop it.
 */
package app.call.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.core.scope.CoroutineScopeHolder
import repository.CallRepository
import repository.UserRepository
import useCase.call.GetCallerInfoUseCase
import view.components.CallTimer

class CallViewModel(
    internal val callRepository: CallRepository,
    internal val userRepository: UserRepository,
    private val getCallerInfoUseCase: GetCallerInfoUseCase
) : BaseViewModel<OngoingCallBarState>() {
    /**
     * The timer ticks only while currentState.status is non-null, and each tick copies the new
     * duration into state.
     */
    internal val callDurationManager = CallTimer(
        scope = CoroutineScopeHolder(viewModelScope.coroutineContext),
        isActive = { currentState.status != null },
        onTick = { duration ->
            launchSafely { updateState { copy(callDuration = duration) } }
        }
    )
    
    override fun getInitialState(): OngoingCallBarState = OngoingCallBarState()

    init {
        // Observe call session
        viewModelScope.launch {
            // collectLatest cancels any unfinished handling of an earlier session as soon as a
            // newer one is emitted.
            callRepository.observeCallSession().collectLatest(CallSessionHandler(this@CallViewModel))
        }

        viewModelScope.launch(block = AudioEnabledObserver(this))

        viewModelScope.launch(block = VideoEnabledObserver(this))

    }

    fun handleIntent(intent: CallIntent) {
        viewModelScope.launch {
            when (intent) {
                // Audio
                is ToggleAudioIntent -> {
                    // The repository gets the current muted flag, and no state is changed on this
                    // path.
                    val currentState = currentState
                    val isCurrentlyMuted = currentState.isMuted
                    callRepository.toggleAudio(isCurrentlyMuted)
                }
                is ToggleSpeakerIntent -> {
                    updateState { MapOngoingStateIntent(intent)(this) }
                    sendEffect(ObserverSignal)
                }
                
                // Video
                is ToggleVideoIntent -> {
                    val currentState = currentState
                    
                    // When video is on, it is turned off. When it is off, an audio call maps the
                    // intent into state, and any other call type only emits ObserverSignal.
                    if (currentState.isVideoEnabled) {
                        // Turn off video
                        callRepository.toggleVideo(false)
                    } else {
                        // Turn on video; audio-only calls are handled separately
                        if (currentState.callType == CallType.AUDIO) {
                            updateState { MapOngoingStateIntent(intent)(this) }
                        } else {
                            sendEffect(ObserverSignal)
                        }
                    }
                }
                is SwitchCameraIntent -> {
                    updateState { MapOngoingStateIntent(intent)(this) }
                }
                
                // Call control
                is HangUpIntent -> {
                    // Hang-up reaches the repository only when a current call exists, but the
                    // timer stops and the state is mapped either way.
                    callRepository.currentCall?.let { call ->
                        callRepository.hangupCall(call.id)
                    }
                    callDurationManager.stop()
                    updateState { MapOngoingStateIntent(intent)(this) }
                }
                is StartVideoIntent -> {
                    callRepository.toggleVideo(true)
                    // Force speaker for video calls
                    if (callRepository.currentCall != null) {
                        callRepository.setSpeakerEnabled(true)
                    }
                }
            }
        }
    }

    internal suspend fun resolveDisplayName(session: CallSession): String {
        // A missing user id becomes "", so if callerId is also "", the receiver is taken as the
        // other user.
        val myId = userRepository.getUserIdValue() ?: ""
        val otherUserId = if (session.callerId == myId) session.receiverId else session.callerId
        if (otherUserId.isEmpty()) return ""
        
        val info = getCallerInfoUseCase(otherUserId)
        // A fetched name of "unknown" (in any case) or a blank name falls back to peerDisplayName,
        // and then to "".
        return info?.name?.takeIf { it.isNotBlank() && !it.equals("Unknown", ignoreCase = true) }
            ?: session.peerDisplayName
            ?: ""
    }

    override fun onCleared() {
        callDurationManager.stop()
        super.onCleared()
    }

    companion object {
        /**
         * Six statuses make up this set of ending outcomes.
         */
        internal val TERMINAL_STATUSES = setOf(
            CallSessionStatus.ENDED, CallSessionStatus.REJECTED, CallSessionStatus.MISSED,
            CallSessionStatus.FAILED, CallSessionStatus.BUSY, CallSessionStatus.NOT_ALLOWED
        )
    }
}
