/*
 * Slides incoming content leftward into the container over a 400 millisecond tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

class SlideInLeftTransitionAltThree : (Any?) -> Any {
    /**
     * The cast throws ClassCastException unless the argument is an AnimatedContentTransitionScope.
     */
    override fun invoke(scope: Any?): Any =
        (scope as AnimatedContentTransitionScope<*>).slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400)
        )

    companion object {
        val instance = SlideInLeftTransitionAltThree()
    }
}
