/*
 * Renders one navigation entry inside an AnimatedContent scope. It picks which entry to show and
 * passes it to RenderEntry with the saveable state holder. Nothing is drawn when no entry is
 * picked.
 */
package app.navhost

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder

import app.bottomSheet.ContentLambda

import androidx.navigation.NavBackStackEntry

class NavHostContentLambda(
    private val transitionState: SeekableTransitionState<NavBackStackEntry>,
    private val routeEntry: NavBackStackEntry?,
    private val saveableStateHolder: SaveableStateHolder,
    private val predictiveBackActive: MutableState<Boolean>,
    private val backStackEntries: State<List<NavBackStackEntry>>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry?) {
        val isTopLevel = transitionState.currentState == routeEntry
        // With predictive back active, or when the current state is routeEntry, the given entry is
        // used as is. Otherwise it is used only if it still matches a back-stack entry, so an
        // entry already removed gets null.
        val entrySelected =
            if (predictiveBackActive.value || isTopLevel) entry
            else backStackEntries.value.lastOrNull { entry == it }
        if (entrySelected != null)
            RenderEntry(
                entrySelected,
                saveableStateHolder,
                ContentLambda(9, entrySelected, scope)
            )
    }
}
