/*
 * Decrements the counter once per second until it reaches zero; a start value of zero or less
 * returns at once.
 */
package view

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class CountdownCoroutine(
    internal val counter: MutableIntState,
) {
    suspend operator fun invoke() {
        while (counter.intValue > 0) {
            delay(1000)
            counter.intValue -= 1
        }
    }
}
