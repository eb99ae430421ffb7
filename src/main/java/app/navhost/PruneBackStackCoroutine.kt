package app.navhost

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State

import app.collections.FloatStateMap
import app.navigation2.ActionCallbacks

import androidx.navigation.NavBackStackEntry

/**
 * Once the transition has settled and its target matches the holder's target (or no target is set),
 * passes every entry of [entriesState] to [backStackRemover] and drops all keys of [staleKeysMap]
 * other than the target entry's.
 */
internal suspend fun pruneBackStack(
    transition: Transition<NavBackStackEntry>,
    backStackHolder: ActionCallbacks,
    staleKeysMap: FloatStateMap<String>,
    entriesState: State<List<NavBackStackEntry>>,
    backStackRemover: BackStackRemover
) {
    transition.run {
        // Nothing is removed while the transition is still moving or while the holder points at a
        // different target.
        if (currentState == targetState &&
            (backStackHolder.targetHolder.value == null || targetState == backStackHolder.targetHolder.value)
        ) {
            entriesState.value.forEach { entry ->
                backStackRemover.backStack().remove(entry)
            }
            // Only the key equal to targetState.id survives.
            staleKeysMap.removeIf { key, _ -> key != targetState.id }
        }
    }
}
