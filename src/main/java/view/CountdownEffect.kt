package view

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

/**
 * Side-effect helper that decrements [countdown] every second while it is greater than zero.
 */
suspend fun CountdownEffect(countdown: MutableIntState) {
    // Starting at 3, the value ends at 0 after about three seconds. A value of zero or below
    // returns at once.
    while (countdown.intValue > 0) {
        delay(1000L)
        countdown.intValue--
    }
}
