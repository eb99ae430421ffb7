/*
 * Moves departing content leftward out of the container, timed by a 300 millisecond tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

class SlideOutLeftTransitionAltTwo : (Any?) -> Any {
    /**
     * It throws ClassCastException unless the argument is an AnimatedContentTransitionScope.
     */
    override fun invoke(scope: Any?): Any =
        (scope as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(300)
        )

    companion object {
        val instance = SlideOutLeftTransitionAltTwo()
    }
}
