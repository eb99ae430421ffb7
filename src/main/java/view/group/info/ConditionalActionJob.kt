/*
 * Works like PermissionRequestJob but for any DeferredAction and with no view model. Because no
 * view model is involved, a missing credential ends the job silently instead of emitting an event.
 * The follow-up handlers are built with fixed arguments that never depend on the request, so every
 * deferred action shares the same post-authentication handling.
 */
package view.group.info

import auth.AuthCamera
import app.resources.strings.StringAndDrawableFactory
import view.DispatchCallbacks
import view.component.messageViews.DeferredAction
import kotlinx.coroutines.CoroutineScope
import view.group.members.ListMembersEventScope

/**
 * Checks for a credential, then authenticates for [request].
 *
 * Flow:
 * 1) Check biometric/lock credential availability.
 * 2) If unavailable → return without doing anything.
 * 3) If available → authenticate via [checkAndAuthenticate] with the follow-up handlers.
 */
public suspend fun CoroutineScope.ConditionalActionJob(
    eventScope: ListMembersEventScope,
    request: DeferredAction,
) {
    val authHelper: AuthCamera = eventScope.cameraHelper()

    if (!authHelper.hasBiometricOrLockCredential()) {
        return
    }

    authHelper.checkAndAuthenticate(
        action = request,
        onEvent = StringAndDrawableFactory(24),
        onDispatch = DispatchCallbacks(17),
    )
}
