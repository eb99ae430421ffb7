/*
 * Picks a screen's exit animation: none during an active confirm dialog, and otherwise the shared
 * slide-out-to-right transition.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight

class ScreenExitTransitionAltSix : (Any?) -> Any {
    /**
     * The state is re-read on each invocation, so the result reflects the dialog at the moment of
     * navigation.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) ExitTransition.None
        else animatedContentTransitionScope.slideOutToRight()
    }

    companion object {
        val instance = ScreenExitTransitionAltSix()
    }
}
