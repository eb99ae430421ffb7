/*
 * Can be passed directly where an enter-transition lambda is expected. The incoming screen slides
 * from the right edge to the left over a 400 ms tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Chat slide-in: enters from the right, towards the left, over 400 ms.
 */
internal object ChatSlideInTransitionB : (Any) -> EnterTransition {
    override fun invoke(args: Any): EnterTransition {
        // The argument must be the navigation host's transition scope, or the cast throws
        // ClassCastException.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(400)
        )
    }
}
