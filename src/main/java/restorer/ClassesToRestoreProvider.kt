package restorer

import android.os.Bundle

import androidx.core.os.bundleOf

import restorer.l

internal class ClassesToRestoreProvider : s1.c_2 {

    // 0: saves the activity delegate's state, 1: saves the classes to restore
    private val kind: Int
    private val target: Any

    constructor(registry: s1.d_2) {
        kind = 1
        target = mutableSetOf<String>()
        // Registers itself only after both fields are set, so the registry sees an empty set.
        registry.c("androidx.savedstate.Restarter", this)
    }

    constructor(activity: l) {
        kind = 0
        target = activity
    }

    // region s1.c_2
    @Suppress("UNCHECKED_CAST")
    override fun a(): Bundle = when (kind) {
        0 -> {
            val bundle = Bundle()
            (target as l).delegate
            bundle
        }
        else -> {
            val bundle = bundleOf()
            // Copied into an ArrayList because Bundle stores string lists, not sets.
            bundle.putStringArrayList("classes_to_restore", ArrayList(target as Set<String>))
            bundle
        }
    }
    // endregion
}
