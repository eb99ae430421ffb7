/*
 * Builds an exit transition that slides the content out of its container to the left over a 300 ms
 * tween; any argument other than an AnimatedContentTransitionScope fails the cast.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

object SlideOutLeftExit : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return transitionScope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(300))
    }
}
