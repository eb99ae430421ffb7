/*
 * When visible is true, waits 480 ms, calls onDelayed and only then sets visible to false. When
 * visible is already false, it returns at once.
 */
package view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private object DismissAfterDelay {
    suspend operator fun invoke(
        onDelayed: () -> kotlin.Unit,
        visible: MutableState<Boolean>
    ) {
        if (!visible.value) {
            return
        } else {
            delay(480.toLong())
            onDelayed()
            visible.value = false
            return
        }
    }
}
