/*
 * Implements the function type for exits. The outgoing screen leaves the container through its
 * left edge over a 300 ms tween with the default easing.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Chat slide-out: exits towards the left over 300 ms.
 */
internal object ChatSlideOutTransitionAlt : (Any) -> ExitTransition {
    override fun invoke(args: Any): ExitTransition {
        // Only the host's AnimatedContentTransitionScope passes this cast; other objects throw
        // ClassCastException.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        )
    }
}
