/*
 * Acts once on a PermissionResult. A denial calls onDenied with its flag and then onFinished, and
 * after 100 ms resets to DismissedState. Granted calls onGranted and onFinished and stays set, and
 * DismissedState does nothing.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

public suspend fun PermissionRecheckEffect(onDenied: (Boolean) -> Unit, onFinished: () -> Unit, onGranted: () -> Unit, result: MutableState<PermissionResult>) {
    when (val current = result.value) {
        is DeniedTemporary -> {
            onDenied(current.temporaryDenied)
            onFinished()
            delay(100)
            result.value = DismissedState
        }
        Granted -> {
            onGranted()
            onFinished()
        }
        DismissedState -> {
        }
    }
}
