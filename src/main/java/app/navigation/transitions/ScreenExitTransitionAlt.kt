/*
 * Chooses the exit animation: none while ConfirmDialogState is active, and otherwise the
 * slide-out-to-right transition from ScreenComposables.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight

class ScreenExitTransitionAlt : (Any?) -> Any {
    /**
     * The cast fails with ClassCastException for a non-scope argument, and the dialog state is
     * read on every call.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) ExitTransition.None
        else animatedContentTransitionScope.slideOutToRight()
    }

    companion object {
        val instance = ScreenExitTransitionAlt()
    }
}
