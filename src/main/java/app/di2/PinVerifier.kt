/*
 * Checks the typed PIN against the repository and acts on the result. On success it updates the
 * view and starts the mode change; on a wrong or locked result it applies the PinUiState variant
 * of the matching transform.
 */
package app.di2

import dataModel.TwoFactorPinResult

suspend fun ChatInfoMapper.PinVerifier() {
    val uiState = state.value
    // only a complete 6-digit PIN is checked
    if (uiState.pinInput.length != 6) return
    // With no pending mode there is nothing to confirm, so the check is skipped.
    val mode = uiState.pinMode ?: return
    val pin = uiState.pinInput
    when (val verify = userRepository.verifyTwoFactorPin(pin)) {
        TwoFactorPinResult.Success -> {
            updateView(ViewStateUpdater(13))
            launchTask { ChangePinModeTask(mode) }
        }
        is TwoFactorPinResult.Wrong -> {
            updateView(WrongPinUpdate(verify, 0))
        }
        is TwoFactorPinResult.Locked -> {
            updateView(LockedPinUpdate(verify, 0))
        }
    }
}
