/*
 * Chooses an exit animation each time navigation asks. While the confirm dialog flag is set, the
 * screen leaves without animation; otherwise ScreenComposables.slideOutToRight supplies the exit
 * for the same scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.base.slideOutToRight
import view.component.ConfirmDialogState

/**
 * Chat exit: no animation while the confirm dialog is active.
 */
internal object ChatExitTransition : (Any) -> ExitTransition {
    override fun invoke(args: Any): ExitTransition {
        // The argument must be the host's transition scope, or this cast throws
        // ClassCastException.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return if (ConfirmDialogState.isActive()) {
            ExitTransition.None
        } else {
            scope.slideOutToRight()
        }
    }
}
