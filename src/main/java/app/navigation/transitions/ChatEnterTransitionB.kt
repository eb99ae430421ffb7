/*
 * Chooses an enter animation on every call. It is none while the confirm dialog flag is set;
 * otherwise ScreenComposables.noEnterTransition decides the result for the same scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.base.noEnterTransition
import view.component.ConfirmDialogState

/**
 * Chat enter: no animation while the confirm dialog is active.
 */
internal object ChatEnterTransitionB : (Any) -> EnterTransition {
    override fun invoke(args: Any): EnterTransition {
        // Throws ClassCastException when the argument is not the host's transition scope.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return if (ConfirmDialogState.isActive()) {
            EnterTransition.None
        } else {
            scope.noEnterTransition()
        }
    }
}
