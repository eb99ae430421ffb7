/*
 * Picks the exit animation as ExitTransition.None while ConfirmDialogState reports active, and
 * otherwise as ScreenComposables.slideOutToRight for this scope. A
 * non-AnimatedContentTransitionScope argument throws ClassCastException.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight
import view.component.ConfirmDialogState

object ReducedMotionExit : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return if (ConfirmDialogState.isActive()) {
            ExitTransition.None
        } else {
            transitionScope.slideOutToRight()
        }
    }
}
