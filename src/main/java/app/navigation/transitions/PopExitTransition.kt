/*
 * Picks the exit animation each time it is invoked. It is none while the confirm dialog flag is
 * set; otherwise ScreenComposables.slideOutToRight provides it for the same scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.base.slideOutToRight
import view.component.ConfirmDialogState

/**
 * Pop exit: no animation while the confirm dialog is active.
 */
internal object PopExitTransition : (Any) -> ExitTransition {
    override fun invoke(args: Any): ExitTransition {
        // The cast throws ClassCastException unless the host passes its transition scope.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return if (ConfirmDialogState.isActive()) {
            ExitTransition.None
        } else {
            scope.slideOutToRight()
        }
    }
}
