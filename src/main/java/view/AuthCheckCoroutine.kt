/*
 * Checks that the device has a biometric or lock credential and, if it does, asks the lock helper
 * to authenticate, calling onDone on success.
 */
package view

import app.resources.strings.StringAndDrawableFactory
import lock.ListMembersEventScope

class AuthCheckCoroutine(
    private val repository: ListMembersEventScope,
    private val onResult: (Any) -> Unit,
    private val onDone: () -> Unit,
    private val unused: Any?,
) {
    suspend operator fun invoke() {
        val helper = repository.lockHelper()
        // Without any biometric or lock credential the caller is told to show the no-lock state
        if (!helper.hasBiometricOrLockCredential()) {
            onResult(NoDeviceLockAction)
            return
        }
        // onResult is used only for the missing-credential case; success is reported solely
        // through onDone.
        helper.checkAndAuthenticate(
            onSuccess = onDone,
            title = StringAndDrawableFactory(24),
            reason = StateReducer2(17),
        )
    }
}
