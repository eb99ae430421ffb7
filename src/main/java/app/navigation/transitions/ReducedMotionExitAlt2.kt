/*
 * Gives no exit animation while ConfirmDialogState reports active, and otherwise delegates to
 * ScreenComposables.slideOutToRight with the scope. The argument must be an
 * AnimatedContentTransitionScope, or the cast throws.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight
import view.component.ConfirmDialogState

object ReducedMotionExitAlt2 : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return if (ConfirmDialogState.isActive()) {
            ExitTransition.None
        } else {
            transitionScope.slideOutToRight()
        }
    }
}
