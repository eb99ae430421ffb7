/*
 * Chooses the exit animation each time navigation asks for one: no animation while
 * ConfirmDialogState reports active, otherwise the slide to the right from ScreenComposables.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight
import view.component.ConfirmDialogState

object ExitTransitionSelector : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        return if (ConfirmDialogState.isActive()) ExitTransition.None
        else scope.slideOutToRight()
    }
}
