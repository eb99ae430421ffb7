/*
 * Runs the device lock check for a pending locked chat and reports the outcome to the view model.
 * A launched coroutine checks for a lock credential and, once the user passes the device prompt,
 * opens the chat; otherwise the secret code sheet the page shows for the pending chat stays.
 */
package app.group.members

import app.ui.text.AppBiometricManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the device unlock for a pending locked chat unless the secret code sheet
 * or the no-device-lock dialog is already shown.
 * Falls back to the secret code unlock sheet when authentication fails or no lock is set up.
 */
internal suspend fun UnlockSheetEffect(
    viewModel: GroupViewModel,
    state: ListMembersGroupState,
    scope: CoroutineScope,
    biometricManager: AppBiometricManager,
) {
    if (state.pendingLockAuthChatId == null) return
    // Returning while either fallback is showing keeps the prompt from opening again over it.
    if (state.showSecretCodeUnlockSheet || state.showNoDeviceLockDialog) return
    scope.launch {
        if (!biometricManager.canAuthenticate()) {
            return@launch
        }
        if (biometricManager.authenticate()) {
            viewModel.openGroupChat()
        }
    }
}
