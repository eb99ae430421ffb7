/*
 * Returns an enter transition that slides the content into its container from the left over a 400
 * ms tween; a wrongly typed argument throws ClassCastException.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

object SlideInLeftEnter : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return transitionScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(400))
    }
}
