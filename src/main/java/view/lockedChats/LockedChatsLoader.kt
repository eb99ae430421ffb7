/*
 * Runs one authentication attempt through the device's own lock (AppBiometricManager). With no biometric
 * or lock credential it sends NavigationBean to the view model and stops. Otherwise it shows the prompt and
 * calls onSuccess or onFailure with its outcome.
 */
package view.lockedChats

import app.ui.text.AppBiometricManager

internal class LockedChatsLoader(
    private val session: AppBiometricManager,
    private val viewModel: LockedChatsViewModel,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) {
    suspend operator fun invoke() {
        if (!session.canAuthenticate()) {
            viewModel.onEvent(NavigationBean)
            return
        }
        // onFailure serves both the failed and the cancelled prompt, so callers cannot tell them apart.
        if (session.authenticate()) onSuccess() else onFailure()
    }
}
