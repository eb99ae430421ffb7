package app.util2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.bottomSheet.SheetEntryContent
import app.bottomSheet.SheetVisibilityCollector

// The bottom-sheet navigator's sheet content; the sheet-visibility
// collector is SheetVisibilityCollector and the owners come from navigation-compose's LocalOwnersProvider.
@Composable
fun ColumnScope.SheetContentHost(entry: NavBackStackEntry?, sheetState: ModalBottomSheetState, saveableStateHolder: SaveableStateHolder, onSheetShown: (NavBackStackEntry) -> Unit, onSheetDismissed: (NavBackStackEntry) -> Unit) {
    if (entry == null) return
    // The effect is keyed only on sheetState and entry. Reading the callbacks through
    // updated state lets it call the latest ones without restarting when they change.
    val currentOnShown = rememberUpdatedState(onSheetShown)
    val currentOnDismissed = rememberUpdatedState(onSheetDismissed)

    LaunchedEffect(sheetState, entry) {
        SheetVisibilityCollector(
            sheetState = sheetState,
            entry = entry,
            onShownState = currentOnShown,
            onHiddenState = currentOnDismissed,
        )
    }

    entry.LocalOwnersProvider(saveableStateHolder) {
        SheetEntryContent(this@SheetContentHost, entry)
    }
}
