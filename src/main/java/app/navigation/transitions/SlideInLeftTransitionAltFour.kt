/*
 * Enter animation that brings content in from the right, moving left, over a 400 millisecond
 * tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

class SlideInLeftTransitionAltFour : (Any?) -> Any {
    /**
     * A non-scope argument throws ClassCastException before the slide is built.
     */
    override fun invoke(scope: Any?): Any =
        (scope as AnimatedContentTransitionScope<*>).slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400)
        )

    companion object {
        val instance = SlideInLeftTransitionAltFour()
    }
}
