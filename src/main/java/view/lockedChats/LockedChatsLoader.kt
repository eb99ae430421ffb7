/*
 * Runs one authentication attempt through the session's CameraBiometricHelper. With no biometric
 * or lock credential it sends NavigationBean to the view model and stops. Otherwise it hands the
 * callbacks to checkAndAuthenticate.
 */
package view.lockedChats

import app.biometric.camera.CameraBiometricHelper
import group.ListMembersEventScope

internal class LockedChatsLoader(
    private val session: ListMembersEventScope,
    private val viewModel: LockedChatsViewModel,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) {
    suspend operator fun invoke() {
        val cameraPopup: CameraBiometricHelper = session.cameraBiometricHelper()
        if (!cameraPopup.hasBiometricOrLockCredential()) {
            viewModel.onEvent(NavigationBean)
            return
        }
        // onFailure serves both the no-credential case and the failed case, so callers cannot tell
        // them apart.
        cameraPopup.checkAndAuthenticate(
            onSuccess = onSuccess,
            onNoCredential = onFailure,
            onFailure = { onFailure() }
        )
    }
}
