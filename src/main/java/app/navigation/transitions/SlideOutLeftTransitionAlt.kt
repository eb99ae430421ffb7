/*
 * Exit animation that moves content out of the container toward the left over a 300 millisecond
 * tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

class SlideOutLeftTransitionAlt : (Any?) -> Any {
    /**
     * A non-scope argument throws ClassCastException before any transition is built.
     */
    override fun invoke(scope: Any?): Any =
        (scope as AnimatedContentTransitionScope<*>).slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(300)
        )

    companion object {
        val instance = SlideOutLeftTransitionAlt()
    }
}
