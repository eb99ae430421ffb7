/*
 * Supplies saved state to a SavedStateRegistry. The kind field, fixed by whichever constructor is
 * used, decides what saveState returns.
 */
package restorer

import android.os.Bundle

import androidx.core.os.bundleOf

import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistry

internal class ClassesToRestoreProvider : SavedStateRegistry.SavedStateProvider {

    // 0: saves the activity delegate's state, 1: saves the classes to restore
    private val kind: Int
    private val target: Any

    /**
     * The provider registers itself under the Restarter key, so the registry calls saveState when
     * it saves state.
     */
    constructor(registry: SavedStateRegistry) {
        kind = 1
        target = mutableSetOf<String>()
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    constructor(activity: AppCompatActivity) {
        kind = 0
        target = activity
    }

    // region SavedStateRegistry.SavedStateProvider
    @Suppress("UNCHECKED_CAST")
    override fun saveState(): Bundle = when (kind) {
        0 -> {
            val bundle = Bundle()
            (target as AppCompatActivity).delegate
            bundle
        }
        else -> {
            val bundle = bundleOf()
            // The set is copied into an ArrayList because putStringArrayList needs one. The copy
            // is stored under "classes_to_restore", and an empty set saves an empty list.
            bundle.putStringArrayList("classes_to_restore", ArrayList(target as Set<String>))
            bundle
        }
    }
    // endregion
}
