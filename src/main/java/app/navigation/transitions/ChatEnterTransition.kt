/*
 * Builds the enter animation each time navigation asks for one. The confirm dialog flag decides
 * the result: no animation while it is set, otherwise whatever ScreenComposables.noEnterTransition
 * returns for the same scope.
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
internal object ChatEnterTransition : (Any) -> EnterTransition {
    override fun invoke(args: Any): EnterTransition {
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        // The flag is read on every call and never cached, so the result follows its value when
        // each transition starts.
        return if (ConfirmDialogState.isActive()) {
            EnterTransition.None
        } else {
            scope.noEnterTransition()
        }
    }
}
