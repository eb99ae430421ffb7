/*
 * Gives a fixed enter animation, a 400 ms tween with default easing that never consults
 * areTransitionsDisabled, so it always animates.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween

/** Slides the incoming destination in from the right over 400 ms. */
object SlideInEnterTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition =
        scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400)
        )
}
