package view.incomingCall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.CallRepository
import useCase.call.GetCallerInfoUseCase
import utils.notification.NotificationMarker

/** The ringing call the dialog shows; nothing is shown while incomingCall is null. */
data class IncomingCallDialogState(
    val incomingCall: CallRepository.IncomingCall? = null,
    val callerName: String = "",
    val isAnswered: Boolean = false,
    val isRinging: Boolean = false,
)

/** What the incoming-call dialog sends its view model ([FromDeepLink] loads a call). */
sealed interface IncomingCallDialogEvent {
    data object Accept : IncomingCallDialogEvent
    data object Decline : IncomingCallDialogEvent
    /** The accepted call is shown: open the call screen. */
    data object Answered : IncomingCallDialogEvent
    data object Clear : IncomingCallDialogEvent
}

/**
 * Follows the repository's ringing call for the incoming-call dialog. Accepting marks the call
 * answered (the dialog then sends Answered and the call screen opens); declining or losing the
 * call closes the dialog.
 */
class IncomingCallViewModel(
    private val repository: CallRepository,
    private val gciuc: GetCallerInfoUseCase,
    private val notificationMarker: NotificationMarker,
) : ViewModel() {
    private val state = MutableStateFlow(IncomingCallDialogState())
    val uiState: StateFlow<IncomingCallDialogState> = state.asStateFlow()

    private val effectFlow = MutableSharedFlow<CallNavigationEvent>(extraBufferCapacity = 1)

    /** The call accepted here; a later call starts unanswered. */
    private var answeredCallId: String? = null
    val effects: SharedFlow<CallNavigationEvent> = effectFlow.asSharedFlow()

    init {
        viewModelScope.launch {
            repository.observeIncomingCall().collect { call ->
                if (call == null) {
                    // The call stopped ringing without an answer here (ended, taken elsewhere).
                    if (state.value.incomingCall != null && !state.value.isAnswered) close()
                    return@collect
                }
                // The contact's name wins over the name the caller sent; a stranger's placeholder names no one.
                val name = gciuc(call.callerId)?.name?.takeUnless { it.equals("Unknown", ignoreCase = true) } ?: call.callerDisplayName.orEmpty()
                val answered = call.callId == answeredCallId
                state.update { it.copy(incomingCall = call, callerName = name, isAnswered = answered, isRinging = !answered) }
            }
        }
        viewModelScope.launch {
            // The caller hanging up, the ring timing out or another own device answering ends the
            // ringing call's session (and then clears it); the unanswered dialog closes with it.
            repository.observeCallSession().collect { session ->
                val shown = state.value.incomingCall ?: return@collect
                if (!state.value.isAnswered && (session == null || session.roomId != shown.callId || session.isTerminalStatus())) close()
            }
        }
    }

    fun handleEvent(event: IncomingCallDialogEvent) {
        viewModelScope.launch {
            when (event) {
                is FromDeepLink -> {
                    repository.onIncomingCallFromPush(
                        event.callRoomId, event.callerId, event.callType, event.senderDeviceId,
                        showSystemNotification = true, callerDisplayName = event.callerDisplayName,
                    )
                    if (event.autoAccept) accept(event.callRoomId)
                }
                IncomingCallDialogEvent.Accept -> state.value.incomingCall?.let { accept(it.callId) }
                IncomingCallDialogEvent.Decline -> {
                    state.value.incomingCall?.let { repository.rejectCall(it.callId) }
                    close()
                }
                IncomingCallDialogEvent.Answered -> state.value.incomingCall?.let {
                    effectFlow.emit(NavigateToCallScreen(it.callId, it.callType.name))
                }
                IncomingCallDialogEvent.Clear -> state.value = IncomingCallDialogState()
            }
        }
    }

    private suspend fun accept(callId: String) {
        if (repository.acceptCall(callId).isSuccess) {
            answeredCallId = callId
            state.update { it.copy(isAnswered = true, isRinging = false) }
        } else {
            close()
        }
    }

    private suspend fun close() {
        state.value = IncomingCallDialogState()
        effectFlow.emit(Finish)
    }
}
