/*
 * Acts as a function object giving an exit animation. The leaving screen slides out towards the
 * left edge over 300 ms.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Chat slide-out: exits towards the left over 300 ms.
 */
internal object ChatSlideOutTransitionB : (Any) -> ExitTransition {
    override fun invoke(args: Any): ExitTransition {
        // Only the host's transition scope passes this cast; any other argument throws
        // ClassCastException.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(300)
        )
    }
}
