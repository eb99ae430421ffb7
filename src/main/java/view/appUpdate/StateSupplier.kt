package view.appUpdate

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

/**
 * Reads the State only when invoked, not when passed, so callers see current values.
 */
internal val StateSupplierFloatValue = { state: State<Float> -> state.value }

// Keeps only the back stack entries handled by the composable navigator
internal val StateSupplierComposableVisible = { state: State<List<NavBackStackEntry>> ->
    state.value.filter { it.destination.navigatorName == "composable" }
}
