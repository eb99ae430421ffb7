/*
 * Hides the visible flag after eight seconds, unless it was already hidden or keepVisible is set
 * by then.
 */
package app.camera.review

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hideAfterDelay(
    visible: MutableState<Boolean>,
    keepVisible: MutableState<Boolean>,
) {
    if (!visible.value) return
    delay(8000)
    // Both flags are read again after the delay, because either may have changed while waiting.
    if (visible.value && !keepVisible.value) {
        visible.value = false
    }
}
