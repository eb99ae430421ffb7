/*
 * Suspends about 140 ms, then confirms; pendingState is checked only before the wait.
 */
package view.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Invokes the callback after a short delay, only while the state is set.
suspend fun DelayedConfirmAction(
    onConfirm: () -> Unit,
    pendingState: MutableState<Boolean>
) {
    if (pendingState.value) {
        delay(140L)
        onConfirm()
    }
}
