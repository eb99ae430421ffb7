/*
 * Supplies an exit animation as a function object. The outgoing screen moves off through the left
 * edge during a 300 ms tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Chat slide-out: exits towards the left over 300 ms.
 */
internal object ChatSlideOutTransitionC : (Any) -> ExitTransition {
    override fun invoke(args: Any): ExitTransition {
        // The cast requires the host's AnimatedContentTransitionScope and throws
        // ClassCastException for anything else.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        )
    }
}
