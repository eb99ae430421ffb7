/*
 * Gets the authenticator from the navigator and, when it qualifies, runs the deferred action
 * through an authentication check. Because the call suspends, it must run inside a coroutine.
 */
package userprofile

import view.component.messageViews.DeferredAction
import auth.ListMembersEventScope
import app.resources.strings.StringAndDrawableFactory
import view.StateReducer2

class ProfileSyncEffect(
    val navigator: ListMembersEventScope,
    val action: DeferredAction,
) {
    suspend fun invoke() {
        val authenticator = navigator.authenticator()
        // Authentication is only requested when a biometric or lock credential exists.
        if (authenticator.hasBiometricOrLockCredential()) {
            authenticator.checkAndAuthenticate(action, StringAndDrawableFactory(24), StateReducer2(17))
        }
    }
}
