/*
 * Checks for device authentication: with no biometric or lock credential it reports AuthFailed to
 * onState at once. Otherwise it starts authentication and sends either outcome to onState.
 */
package app.groupchat

import view.component.messageViews.CallbackRouter

class ConnectionStateCollector(
    private val source: auth.ListMembersEventScope,
    private val onState: (Any?) -> Unit,
    private val scope: ClickHandler
) {
    suspend fun collect() {
        val camera = source.cameraHelper
        if (!camera.hasBiometricOrLockCredential()) {
            onState.invoke(AuthFailed)
            return
        }
        camera.checkAndAuthenticate(
            activity = scope,
            onSuccess = ClickHandler(onState, 2),
            onFailure = CallbackRouter(onState, 28)
        )
    }
}
