/*
 * Chooses an enter animation on each request. While the confirm dialog flag is set, the screen
 * appears with no animation; otherwise the choice is left to ScreenComposables.noEnterTransition
 * for the same scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.base.noEnterTransition
import view.component.ConfirmDialogState

/**
 * Chat enter: returns [EnterTransition.None] while [ConfirmDialogState] is active.
 */
internal object ChatEnterTransitionAlt : (Any) -> EnterTransition {
    override fun invoke(args: Any): EnterTransition {
        // Any argument other than the host's transition scope throws ClassCastException here.
        val scope = args as AnimatedContentTransitionScope<NavBackStackEntry>
        return if (ConfirmDialogState.isActive()) {
            EnterTransition.None
        } else {
            scope.noEnterTransition()
        }
    }
}
