/*
 * Supplies the same exit transition as SlideOutToLeftSpec, moving outgoing content leftward out of
 * the container over a 400 millisecond tween.
 */
package dordero

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

object SlideOutToLeftTransition : Function1<AnimatedContentTransitionScope<*>, Any> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any {
        return scope.slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(400)
        )
    }
}
