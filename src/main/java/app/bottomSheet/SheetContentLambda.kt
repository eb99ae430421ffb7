package app.bottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.navigation.NavBackStackEntry
import app.qrcode.QRCodeScreenContent
import app.qrcode.QRCodeState
import app.time.format.RelativeTimeExtensionsKt
import androidx.compose.runtime.currentComposer
import app.util2.SheetContentHost
import dataModel.Call
import kotlinx.coroutines.flow.MutableStateFlow
import view.callDetail.HistoryDateSection

// Mode 0 is the bottom sheet content, mode 1 the QR code screen body,
// any other mode the date section of the call detail list.
public fun SheetContentLambda(target: Any, mode: Int): @Composable Any.() -> Unit = {
    when (mode) {
        0 -> {
            val navigator = target as BottomSheetNavigator
            val scope = this as ColumnScope
            val saveableStateHolder = rememberSaveableStateHolder()
            // Reading visibleState here makes the content recompose once the navigator attaches,
            // swapping the empty flows for the navigator's own.
            val transitionsInProgress = (
                if (navigator.visibleState.value) navigator.navigatorState.transitionsInProgress
                else MutableStateFlow(emptySet<NavBackStackEntry>())
                ).collectAsState()
            val backStack = if (navigator.visibleState.value) navigator.navigatorState.backStack else MutableStateFlow(emptyList<NavBackStackEntry>())
            val producer = remember(navigator) { SheetStateProducer(navigator) }
            // Keyed on backStack, so the producer restarts when the flow it reads is replaced.
            val retainedEntry = produceState<NavBackStackEntry?>(null, backStack, producer)
            // Show the sheet whenever there is an entry to display
            if (retainedEntry.value != null) {
                val showSheet = remember(navigator) { SheetShowCoroutine(navigator) }
                // The show call restarts each time the displayed entry changes.
                LaunchedEffect(retainedEntry.value, showSheet)
            }
            val entry = retainedEntry.value
            // Both callbacks keep the State, not its value, so they see the latest transitions
            // when invoked.
            val onSheetShown = remember(transitionsInProgress, navigator) {
                SheetBackStackObserver(navigator, transitionsInProgress, 0)
            }
            val onSheetDismissed = remember(transitionsInProgress, navigator) {
                SheetBackStackObserver(navigator, transitionsInProgress, 1)
            }
            scope.SheetContentHost(entry, navigator.sheetState, saveableStateHolder, onSheetShown, onSheetDismissed)
        }
        1 -> {
            QRCodeScreenContent(target as QRCodeState)
        }
        else -> {
            val calls = target as List<Call>
            // first() throws on an empty list, so at least one call is required; the header uses
            // the first call's date.
            // The date formatter is Java, so it takes the composer explicitly.
            HistoryDateSection(RelativeTimeExtensionsKt.formatMessageDateFullLocalized(calls.first().createdAt, currentComposer), calls)
        }
    }
}
