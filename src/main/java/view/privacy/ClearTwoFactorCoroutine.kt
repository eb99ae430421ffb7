package view.privacy

/**
 * Runs the two-step [intent] once no PIN check stands in the way (no stored PIN, or the PIN was
 * verified): [ChatAction.TurnOff] clears the stored PIN and switches the setting off;
 * [ChatAction.ChangePin] opens the setup sheet with both PIN fields empty. Either way the options
 * sheet and the PIN prompt close.
 */
internal suspend fun PrivacyViewModel.clearTwoFactor(intent: ChatAction) {
    updateState {
        copy(isTwoStepOptionsSheetVisible = false, isTwoStepVerifySheetVisible = false, verifyPinIntent = null, verifyPinInput = "", verifyPinError = null)
    }
    when (intent) {
        ChatAction.TurnOff -> {
            // The stored PIN is cleared before the setting is switched off.
            userRepository.clearTwoFactorPin()
            updatePrivacySettings { it.copy(twoStepVerificationPinEnabled = false) }
        }
        ChatAction.ChangePin -> {
            updateState { copy(isTwoStepSetupSheetVisible = true, newPin = "", confirmPin = "") }
        }
    }
}
