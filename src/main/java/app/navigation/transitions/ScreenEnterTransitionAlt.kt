/*
 * Chooses the enter animation, suppressing it with EnterTransition.None whenever
 * ConfirmDialogState reports active and otherwise delegating to noEnterTransition.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition

class ScreenEnterTransitionAlt : (Any?) -> Any {
    /**
     * The dialog state is checked per call. Passing anything other than an
     * AnimatedContentTransitionScope throws ClassCastException before that check.
     */
    override fun invoke(scope: Any?): Any {
        val animatedContentTransitionScope = scope as AnimatedContentTransitionScope<*>
        return if (view.component.ConfirmDialogState.isActive()) EnterTransition.None
        else animatedContentTransitionScope.noEnterTransition()
    }

    companion object {
        val instance = ScreenEnterTransitionAlt()
    }
}
