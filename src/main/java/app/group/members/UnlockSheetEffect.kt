/*
 * Runs the device lock check for a pending locked chat and reports each outcome to the view model.
 * StartLockAuth is sent first, then a launched coroutine checks for a lock credential and routes
 * success, failure or error.
 */
package app.group.members

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the device unlock for a pending locked chat unless the secret code sheet
 * or the no-device-lock dialog is already shown.
 * Falls back to the secret code unlock sheet when authentication reports an error.
 */
internal suspend fun unlockSheetEffect(
    state: State<ListMembersGroupState>,
    navScope: ListMembersEventScope,
    scope: CoroutineScope,
    viewModel: GroupMembersViewModel,
) {
    if (state.value.pendingLockAuthChatId == null) return
    // Returning while either fallback is showing keeps the prompt from opening again over it.
    if (state.value.showSecretCodeUnlockSheet || state.value.showNoDeviceLockDialog) return
    viewModel.onEvent(StartLockAuth)
    val onAuthenticated = { viewModel.onLockAuthSucceeded() }
    scope.launch {
        val cameraHelper = navScope.getCameraHelper()
        if (!cameraHelper.hasBiometricOrLockCredential()) {
            viewModel.onEvent(ShowNoDeviceLockDialog)
            return@launch
        }
        cameraHelper.checkAndAuthenticate(
            onAuthenticated,
            { viewModel.onLockAuthFailed() },
            { _: String -> viewModel.onEvent(ShowSecretCodeUnlockSheet) },
        )
    }
}
