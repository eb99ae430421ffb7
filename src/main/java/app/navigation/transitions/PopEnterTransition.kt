/*
 * Returns an enter animation picked at call time. It is none while the confirm dialog flag is set,
 * otherwise the result of ScreenComposables.noEnterTransition for the same scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.base.noEnterTransition
import view.component.ConfirmDialogState

/**
 * Pop enter: no animation while the confirm dialog is active.
 */
internal object PopEnterTransition : (Any) -> EnterTransition {
    override fun invoke(args: Any): EnterTransition {
        // A non-scope argument makes this cast throw ClassCastException.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return if (ConfirmDialogState.isActive()) {
            EnterTransition.None
        } else {
            scope.noEnterTransition()
        }
    }
}
