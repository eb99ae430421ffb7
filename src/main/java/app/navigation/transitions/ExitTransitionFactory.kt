/*
 * Picks the exit animation for a navigation entry: none while a confirm dialog is active,
 * otherwise the shared slide out to the right.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.base.slideOutToRight
import view.component.ConfirmDialogState

object ExitTransitionFactory : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        if (ConfirmDialogState.isActive()) ExitTransition.None
        else scope.slideOutToRight()
}
