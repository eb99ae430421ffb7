/*
 * Returns EnterTransition.None during an active confirm dialog, and otherwise the
 * noEnterTransition result for the given transition scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition

class ScreenEnterTransitionAltFour : (Any?) -> Any {
    /**
     * The check runs per call, so the result tracks the dialog state when navigation asks for the
     * transition.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) EnterTransition.None
        else animatedContentTransitionScope.noEnterTransition()
    }

    companion object {
        val instance = ScreenEnterTransitionAltFour()
    }
}
