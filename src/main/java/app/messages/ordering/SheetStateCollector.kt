/*
 * Watches a bottom sheet's visibility and calls onShown or onHidden each time it changes.
 */
package app.messages.ordering

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

// Reports every change of the sheet's visibility after the initial value.
suspend fun collectSheetState(
    sheetState: ModalBottomSheetState,
    item: androidx.navigation.NavBackStackEntry,
    onShown: State<*>,
    onHidden: State<*>
) {
    // Distinct values and dropping the first skip repeats and the starting state; true selects
    // onShown, false onHidden.
    snapshotFlow { sheetState.isVisible }
        .distinctUntilChanged()
        .drop(1)
        .collect(MessageFlowCollector(item, onShown, onHidden, 0))
}
