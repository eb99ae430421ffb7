/*
 * Returns ExitTransition.None while the confirm dialog is active, and otherwise the
 * slide-out-to-right exit built from the given transition scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight

class ScreenExitTransitionAltTwo : (Any?) -> Any {
    /**
     * The dialog state is evaluated per call, so the result reflects it at the moment navigation
     * requests the exit.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) ExitTransition.None
        else animatedContentTransitionScope.slideOutToRight()
    }

    companion object {
        val instance = ScreenExitTransitionAltTwo()
    }
}
