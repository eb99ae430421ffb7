/*
 * Produces an enter transition that slides the content in from the left over 400 ms. It throws
 * ClassCastException unless it is given an AnimatedContentTransitionScope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

object SlideInLeftEnterAlt3 : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return transitionScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(400))
    }
}
