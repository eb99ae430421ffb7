/*
 * Reads newPin and confirmPin from the current state and only sends the snackbar effect unless
 * both are exactly six characters long and equal. Otherwise it stores the PIN, turns the PIN flag
 * on through updatePrivacySettings, then closes the sheet and clears both fields.
 */
package view.privacy

/**
 * Validates the new two-factor PIN against its confirmation and stores it.
 */
suspend fun PinSetCoroutine(viewModel: view.privacy.PrivacyViewModel) {
    val state = viewModel.currentState
    val snackbar = view.privacy.PrivacyMessage.SNACKBAR_MESSAGE
    val pin = state.newPin
    val confirm = state.confirmPin
    when {
        pin.length != 6 || confirm.length != 6 -> viewModel.sendEffect(snackbar)
        pin != confirm -> viewModel.sendEffect(snackbar)
        else -> {
            viewModel.userRepository.setTwoFactorPin(pin)
            viewModel.updatePrivacySettings { it.copy(twoStepVerificationPinEnabled = true) }
            viewModel.updateState { it.copy(isTwoStepSetupSheetVisible = false, newPin = "", confirmPin = "") }
        }
    }
}
