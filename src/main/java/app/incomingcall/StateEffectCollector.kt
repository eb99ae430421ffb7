/*
 * Runs one-time side effects for the current access state and then sets it to DismissedState, so a
 * later call with DismissedState does nothing. DeniedTemporary passes its visibility to the callback.
 * Granted calls onStart and then onComplete.
 */
package app.incomingcall

import androidx.compose.runtime.MutableState
import app.chat.ui.DeniedTemporary
import app.chat.ui.DismissedState
import app.chat.ui.Granted
import app.chat.ui.PermissionResult
import kotlinx.coroutines.delay

/**
 * Обрабатывает текущее состояние [state]: вызывает нужные колбэки
 * и переключает state в DismissedState (для DeniedTemporary — после короткой задержки).
 */
private suspend fun StateEffectCollector(
    onVisibilityChanged: (Boolean?) -> Unit,
    onComplete: () -> Unit,
    onStart: () -> Unit,
    state: MutableState<PermissionResult>
) {
    when (val current = state.value) {
        is DeniedTemporary -> {
            onVisibilityChanged(current.temporaryDenied)
            onComplete()
            // Suspends for 100 ms before the switch, so observers of state still see DeniedTemporary
            // during that window; Granted switches at once.
            delay(100)
            state.value = DismissedState
        }

        Granted -> {
            onStart()
            onComplete()
            state.value = DismissedState
        }

        DismissedState -> {}
    }
}
