/*
 * Implements the exit-transition function type. The confirm dialog flag is checked on every call,
 * so the choice between no animation and ScreenComposables.slideOutToRight follows the flag's
 * state when each transition starts.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.base.slideOutToRight
import view.component.ConfirmDialogState

/**
 * Chat exit: returns [ExitTransition.None] while [ConfirmDialogState.isActive] is true,
 * otherwise the default slide-out.
 */
internal object ChatExitTransitionAlt : (Any) -> ExitTransition {
    override fun invoke(args: Any): ExitTransition {
        // Any argument that is not the host's transition scope throws ClassCastException here.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return if (ConfirmDialogState.isActive()) {
            ExitTransition.None
        } else {
            scope.slideOutToRight()
        }
    }
}
