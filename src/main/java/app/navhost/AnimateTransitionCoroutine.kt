/*
 * Drives a seekable navigation transition to targetEntry. If the state is not yet there, it
 * animates directly. Otherwise it tweens the fraction down to 0, seeking on each frame from a
 * coroutine launched in the receiver scope.
 */
package app.navhost

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import androidx.navigation.NavBackStackEntry

private suspend fun CoroutineScope.animateTransitionCoroutine(
    transitionState: SeekableTransitionState<NavBackStackEntry>,
    targetEntry: NavBackStackEntry,
    transition: Transition<NavBackStackEntry>
) {
    if (transitionState.currentState != targetEntry) {
        transitionState.animateTo(targetEntry)
    } else {
        // whole milliseconds of the transition, scaled by the remaining fraction
        val totalDuration = transition.totalDurationNanos / 1_000_000
        // For example, a 300_000_000 ns transition gives 300 ms, and at fraction 0.5 the tween
        // lasts 150 ms.
        animate(
            transitionState.fraction,
            0f,
            animationSpec = tween((transitionState.fraction * totalDuration).toInt())
        ) { value, _ ->
            launch {
                // When the value reaches 0, the state snaps to the target instead of seeking,
                // which ends the transition.
                if (value <= 0f)
                    transitionState.snapTo(targetEntry)
                else
                    transitionState.seekTo(value)
            }
        }
    }
}
