/*
 * Gives an enter animation as a function object. The new screen travels from the right edge
 * towards the left for 400 ms, with the tween's default easing.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Chat slide-in: enters from the right, towards the left, over 400 ms.
 */
internal object ChatSlideInTransitionC : (Any) -> EnterTransition {
    override fun invoke(args: Any): EnterTransition {
        // A ClassCastException follows if anything other than the host's transition scope arrives
        // here.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(400)
        )
    }
}
