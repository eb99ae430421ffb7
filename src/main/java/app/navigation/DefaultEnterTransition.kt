/*
 * Chooses the enter animation for a destination: EnterTransition.None while
 * areTransitionsDisabled() is true, otherwise defaultEnterTransition for the same scope.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.areTransitionsDisabled
import app.transitions.defaultEnterTransition

/** Enter transition for a destination; none while transitions are disabled. */
object DefaultEnterTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        // Checked on every call, so a change takes effect on the next navigation.
        if (areTransitionsDisabled()) {
            return EnterTransition.None
        }
        return defaultEnterTransition(scope)
    }
}
