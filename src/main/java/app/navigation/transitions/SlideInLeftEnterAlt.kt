/*
 * Produces a leftward slide-in of the content into its container, lasting 400 ms. It casts its
 * argument to AnimatedContentTransitionScope, which throws on any other type.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

object SlideInLeftEnterAlt : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return transitionScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(400))
    }
}
