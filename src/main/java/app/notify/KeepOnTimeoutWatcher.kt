/*
 * Waits until the controller's timeout expiry has passed, reading it again after each delay so a
 * later expiry extends the wait. It then marks the screen dimmed, but only if the controller is
 * still active in KeepOnAllowDim mode.
 */
package app.notify

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.keepOnTimeoutWatch(controller: DefaultScreenAwakeController) {
    while (isActive) {
        val endsAt = controller.timeoutExpiryMillis
        val remaining = endsAt - System.currentTimeMillis()
        if (remaining > 0) {
            delay(remaining)
            continue
        }
        if (controller.mutableWakeState.value == VisibilityMode.KeepOnAllowDim && controller.active) {
            controller.mutableDimmed.value = true
        }
        // The loop sets the flag at most once and then ends, even when the mode check fails.
        break
    }
}
