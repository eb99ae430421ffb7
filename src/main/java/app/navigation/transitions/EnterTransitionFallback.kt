/*
 * Decides the enter animation whenever navigation asks: EnterTransition.None while
 * ConfirmDialogState is active, else what ScreenComposables.noEnterTransition returns for this
 * scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

object EnterTransitionFallback : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return if (ConfirmDialogState.isActive()) EnterTransition.None
        else scope.noEnterTransition()
    }
}
