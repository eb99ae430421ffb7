/*
 * Decides the enter animation: none at all while ConfirmDialogState reports active, and otherwise
 * ScreenComposables.noEnterTransition applied to the scope. Any argument that is not an
 * AnimatedContentTransitionScope throws ClassCastException.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

object ReducedMotionEnterAlt2 : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return if (ConfirmDialogState.isActive()) {
            EnterTransition.None
        } else {
            transitionScope.noEnterTransition()
        }
    }
}
