@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
/*
 * Undoes, when its DisposableEffect leaves the composition, what the effect set up; kind picks the
 * branch and first, second and third hold what that branch removes. Kind 0: the keep-screen-on
 * effect (lifecycle owner, its observer, the KeepScreenOnController), which stops observing and
 * lets the screen sleep. Kind 2: navigation-compose's dialog host (the DialogNavigator, the dialog's
 * back stack entry and the list of entries still to dispose), which completes the entry's transition
 * and drops it from the list.
 */
package app.notify

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

class KeepScreenOnDisposer(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : DisposableEffectResult {

    override fun dispose() {
        when (kind) {
            0 -> {
                (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
                (third as KeepScreenOnController).applyMode(VisibilityMode.Off, false)
            }
            else -> {
                val entry = second as NavBackStackEntry
                (first as DialogNavigator).onTransitionComplete(entry)
                (third as SnapshotStateList<NavBackStackEntry>).remove(entry)
            }
        }
    }
}
