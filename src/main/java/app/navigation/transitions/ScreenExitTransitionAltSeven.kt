/*
 * Chooses the exit animation: ExitTransition.None while ConfirmDialogState is active, and
 * otherwise slide-out-to-right from ScreenComposables.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight

class ScreenExitTransitionAltSeven : (Any?) -> Any {
    /**
     * The dialog state is evaluated on every call, and a non-scope argument throws
     * ClassCastException.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) ExitTransition.None
        else animatedContentTransitionScope.slideOutToRight()
    }

    companion object {
        val instance = ScreenExitTransitionAltSeven()
    }
}
