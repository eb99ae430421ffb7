/*
 * Returns EnterTransition.None while the confirm dialog is active, and otherwise the
 * noEnterTransition result from ScreenComposables for the incoming scope.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition

class ScreenEnterTransitionAltTwo : (Any?) -> Any {
    /**
     * The dialog state is read fresh on each invocation, so the choice is never cached between
     * navigations.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) EnterTransition.None
        else animatedContentTransitionScope.noEnterTransition()
    }

    companion object {
        val instance = ScreenEnterTransitionAltTwo()
    }
}
