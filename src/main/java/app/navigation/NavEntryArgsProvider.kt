/*
 * Computes a value from a back stack entry according to kind. Kind 0 rebuilds a SavedStateHandle
 * from the entry's saved bundle and wraps it as Koin parameters. Any other kind returns the entry's
 * SavedStateHandle.
 */
package app.navigation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.parametersOf

/** Supplies values derived from a back stack entry, selected by [kind]. */
class NavEntryArgsProvider(
    val entry: androidx.navigation.NavBackStackEntry,
    val kind: Int
) : () -> Any? {

    @Suppress("DEPRECATION")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val bundle: Bundle? = entry.arguments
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
        // The getter throws IllegalStateException unless the entry is created and not yet destroyed.
        else -> entry.savedStateHandle
    }
}
