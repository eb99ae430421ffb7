/*
 * Slides incoming content in from the right edge toward the left over a 400 millisecond tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

class SlideInLeftTransition : (Any?) -> Any {
    /**
     * Throws ClassCastException unless it is given an AnimatedContentTransitionScope.
     */
    override fun invoke(scope: Any?): Any =
        (scope as AnimatedContentTransitionScope<*>).slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400)
        )

    companion object {
        val instance = SlideInLeftTransition()
    }
}
