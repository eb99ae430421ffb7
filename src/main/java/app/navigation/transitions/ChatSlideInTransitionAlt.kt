/*
 * Implements the function type so it can be passed where a transition lambda is expected. It
 * slides the incoming screen in from the right edge, moving left, over 400 ms.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Chat slide-in: enters from the right, towards the left, over 400 ms.
 */
internal object ChatSlideInTransitionAlt : (Any) -> EnterTransition {
    override fun invoke(args: Any): EnterTransition {
        // The host must supply its AnimatedContentTransitionScope; anything else throws
        // ClassCastException at this cast.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(400)
        )
    }
}
