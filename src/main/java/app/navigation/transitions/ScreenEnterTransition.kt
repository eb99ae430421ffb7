/*
 * Picks a screen's enter animation: EnterTransition.None while ConfirmDialogState is active, and
 * otherwise ScreenComposables.noEnterTransition for the given scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition

class ScreenEnterTransition : (Any?) -> Any {
    /**
     * The check runs on each call, so the result follows the dialog state at the moment the
     * transition is requested.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) EnterTransition.None
        else animatedContentTransitionScope.noEnterTransition()
    }

    companion object {
        val instance = ScreenEnterTransition()
    }
}
