/*
 * Starts the device-authentication flow when the screen state shows an unlock is pending. It first
 * notifies the view model, then makes two callbacks that send it one event each, one for success
 * and one for failure. It then launches a LockedChatsLoader in the supplied coroutine scope, and
 * the loader drives the credential check.
 */
package view.lockedChats

import androidx.compose.runtime.State
import app.ui.text.AppBiometricManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//region ───────────── Side Effects ─────────────
internal class LockedChatsEffect(
    private val viewModel: LockedChatsViewModel,
    private val uiState: State<LockedChatsState>,
    private val scope: CoroutineScope,
    private val onUnlock: AppBiometricManager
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
            val onSuccess = { viewModel.onEvent(ClearCodeEvent) }

            val onFailure = { viewModel.onEvent(ImageEditState) }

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
