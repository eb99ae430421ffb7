package view.privacy

import dataModel.TwoFactorPinResult
import entity.ResultState
import strings.StdStringResources

/**
 * Verifies the entered two-factor PIN and, once it is accepted, runs the pending action.
 */
suspend fun PinVerifyCoroutine(viewModel: view.privacy.PrivacyViewModel) {
    val s = viewModel.state.value
    // Only a PIN of exactly six characters is checked. Any other length returns without calling
    // the repository or setting an error.
    if (s.verifyPinInput.length != 6) return
    // With no pending action there is nothing to unlock, so the PIN is not verified at all.
    val options = s.verifyPinIntent ?: return
    when (val r = viewModel.userRepository.verifyTwoFactorPin(s.verifyPinInput)) {
        TwoFactorPinResult.Success -> {
            viewModel.updateState { it.copy(showVerifyPinDialog = false, verifyPinError = null) }
            // The dialog closes first. The pending action then runs in its own view-model-scope
            // coroutine, not in this one.
            viewModel.launchInViewModelScope {
                when (options) {
                    PrivacyOptionKey.TWO_FACTOR_VERIFICATION -> {
                        viewModel.userRepository.disableTwoFactorPin()
                        viewModel.updatePrivacySettings { s2 ->
                            s2.copy(twoFactorEnabled = false)
                        }
                    }
                    PrivacyOptionKey.ACCOUNT_DELETE -> {
                        val result = viewModel.userRepository.deleteAccount()
                        if (result is ResultState.Success) {
                            viewModel.sendEffect(
                                view.privacy.PrivacyEffect.ShowInfoDialog {
                                    StdStringResources.successAccountDeletion.toImmutableWrapUiText()
                                }
                            )
                            // The pending intent and input are cleared only after a successful
                            // deletion. On error both are kept.
                            viewModel.updateState { it.copy(verifyPinIntent = null, verifyPinInput = "") }
                        } else {
                            val e = result as ResultState.Error
                            viewModel.sendEffect(
                                view.privacy.PrivacyEffect.ShowErrorDialog(
                                    toImmutableWrapUiText(e.error.errorDetailsOrMessage)
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
        is TwoFactorPinResult.Wrong -> {
            // Both Wrong and Locked only show the message. The input and the pending intent stay
            // as they were.
            viewModel.updateState { it.copy(verifyPinError = r.message) }
        }
        is TwoFactorPinResult.Locked -> {
            viewModel.updateState { it.copy(verifyPinError = r.message) }
        }
    }
}
