package view.privacy

import dataModel.TwoFactorPinResult

/**
 * Verifies the entered two-factor PIN and, once it is accepted, runs the pending action.
 */
suspend fun PinVerifyCoroutine(viewModel: view.privacy.PrivacyViewModel) {
    val state = viewModel.currentState
    // Only a PIN of exactly six characters is checked. Any other length returns without calling
    // the repository or setting an error.
    if (state.verifyPinInput.length != 6) return
    // With no pending action there is nothing to unlock, so the PIN is not verified at all.
    val intent = state.verifyPinIntent ?: return
    when (val result = viewModel.userRepository.verifyTwoFactorPin(state.verifyPinInput)) {
        TwoFactorPinResult.Success -> {
            // The prompt closes and the pending action runs in its own view-model-scope
            // coroutine, not in this one.
            viewModel.launchInViewModelScope { viewModel.clearTwoFactor(intent) }
        }
        // Wrong and Locked clear the input and show their LockState; the pending intent stays.
        is TwoFactorPinResult.Wrong -> {
            viewModel.updateState { it.copy(verifyPinInput = "", verifyPinError = Wrong(result.remainingAttempts)) }
        }
        is TwoFactorPinResult.Locked -> {
            // Milliseconds are rounded up to whole seconds: 1001 ms gives 2.
            viewModel.updateState { it.copy(verifyPinInput = "", verifyPinError = Locked(((result.remainingMs + 999) / 1000).toInt())) }
        }
    }
}
