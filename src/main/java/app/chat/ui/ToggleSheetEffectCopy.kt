/*
 * Reads sheetState once and branches on it, and only the DeniedTemporary branch writes the state
 * back.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ToggleSheetEffectCopy(
    onValue: (Boolean) -> Unit,
    onHide: () -> Unit,
    onShow: () -> Unit,
    sheetState: MutableState<PermissionResult>
) {
    when (val state = sheetState.value) {
        is DeniedTemporary -> {
            onValue(state.temporaryDenied)
            onHide()
            // The reset to DismissedState waits 100 ms after onHide, and the caller stays
            // suspended for that time.
            delay(100L)
            sheetState.value = DismissedState
        }
        Granted -> {
            // Granted calls onShow before onHide and never resets sheetState.
            onShow()
            onHide()
        }
        DismissedState -> {}
    }
}
