/*
 * Watches a modal sheet's visibility and calls the shown or hidden callback with the given back
 * stack entry each time it changes.
 */
package app.bottomSheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

@OptIn(ExperimentalMaterialApi::class)
suspend fun SheetVisibilityCollector(sheetState: ModalBottomSheetState, entry: NavBackStackEntry, onShownState: State<(NavBackStackEntry) -> Unit>, onHiddenState: State<(NavBackStackEntry) -> Unit>){
    // drop(1) skips the visibility value present when collection starts, so only later changes
    // fire. distinctUntilChanged keeps repeated equal values from firing again.
    snapshotFlow(sheetState::isVisible)
        .distinctUntilChanged()
        .drop(1)
        .collect { isVisible ->
            if (isVisible) {
                // The callback is read from State when it fires, so the most recent lambda runs.
                onShownState.value(entry)
            } else {
                onHiddenState.value(entry)
            }
        }
}
