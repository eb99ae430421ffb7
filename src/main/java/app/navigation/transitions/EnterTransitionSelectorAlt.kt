/*
 * Picks the enter animation per navigation: none while ConfirmDialogState is active, otherwise the
 * result of ScreenComposables.noEnterTransition for the scope passed in.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

object EnterTransitionSelectorAlt : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return if (ConfirmDialogState.isActive()) EnterTransition.None
        else scope.noEnterTransition()
    }
}
