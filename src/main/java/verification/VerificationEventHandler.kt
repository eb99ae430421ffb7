/*
 * Maps one verification event to state updates and view-model calls, one event per handler
 * instance. Typed and SMS-received codes are stored, then verified once six characters exist;
 * resend restarts the countdown from the send result; confirm launches verification directly. Most
 * branches return early while a confirmation is loading, so a pending request is not duplicated.
 */
package verification

import entity.ResultState

class VerificationEventHandler(
    private val viewModel: VerificationViewModel,
    private val event: VerificationEvent,
) {

    suspend fun handle() {
        when (event) {
            is OtpEntered -> {
                // Ignore new input while a verification is in flight, leaving the stored code
                // unchanged.
                if (viewModel.currentState.confirmButtonIsLoading)
                    return

                viewModel.updateState { copy(otp = event.otp) }
                viewModel.verifyOtpIfComplete(event.otp)
            }

            is OnOtpReceived -> {
                if (viewModel.currentState.confirmButtonIsLoading)
                    return

                viewModel.updateState { copy(otp = event.otp) }
                viewModel.verifyOtpIfComplete(event.otp)
            }

            BackPressed -> {
                viewModel.emitNavigateHome()
            }

            ResendClicked -> {
                val currentState = viewModel.currentState

                if (currentState.confirmButtonIsLoading)
                    return
                // The countdown must have reached zero; for example, with 37 seconds remaining the
                // click does nothing.
                if (!currentState.canResend)
                    return

                viewModel.launchSafely {
                    val mobileNumber = viewModel.currentState.mobileNumber
                        ?: return@launchSafely

                    viewModel.emitBack()
                    viewModel.updateState { copy(otp = null) }

                    when (val result = viewModel.authUseCase.sendOtp(mobileNumber)) {
                        is ResultState.Success -> {
                            val response = result.data
                            // Falls back to 120 seconds when the response or its remaining-seconds
                            // value is null.
                            val backendRemainSecond = response?.remainSecond ?: 120

                            viewModel.startCountdown(backendRemainSecond)
                            viewModel.updateState { copy(confirmButtonIsLoading = false) }
                        }

                        is ResultState.Error -> {
                            viewModel.emitError(result.error)
                            viewModel.updateState { copy(confirmButtonIsLoading = false) }
                        }
                    }
                }
            }

            ConfirmClicked -> {
                if (viewModel.currentState.confirmButtonIsLoading)
                    return

                viewModel.launchSafely { VerifyOtpCoroutine(viewModel) }
            }
        }
    }
}
