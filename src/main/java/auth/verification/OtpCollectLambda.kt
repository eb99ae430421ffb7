package auth.verification

/**
 * Describes what happened on the verification screen and how the view model should react.
 *
 * The current state is read from [viewModel] each time it is checked.
 */
internal class OtpCollectLambda(
    private val from: VmVerificationEvent,
    private val viewModel: VerificationViewModel,
) {
    /**
     * Execute this lambda.
     */
    suspend operator fun invoke() {
        // Each branch reads viewModel.state afresh, so the loading check sees changes made by
        // earlier events.
        when (from) {
            is VmVerificationEvent.CollectOtpState -> {
                // While a confirmation is loading, the typed code is dropped, so neither state.otp
                // nor a second submit changes.
                if (viewModel.state.confirmButtonIsLoading) return
                viewModel.mutateMutableState { it.copy(otp = from.otp) }
                VerificationViewModel.submitOtpIfComplete(viewModel, from.otp)
            }

            is VmVerificationEvent.CollectAutofilledOtp -> {
                if (viewModel.state.confirmButtonIsLoading) return
                viewModel.mutateMutableState { it.copy(otp = from.otp) }
                VerificationViewModel.submitOtpIfComplete(viewModel, from.otp)
            }

            VmVerificationEvent.CollectNavigateBack -> {
                viewModel.navigateBack()
            }

            VmVerificationEvent.CollectResendCommand -> {
                // Resend is refused while confirming or while the cooldown is above zero.
                if (viewModel.state.confirmButtonIsLoading || !viewModel.state.canResend) return
                viewModel.launchInViewModelScope(ResendOtpSubmit(viewModel))
            }

            VmVerificationEvent.CollectVerifyCommand -> {
                if (viewModel.state.confirmButtonIsLoading) return
                viewModel.launchInViewModelScope(ShowOtpSubmit(viewModel))
            }
        }
    }
}
