/*
 * Enter animation that moves content leftward into the container over a 400 millisecond tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

class SlideInLeftTransitionAlt : (Any?) -> Any {
    /**
     * The argument must be an AnimatedContentTransitionScope, or the cast throws.
     */
    override fun invoke(scope: Any?): Any =
        (scope as AnimatedContentTransitionScope<*>).slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400)
        )

    companion object {
        val instance = SlideInLeftTransitionAlt()
    }
}
