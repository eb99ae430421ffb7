/*
 * Chooses the exit animation when leaving a chat destination: none while isActive() reports true,
 * otherwise a slide to the right.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight
import androidx.navigation.NavBackStackEntry
import view.component.ConfirmDialogState

object ChatExitTransition2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // isActive() is checked each time the transition is requested, so the choice follows its
        // value at that moment.
        return if (ConfirmDialogState.isActive()) ExitTransition.None else scope.slideOutToRight()
    }
}
