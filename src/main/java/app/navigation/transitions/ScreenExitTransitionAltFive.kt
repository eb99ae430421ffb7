/*
 * Returns ExitTransition.None while the confirm dialog is active, and otherwise the
 * slide-out-to-right exit for this scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight

class ScreenExitTransitionAltFive : (Any?) -> Any {
    /**
     * The dialog check runs per call, and a non-AnimatedContentTransitionScope argument throws
     * ClassCastException first.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) ExitTransition.None
        else animatedContentTransitionScope.slideOutToRight()
    }

    companion object {
        val instance = ScreenExitTransitionAltFive()
    }
}
