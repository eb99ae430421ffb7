/*
 * Gives a fixed exit animation, a 300 ms tween with default easing that never consults
 * areTransitionsDisabled, so it always animates.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween

/** Slides the outgoing destination out to the left over 300 ms. */
object SlideOutExitTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition =
        scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(300)
        )
}
