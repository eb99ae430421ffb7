package view.component.messageViews

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Clears the state after a short delay unless it was changed in the meantime.
suspend fun delayedStateReset(state: MutableState<String?>) {
    val currentValue = state.value ?: return
    delay(1400L)
    // A value set during the delay differs from the captured one and is kept.
    if (state.value == currentValue) {
        state.value = null
    }
}
