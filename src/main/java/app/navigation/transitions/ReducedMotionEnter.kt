/*
 * Chooses the enter animation as EnterTransition.None while ConfirmDialogState reports active, and
 * otherwise as whatever ScreenComposables.noEnterTransition returns for this scope. The argument
 * must be an AnimatedContentTransitionScope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

object ReducedMotionEnter : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return if (ConfirmDialogState.isActive()) {
            EnterTransition.None
        } else {
            transitionScope.noEnterTransition()
        }
    }
}
