/*
 * Suppresses the exit animation with ExitTransition.None during an active confirm dialog, and
 * otherwise slides the screen out to the right.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight

class ScreenExitTransitionAltThree : (Any?) -> Any {
    /**
     * The state is read on each invocation, and a non-AnimatedContentTransitionScope argument
     * throws ClassCastException first.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) ExitTransition.None
        else animatedContentTransitionScope.slideOutToRight()
    }

    companion object {
        val instance = ScreenExitTransitionAltThree()
    }
}
