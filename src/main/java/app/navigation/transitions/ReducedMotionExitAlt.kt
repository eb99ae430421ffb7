/*
 * Returns ExitTransition.None while ConfirmDialogState reports active, and otherwise the
 * slide-out-to-right from ScreenComposables. The cast to AnimatedContentTransitionScope throws
 * ClassCastException for other arguments.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight
import view.component.ConfirmDialogState

object ReducedMotionExitAlt : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return if (ConfirmDialogState.isActive()) {
            ExitTransition.None
        } else {
            transitionScope.slideOutToRight()
        }
    }
}
