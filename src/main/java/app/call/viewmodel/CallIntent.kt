package app.call.viewmodel

import app.screen.NavigationRequest

/** What the ongoing call bar asks of [CallViewModel.handleIntent]. */
sealed interface CallIntent

/** The mic button. */
data object ToggleAudioIntent : CallIntent

/** The switch-to-video dialog's confirm: hides the dialog and asks for the camera. */
data object ToggleSpeakerIntent : CallIntent

/** The video button. */
data object ToggleVideoIntent : CallIntent

/** The switch-to-video dialog's dismiss. */
data object SwitchCameraIntent : CallIntent

/** The end-call button. */
data object HangUpIntent : CallIntent

/** The camera permission was granted: turns the camera on. */
data object StartVideoIntent : CallIntent

/** The bar's state after an intent: only the video intent opens the switch-to-video dialog. */
class MapOngoingStateIntent(private val intent: CallIntent) : (OngoingCallBarState) -> OngoingCallBarState {
    override fun invoke(state: OngoingCallBarState): OngoingCallBarState =
        state.copy(showSwitchToVideoDialog = intent is ToggleVideoIntent)
}

/** Asks the bar to request the camera permission (then [StartVideoIntent]). */
data object ObserverSignal : NavigationRequest
