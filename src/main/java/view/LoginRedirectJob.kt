package view

import app.dispatch.DispatchFunction
import navigation.destinations.LoginGraphDestinations

/**
 * Every event is ignored while confirmButtonIsLoading is true. The state cast throws if the
 * current state is not a LoginState.
 */
internal fun loginRedirectJob(
    redirector: LoginEvent, viewModel: AuthViewModel
): suspend () -> Unit = {
    when (redirector) {
        is OnMobileNumberChanged -> {
            if ((viewModel.getState() as LoginState).confirmButtonIsLoading.not()) {
                viewModel.updateState(
                    DispatchFunction(redirector)
                )
            }
        }

        SendOtp -> {
            if ((viewModel.getState() as LoginState).confirmButtonIsLoading.not()) viewModel.launchInViewModelScope(
                SendOtpCoroutine(viewModel)
            )
        }

        LinkDevice -> {
            if ((viewModel.getState() as LoginState).confirmButtonIsLoading.not()) viewModel.navigateTo(
                LoginGraphDestinations.LinkDeviceDestination
            )
        }
    }
}
