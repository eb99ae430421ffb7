package app.call

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Hides the call overlay after a short delay, unless the audio route dialog is open.
 */
suspend fun hideStatusEffect(state: CallState, overlayVisible: MutableState<Boolean>) {
    if (overlayVisible.value && !state.showAudioRouteDialog) {
        delay(4000L)
        // Checked again after the wait, because the dialog may have opened during the delay.
        if (!state.showAudioRouteDialog) {
            overlayVisible.value = false
        }
    }
}
