/*
 * Slides the content into its container from the left using a 400 ms tween. The cast requires an
 * AnimatedContentTransitionScope argument.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import app.callbacks2.ValueCallback

object SlideInLeftEnterAlt4 : ValueCallback {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return transitionScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(400))
    }
}
