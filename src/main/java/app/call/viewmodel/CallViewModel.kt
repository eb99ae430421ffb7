package app.call.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.UiState
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.CallRepository
import repository.UserRepository
import useCase.call.GetCallerInfoUseCase
import view.components.CallTimer

class CallViewModel(
    private val callRepository: CallRepository,
    private val userRepository: UserRepository,
    private val getCallerInfoUseCase: GetCallerInfoUseCase
) : BaseViewModel<OngoingCallBarState>() {
    /**
     * onTick casts the state to OngoingCallBarState, so the state must keep that type while the
     * timer runs.
     */
    private val callDurationManager = CallTimer(
        scope = viewModelScope,
        onTick = { duration ->
            _uiState.update { (it as OngoingCallBarState).copy(callDuration = duration) }
        },
        onCallEnded = { }
    )
    
    override fun getInitialState(): OngoingCallBarState = OngoingCallBarState()

    init {
        // Observe call session
        viewModelScope.launch {
            // collectLatest cancels handling of an earlier session as soon as a newer one is
            // emitted.
            callRepository.observeCallSession().collectLatest(CallSessionHandler(this@CallViewModel))
        }

        viewModelScope.launch(block = AudioEnabledObserver(this))

        viewModelScope.launch(block = VideoEnabledObserver(this))

    }

    fun handleIntent(intent: CallIntent) {
        // Each intent runs in its own coroutine, so two quick intents can interleave at suspension
        // points.
        viewModelScope.launch {
            when (intent) {
                // Audio
                is ToggleAudioIntent -> {
                    val currentState = _uiState.value as OngoingCallBarState
                    val isCurrentlyMuted = currentState.isMuted
                    // Passes the current mute flag, not the wanted one; the repository works out
                    // the new value.
                    callRepository.toggleAudio(isCurrentlyMuted)
                }
                is ToggleSpeakerIntent -> {
                    _uiState.update(MapOngoingStateIntent(intent))
                    _effects.emit(ObserverSignal)
                }
                
                // Video
                is ToggleVideoIntent -> {
                    val currentState = _uiState.value as OngoingCallBarState
                    
                    if (currentState.isVideoEnabled) {
                        // Turn off video
                        callRepository.toggleVideo(false)
                    } else {
                        // Turn on video; audio-only calls are handled separately
                        if (currentState.callType == CallType.AUDIO) {
                            _uiState.update(MapOngoingStateIntent(intent))
                        } else {
                            _effects.emit(ObserverSignal)
                        }
                    }
                }
                is SwitchCameraIntent -> {
                    _uiState.update(MapOngoingStateIntent(intent))
                }
                
                // Call control
                is HangUpIntent -> {
                    // Hangs up only when a call exists; the timer is stopped and the state updated
                    // either way.
                    callRepository.getCurrentCall()?.let { call ->
                        callRepository.hangupCall(call.id)
                    }
                    callDurationManager.stop()
                    _uiState.update(MapOngoingStateIntent(intent))
                }
                is StartVideoIntent -> {
                    callRepository.toggleVideo(true)
                    // Force speaker for video calls
                    if (callRepository.getCurrentCall() != null) {
                        callRepository.setSpeakerEnabled(true)
                    }
                }
            }
        }
    }

    private suspend fun resolveDisplayName(session: CallSession): String {
        // A missing own id becomes empty, so callerId is taken as the other party unless it is
        // empty too.
        val myId = userRepository.userIdValue ?: ""
        val otherUserId = if (session.callerId == myId) session.receiverId else session.callerId
        if (otherUserId.isEmpty()) return ""
        
        val info = getCallerInfoUseCase(otherUserId)
        // A blank or "Unknown" name, in any case, falls back to peerDisplayName, then to an empty
        // string.
        return info?.name?.takeIf { it.isNotBlank() && !it.equals("Unknown", ignoreCase = true) }
            ?: session.peerDisplayName
            ?: ""
    }

    override fun onCleared() {
        // Stops the timer so no further ticks update the state.
        callDurationManager.stop()
        super.onCleared()
    }

    companion object {
        private val TERMINAL_STATUSES = setOf(
            CallSessionStatus.ENDED, CallSessionStatus.REJECTED, CallSessionStatus.MISSED,
            CallSessionStatus.FAILED, CallSessionStatus.BUSY, CallSessionStatus.NOT_ALLOWED
        )
    }
}
