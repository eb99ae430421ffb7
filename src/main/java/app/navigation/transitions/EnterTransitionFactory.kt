/*
 * Picks the enter animation for a navigation entry: none while a confirm dialog is active,
 * otherwise whatever noEnterTransition returns for the scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.base.noEnterTransition
import view.component.ConfirmDialogState

object EnterTransitionFactory : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        if (ConfirmDialogState.isActive()) EnterTransition.None
        else scope.noEnterTransition()
}
