/*
 * Advances the state by one modulo 4 every 250 ms, so 3 wraps to 0, until cancelled.
 */
package view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class SpinnerAnimationCoroutine(
    private val state: MutableState<Int>,
) {
    suspend operator fun invoke() {
        while (true) {
            state.value = (state.value + 1) % 4
            delay(250L)
        }
    }
}
