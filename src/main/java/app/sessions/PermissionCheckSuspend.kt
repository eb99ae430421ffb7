package app.sessions

import app.biometric.BiometricAuthenticator
import app.biometric2.ContextHolder
import app.callbacks.ViewModelCallback
import app.dispatch.DispatchFunction
import navigation.DestinationSupplier

suspend fun PermissionCheckSuspend(store: ContextHolder, viewModel: SessionsViewModel) {
    val authenticator = BiometricAuthenticator(store.context, 1)
    // A device with neither a biometric nor a screen lock passes without a prompt, as on the
    // sessions page (AppBiometricManager): the camera opens and prepareAuthentication is never reached.
    if (!authenticator.canAuthenticate()) {
        CameraMlClicked.also { viewModel.onEvent(it) }
        return
    }

    authenticator.prepareAuthentication(
        ViewModelCallback(viewModel, 10),
        onTrigger = DestinationSupplier(18),
        onCallback = DispatchFunction(viewModel, 9),
    )
}
