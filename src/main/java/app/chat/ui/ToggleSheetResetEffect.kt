/*
 * Dispatches on the current PermissionResult and ends both active branches at DismissedState. A
 * temporary denial reports its flag and calls onHide, then waits 100 ms before resetting.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ToggleSheetResetEffect(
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
            onShow()
            onHide()
            // Granted resets right after onHide with no delay, so a repeated call finds
            // DismissedState and does nothing.
            sheetState.value = DismissedState
        }
        DismissedState -> {}
    }
}
