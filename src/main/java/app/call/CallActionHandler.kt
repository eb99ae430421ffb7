/*
 * Maps each CallAction subtype to one response on the CallViewModel. Most branches call a view
 * model method or edit its state through updateState. Others call callRepository directly, or read
 * viewModel.state.value first to decide what to send. The function suspends because it is meant to
 * run from a coroutine, and it returns once the chosen branch has run.
 */
package app.call

import calls.resources.FeatureResources
import dataModel.CallAudioRoute
import dataModel.CallType

suspend fun CallActionHandler(
    action: CallAction,
    viewModel: CallViewModel
) {
    when (action) {
        is ChatEvent2 -> viewModel.hangUp()

        is ArchivedChatsFlowCollector -> viewModel.handleConnectionState()

        is ActionRequest -> viewModel.acceptWaitingCall()

        is PipPositionEffect -> viewModel.callRepository.rejectWaitingCall()

        is CallScreenState -> {
            val currentState = viewModel.state.value
            // Sends the opposite of the flag as read now, so true becomes toggleAudio(false); the
            // flag in state changes only when the view model's state is updated elsewhere.
            viewModel.callRepository.toggleAudio(!currentState.isAudioEnabled)
        }

        is AddToQueueContinuation -> viewModel.toggleVideo()

        is CommonLambdaHolder -> viewModel.resetState()

        is UserUpdateListener -> viewModel.updateState { it.copy(error = null) }

        is AuthenticationHandler -> viewModel.enableVideo()

        is CallContent -> viewModel.enableSpeakerVideo()

        is AppUpdateAction -> viewModel.emitShowMessage(
            MessageHandler(
                message = FeatureResources.waitingCallTitle.value,
                level = ErrorLevel.ERROR
            )
        )

        is ComposeSpacer -> viewModel.callRepository.switchCamera()
        is AndroidSystemContactDirectory -> {
            val currentState = viewModel.state.value
            // With Bluetooth available there are more than two routes, so the user picks one in
            // the dialog instead of having the route cycle.
            if (currentState.audioOutput.bluetoothAvailable) {
                viewModel.updateState { it.copy(showAudioRouteDialog = true) }
            } else {
                // Without Bluetooth, only audio calls switch route here; for any other call type
                // this action does nothing.
                if (currentState.callType == CallType.AUDIO) {
                    // SPEAKER gives EARPIECE, and any other current route gives SPEAKER.
                    val target = if (currentState.audioOutput.route == CallAudioRoute.SPEAKER) CallAudioRoute.EARPIECE else CallAudioRoute.SPEAKER
                    viewModel.callRepository.setAudioRoute(target)
                }
            }
        }

        is BubbleLayoutEngine -> viewModel.updateState { it.copy(showAudioRouteDialog = true) }

        is SelectAudioRoute -> {
            // The dialog is closed before the route request, so it is dismissed even if setting
            // the route fails or suspends.
            viewModel.updateState { it.copy(showAudioRouteDialog = false) }
            viewModel.callRepository.setAudioRoute(action.route)
        }

        is CallConsumeAckResponseCompanion -> viewModel.emitNavigateBack()
    }
}
