/*
 * Returns EnterTransition.None while ConfirmDialogState reports active, and otherwise whatever
 * ScreenComposables.noEnterTransition produces for the scope. The cast to
 * AnimatedContentTransitionScope throws ClassCastException on other argument types.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

object ReducedMotionEnterAlt3 : (Any?) -> Any? {
    override fun invoke(scope:Any?):Any {
        val transitionScope = scope as AnimatedContentTransitionScope<*>
        return if (ConfirmDialogState.isActive()) {
            EnterTransition.None
        } else {
            transitionScope.noEnterTransition()
        }
    }
}
