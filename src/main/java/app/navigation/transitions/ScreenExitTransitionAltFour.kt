/*
 * Chooses the exit animation, using ExitTransition.None while the confirm dialog is active and
 * slide-out-to-right otherwise.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight

class ScreenExitTransitionAltFour : (Any?) -> Any {
    /**
     * The dialog state is read on each invocation, and an argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) ExitTransition.None
        else animatedContentTransitionScope.slideOutToRight()
    }

    companion object {
        val instance = ScreenExitTransitionAltFour()
    }
}
