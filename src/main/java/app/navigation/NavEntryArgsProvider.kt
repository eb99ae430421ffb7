/*
 * Computes a value from a back stack entry according to kind. Kind 0 rebuilds a SavedStateHandle
 * from the entry's saved bundle and wraps it as Koin parameters. Any other kind resolves an o1.b_2
 * from the entry's state and returns its e.
 */
package app.navigation

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.h0_2
import org.koin.core.parameter.parametersOf

/** Supplies values derived from a back stack entry, selected by [kind]. */
class NavEntryArgsProvider(
    val entry: androidx.navigation.NavBackStackEntry,
    val kind: Int
) : () -> Any? {

    @Suppress("DEPRECATION")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val bundle: Bundle? = entry.X.a()
            // With no saved bundle the handle starts empty rather than failing.
            val handle = if (bundle == null) {
                SavedStateHandle()
            } else {
                val classLoader = SavedStateHandle::class.java.classLoader!!
                // The class loader is set before any value is read, so parcelable values are
                // unpacked with the loader of the SavedStateHandle class.
                bundle.classLoader = classLoader
                val values = buildMap<String, Any?>(bundle.size()) {
                    for (key in bundle.keySet()) {
                        put(key!!, bundle.get(key))
                    }
                }
                SavedStateHandle(values)
            }
            parametersOf(handle)
        }
        else -> {
            val state = entry.X
            // Both checks throw IllegalStateException: the entry must already be created and not
            // yet destroyed.
            check(state.i) {
                "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
            }
            check(state.j.d != Lifecycle.State.DESTROYED) {
                "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."
            }
            val owner = state.m.value as h0_2
            (io.sentry.hints.i_2.t(state.a_3, owner, 4).a(o1.b_2::class) as o1.b_2).e
        }
    }
}
