/*
 * Chooses the enter animation on each navigation: EnterTransition.None while ConfirmDialogState is
 * active, otherwise whatever ScreenComposables.noEnterTransition builds for the given scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

object EnterTransitionSelector : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return if (ConfirmDialogState.isActive()) EnterTransition.None
        else scope.noEnterTransition()
    }
}
