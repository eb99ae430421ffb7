/*
 * Starts the device-authentication flow when the screen state shows an unlock is pending. It first
 * notifies the view model, then wraps the view model in two StateDispatcher callbacks, one for
 * success and one for failure. It then launches a LockedChatsLoader in the supplied coroutine
 * scope, and the loader drives the credential check.
 */
package view.lockedChats

import androidx.compose.runtime.State
import group.ListMembersEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//region ───────────── Side Effects ─────────────
internal class LockedChatsEffect(
    private val viewModel: LockedChatsViewModel,
    private val uiState: State<LockedChatsState>,
    private val scope: CoroutineScope,
    private val onUnlock: ListMembersEventScope
) {
    /**
     * Reads uiState.value at call time, so each call made while the condition holds launches
     * another loader.
     */
    fun run() {

        // Starts authentication only while an unlock is pending and no other unlock UI is showing.
        if (uiState.value.pendingUnlockAuth && !uiState.value.showSecretCodeUnlockSheet && !uiState.value.showNoDeviceLockDialog) {
            // Sent synchronously before the launch, so the view model receives it before any
            // authentication callback can run.
            viewModel.onEvent(CancelEvent)
            val onSuccess = StateDispatcher(viewModel, 8)

            val onFailure = StateDispatcher(viewModel, 9)

            // The loader suspends, so it runs in scope and run returns as soon as the coroutine is
            // launched.
            scope.launch {
                LockedChatsLoader(
                    session = onUnlock,
                    viewModel = viewModel,
                    onSuccess = onSuccess,
                    onFailure = onFailure
                ).invoke()
            }
        }
    }
}
//endregion
