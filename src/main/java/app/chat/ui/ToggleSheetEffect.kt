/*
 * Acts once on the current PermissionResult: a temporary denial passes its flag to onValue, calls
 * onHide, suspends 100 ms and then sets DismissedState, while DismissedState does nothing.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ToggleSheetEffect(
    onValue: (Boolean) -> Unit,
    onHide: () -> Unit,
    onShow: () -> Unit,
    sheetState: MutableState<PermissionResult>
) {
    when (val state = sheetState.value) {
        is DeniedTemporary -> {
            onValue(state.temporaryDenied)
            onHide()
            delay(100L)
            sheetState.value = DismissedState
        }
        Granted -> {
            // Granted leaves sheetState unchanged, so a second call with the same state runs
            // onShow and onHide again.
            onShow()
            onHide()
        }
        DismissedState -> {}
    }
}
