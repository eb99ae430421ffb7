/*
 * Supplies the same enter transition as SlideInFromRightSpec: content slides rightward into the
 * container, entering from the left, over 400 milliseconds.
 */
package dordero

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

object SlideInFromRightTransition : Function1<AnimatedContentTransitionScope<*>, Any> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any {
        return scope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(400)
        )
    }
}
