/*
 * Validates the login form's mobile number and optional email, then requests a one-time code; on
 * success it stores the number and navigates to verification with the code's lifetime. Loading is
 * switched on before the request and switched off again for both outcomes.
 */
package view

import entity.ResultState
import app.model.ErrorMessage
import app.model.ErrorType
import navigation.destinations.LoginGraphDestinations
import strings.AuthStrings

class SendOtpCoroutine(
    private val viewModel: AuthViewModel,
) {
    suspend operator fun invoke() {
        val state = viewModel.currentState
        val formatted = state.mobileNumber.orEmpty()
        // An invalid mobile number makes invoke return silently, with no message and no request.
        if (!LoginState.MOBILE_REGEX.matches(formatted)) {
            return
        }

        val trimmedEmail = state.email.orEmpty().trim()
        val normalizedEmail =
            when {
                // Email stays null when email login is off or the field is blank, so the request
                // goes without it.
                !state.isEmailLoginActive || trimmedEmail.isEmpty() -> null
                else -> {
                    val validEmail = LoginState.EMAIL_REGEX.matches(trimmedEmail)
                    if (!validEmail) {
                        viewModel.showMessage(ErrorMessage(AuthStrings.invalidEmail, ErrorType.ERROR))
                        return
                    }
                    trimmedEmail
                }
            }

        // Number is sent with the country calling code prefix
        val mobile = "+98$formatted"

        viewModel.emitBack()
        viewModel.updateState { copy(confirmButtonIsLoading = true) }

        when (val res = viewModel.authUseCase.sendOtp(mobile, normalizedEmail)) {
            is ResultState.Success -> {
                viewModel.userRepository.setMobileNumber(mobile)
                // Falls back to 120 seconds when the response data or its remaining time is
                // missing.
                val expiration = res.data?.remainSecond ?: 120

                viewModel.showInfo(
                    destination =
                        LoginGraphDestinations.VerificationDestination(
                            mobileNumber = mobile,
                            initialRemainSecond = expiration,
                        ),
                )
                viewModel.updateState { copy(confirmButtonIsLoading = false) }
            }

            is ResultState.Error -> {
                viewModel.emitError(res.error)
                viewModel.updateState { copy(confirmButtonIsLoading = false) }
            }
        }
    }
}
