package app.chat

import security.CameraHelperProvider

/**
 * Runs the lock check before continuing. Without a biometric or lock
 * credential on the device, [ToggleNotifyEvent] is sent right away.
 */
suspend fun ChatPageViewModel.chatLoadContinuation(
    cameraHelperProvider: CameraHelperProvider,
    onAuthenticated: () -> Unit
) {
    val cameraHelper = cameraHelperProvider.get()
    if (!cameraHelper.hasBiometricOrLockCredential()) {
        // No lock configured on this device — nothing to gate.
        onEvent(ToggleNotifyEvent)
        return
    }
    cameraHelper.checkAndAuthenticate(
        onAuthenticated,
        { onEvent(ToggleNotifyEvent) },
        { dispatchViewEvent?.invoke(ShowToastEvent("Authentication failed: $it")) }
    )
}
