/*
 * Builds an enter transition whose content moves toward the right, entering from the left edge
 * over a 400 millisecond tween.
 */
package dordero

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

object SlideInFromRightSpec : Function1<AnimatedContentTransitionScope<*>, Any> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any {
        return scope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(400)
        )
    }
}
