/*
 * Maps each user CallIntent to a view model or repository call and runs once for each new intent
 * value. Some intents only flip UI flags in the state, others go straight to the repository, and
 * the speaker and resume cases read the current state before they act.
 */
package view.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import dataModel.CallAudioRoute
import dataModel.CallSession
import dataModel.CallType
import message.MessageType
import message.UiMessage
import strings.CallStrings

@Composable
private fun CallActionHandler(
    viewModel: CallViewModel,
    intent: CallIntent,
) {
    // An intent equal to the previous one does not rerun the effect, because the key is unchanged.
    LaunchedEffect(intent) {
        when (intent) {
            is AcceptCall -> viewModel.acceptCall()
            is DeclineCall -> viewModel.declineCall()
            is AcceptWaitingCall -> viewModel.acceptWaitingCall()
            is RejectWaitingCall -> viewModel.callRepository.rejectWaitingCall()
            is ToggleAudio ->
                viewModel.callRepository.toggleAudio(!viewModel.currentState().isAudioEnabled)
            is ToggleVideo -> viewModel.toggleVideo()
            is EndCall -> viewModel.endCall()
            is ShowMoreOptions -> viewModel.updateState { it.copy(showMoreOptions = true) }
            is Retry -> viewModel.retry()
            is UnavailableAction ->
                viewModel.showMessage(UiMessage(CallStrings.actionUnavailable, MessageType.ERROR))
            is SwitchCamera -> viewModel.callRepository.switchCamera()
            is SpeakerClick -> {
                // One snapshot of the state is read, so the Bluetooth check and the call type
                // check agree.
                val state = viewModel.currentState()
                if (state.audioState.bluetoothAvailable) {
                    // With Bluetooth the user picks the route from a sheet.
                    viewModel.updateState { it.copy(showAudioRouteSheet = true) }
                } else if (state.callType == CallType.AUDIO) {
                    // Without Bluetooth, an audio call toggles between the two routes: SPEAKER
                    // becomes EARPIECE and any other route becomes SPEAKER, while video calls are
                    // left unchanged.
                    val route = state.audioState.route
                    val newRoute =
                        if (route == CallAudioRoute.SPEAKER) CallAudioRoute.EARPIECE else CallAudioRoute.SPEAKER
                    viewModel.callRepository.setAudioRoute(newRoute)
                }
            }
            is DismissMoreOptions -> viewModel.updateState { it.copy(showMoreOptions = false) }
            is SelectAudioRoute -> {
                // Choosing a route always closes the sheet that SpeakerClick opened.
                viewModel.updateState { it.copy(showAudioRouteSheet = false) }
                viewModel.callRepository.setAudioRoute(intent.route)
            }
            is NavigateBack -> viewModel.navigateBack()
            is CloseScreen -> viewModel.closeScreen()
            is PauseLocalVideo -> viewModel.callRepository.pauseLocalVideoForLifecycle()
            is ResumeLocalVideo -> {
                viewModel.callRepository.resumeLocalVideoAfterLifecycle()
                // Leave the screen when the call ended while the app was in the background.
                if (viewModel.hasConnected || viewModel.currentState().isCallEnded) {
                    // The screen closes only when there is no current call or the call is in a
                    // terminal status, so a call that is still live after resume keeps the screen
                    // open.
                    val currentCall: CallSession? = viewModel.callRepository.currentCall
                    if (currentCall == null || currentCall.isTerminalStatus()) {
                        viewModel.closeScreen()
                    }
                }
            }
        }
    }
}
