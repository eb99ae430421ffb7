/*
 * Picks the enter animation: EnterTransition.None while ConfirmDialogState is active, and
 * otherwise noEnterTransition from ScreenComposables.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition

class ScreenEnterTransitionAltThree : (Any?) -> Any {
    /**
     * The dialog check happens on every call, and a non-scope argument throws ClassCastException
     * before it.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) EnterTransition.None
        else animatedContentTransitionScope.noEnterTransition()
    }

    companion object {
        val instance = ScreenEnterTransitionAltThree()
    }
}
