/*
 * Builds a 400 ms slide of the content into its container from the left. A
 * non-AnimatedContentTransitionScope argument fails the cast.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

object SlideInLeftEnterAlt2 : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return transitionScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(400))
    }
}
