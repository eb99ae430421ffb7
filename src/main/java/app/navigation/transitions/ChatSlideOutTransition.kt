/*
 * Builds an exit animation in which the outgoing screen slides off through the left edge of the
 * container over a 300 ms tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Chat slide-out: exits towards the left over 300 ms.
 */
internal object ChatSlideOutTransition : (Any) -> ExitTransition {
    override fun invoke(args: Any): ExitTransition {
        // If the argument is not the host's transition scope, this cast throws ClassCastException.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        )
    }
}
