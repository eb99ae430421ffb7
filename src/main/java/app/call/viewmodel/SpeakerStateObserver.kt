package app.call.viewmodel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest

// Turns the speaker on whenever the view model signals it.
suspend fun CallViewModel.SpeakerStateObserver(speakerState: MutableState<Boolean>) {
    // Runs until its coroutine is cancelled; each ObserverSignal sets the state to true, and
    // nothing here sets it back to false.
    effects.collectLatest { effect ->
        when (effect) {
            ObserverSignal -> {
                speakerState.value = true
            }
        }
    }
}
