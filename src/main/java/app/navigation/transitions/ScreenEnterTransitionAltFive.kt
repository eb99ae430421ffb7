/*
 * Suppresses the enter animation with EnterTransition.None while ConfirmDialogState is active, and
 * otherwise delegates to noEnterTransition.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition

class ScreenEnterTransitionAltFive : (Any?) -> Any {
    /**
     * The state is checked on every call rather than stored, so later dialog changes affect the
     * next transition.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) EnterTransition.None
        else animatedContentTransitionScope.noEnterTransition()
    }

    companion object {
        val instance = ScreenEnterTransitionAltFive()
    }
}
