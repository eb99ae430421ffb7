/*
 * Brings content into the container moving toward the left, timed by a 400 millisecond tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

class SlideInLeftTransitionAltTwo : (Any?) -> Any {
    /**
     * Any argument other than an AnimatedContentTransitionScope throws ClassCastException.
     */
    override fun invoke(scope: Any?): Any =
        (scope as AnimatedContentTransitionScope<*>).slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400)
        )

    companion object {
        val instance = SlideInLeftTransitionAltTwo()
    }
}
