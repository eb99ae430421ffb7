/*
 * Requests an OTP for the stored mobile number and moves the view model through request, success
 * or error states.
 */
package auth.verification

import view.storageManagement.StateSelector
import entity.ResultState
import entity.response.AuthEntity

internal suspend fun sendOtpCoroutine(viewModel: VerificationViewModel) {
    // With no number set, returns without any state change.
    val number = viewModel.getState().mobileNumber ?: return

    viewModel.prepareRequest()
    viewModel.updateState(StateSelector(15))

    when (val result = viewModel.authUseCase.sendOtp(number)) {
        is ResultState.Success<*> -> {
            val resp = result.data as AuthEntity.SendOtpResponse?
            val cooldownSeconds = resp?.getRemainSecond() ?: 120
            // Uses 120 seconds when the response or its remaining seconds is null.
            viewModel.startCountdown(cooldownSeconds)
            viewModel.updateState(StateSelector(16))
        }

        is ResultState.Error -> {
            viewModel.emitError(result.error)
            viewModel.updateState(StateSelector(17))
        }
    }
}
