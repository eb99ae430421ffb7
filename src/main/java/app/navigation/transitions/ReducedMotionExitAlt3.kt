/*
 * Uses ExitTransition.None while ConfirmDialogState reports active, and otherwise the shared
 * ScreenComposables slide-out-to-right for this scope. Passing anything but an
 * AnimatedContentTransitionScope throws ClassCastException.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight
import view.component.ConfirmDialogState

object ReducedMotionExitAlt3 : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return if (ConfirmDialogState.isActive()) {
            ExitTransition.None
        } else {
            transitionScope.slideOutToRight()
        }
    }
}
