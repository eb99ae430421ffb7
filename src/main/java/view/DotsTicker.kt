/*
 * Cycles the counter through 0, 1, 2, 3 and back to 0 every 250 ms until its coroutine is
 * cancelled.
 */
package view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private object DotsTicker {
    suspend operator fun invoke(counter: MutableState<Int>) {
        while (true) {
            counter.value = (counter.value + 1) % 4
            delay(250L)
        }
    }
}
