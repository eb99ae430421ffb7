/*
 * Picks a screen's exit animation: ExitTransition.None while ConfirmDialogState is active, and
 * otherwise the shared slide-out-to-right transition.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight

class ScreenExitTransitionOrNone : (Any?) -> Any {
    /**
     * The dialog state is read on every call, and an argument that is not an
     * AnimatedContentTransitionScope throws ClassCastException.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) ExitTransition.None
        else animatedContentTransitionScope.slideOutToRight()
    }

    companion object {
        val instance = ScreenExitTransitionOrNone()
    }
}
