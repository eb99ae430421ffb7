/*
 * Maps each login event to a state update, an OTP request or navigation, and drops every event
 * while the confirm button is loading.
 */
package view

import navigation.destinations.LoginGraphDestinations

internal fun loginRedirectJob(
    redirector: LoginEvent, viewModel: AuthViewModel
): suspend () -> Unit = {
    when (redirector) {
        is OnMobileNumberChanged -> {
            if (viewModel.currentState.confirmButtonIsLoading.not()) {
                // DispatchFunction kind 23's reducer.
                viewModel.updateState { copy(mobileNumber = redirector.mobileNumber) }
            }
        }

        SendOtp -> {
            // The OTP request is launched in the view model scope, not awaited, so this callback
            // returns before the request finishes.
            if (viewModel.currentState.confirmButtonIsLoading.not()) viewModel.launchInViewModelScope {
                SendOtpCoroutine(viewModel)()
            }
        }

        LinkDevice -> {
            if (viewModel.currentState.confirmButtonIsLoading.not()) viewModel.navigate(
                LoginGraphDestinations.LinkDeviceDestination
            )
        }
    }
}
