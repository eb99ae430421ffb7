/*
 * Slides outgoing content off toward the left edge over 300 milliseconds, shorter than the 400
 * millisecond slide-in.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

class SlideOutLeftTransition : (Any?) -> Any {
    /**
     * The argument must be an AnimatedContentTransitionScope, or the cast throws.
     */
    override fun invoke(scope: Any?): Any =
        (scope as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(300)
        )

    companion object {
        val instance = SlideOutLeftTransition()
    }
}
