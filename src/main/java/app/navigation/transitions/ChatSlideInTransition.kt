/*
 * Turns the navigation host's transition scope into an enter animation. The incoming screen slides
 * in from the right edge, moving left, over a 400 ms tween with the default easing.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Chat slide-in: enters from the right, towards the left, over 400 ms.
 */
internal object ChatSlideInTransition : (Any) -> EnterTransition {
    override fun invoke(args: Any): EnterTransition {
        // The argument must be the scope the navigation host passes, or this cast throws
        // ClassCastException.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(400)
        )
    }
}
