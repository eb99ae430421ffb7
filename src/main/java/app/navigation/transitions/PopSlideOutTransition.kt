/*
 * Produces the exit animation for the leaving entry. It moves out of the container towards the
 * left over 300 ms, using the default tween easing.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Pop slide-out: the exiting entry slides towards the left over 300 ms.
 */
internal object PopSlideOutTransition : (Any) -> ExitTransition {
    override fun invoke(args: Any): ExitTransition {
        // The host must pass its AnimatedContentTransitionScope, or this cast throws
        // ClassCastException.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        )
    }
}
