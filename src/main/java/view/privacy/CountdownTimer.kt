/*
 * Decrements secondsState once per second and returns at zero; a start at or below zero returns
 * immediately.
 */
package view.privacy

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

internal suspend fun CountdownTimer(secondsState: MutableIntState) {
    while (secondsState.intValue > 0) {
        delay(1000L)
        secondsState.intValue = secondsState.intValue - 1
    }
}
