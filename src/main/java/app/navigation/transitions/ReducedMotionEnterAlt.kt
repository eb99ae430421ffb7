/*
 * While ConfirmDialogState reports active, returns EnterTransition.None; otherwise returns the
 * result of ScreenComposables.noEnterTransition for this scope. An argument of the wrong type
 * throws ClassCastException.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

object ReducedMotionEnterAlt : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return if (ConfirmDialogState.isActive()) {
            EnterTransition.None
        } else {
            transitionScope.noEnterTransition()
        }
    }
}
