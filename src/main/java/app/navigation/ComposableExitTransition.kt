/*
 * Chooses the exit animation for a destination: ExitTransition.None while areTransitionsDisabled()
 * is true, otherwise defaultExitTransition for the same scope.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.areTransitionsDisabled
import app.transitions.defaultExitTransition

/** Exit transition for a destination; none while transitions are disabled. */
object ComposableExitTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        // Checked on every call, so a change takes effect on the next navigation.
        if (areTransitionsDisabled()) {
            return ExitTransition.None
        }
        return defaultExitTransition(scope)
    }
}
