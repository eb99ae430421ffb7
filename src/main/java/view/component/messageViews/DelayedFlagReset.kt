/*
 * Turns a set highlight flag off after 15 seconds; a flag that is unset when run starts is left
 * alone.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class DelayedFlagReset(
    private val highlighted: MutableState<Boolean>
) {
    suspend fun run() {
        if (highlighted.value) {
            delay(15000) // Wait 15 seconds
            highlighted.value = false
        }
    }
}
