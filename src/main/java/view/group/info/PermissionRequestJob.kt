/*
 * Runs the second half of the camera flow started by LaunchOnValidStateJob. It takes the
 * AuthCamera from the event scope and checks for a credential: if there is none, it sends an event
 * to the view model; otherwise it passes the caller's ClearItemsCommand to checkAndAuthenticate.
 */
package view.group.info

import auth.AuthCamera
import kotlinx.coroutines.CoroutineScope
import view.group.members.ListMembersEventScope

/**
 * Checks for a credential, then authenticates and handles events.
 *
 * Flow:
 * 1) Check biometric/lock credential availability.
 * 2) If unavailable → emit [DeleteChatCommand] and return.
 * 3) If available → authenticate via [AuthCamera] with [callback] and the follow-up handlers.
 */
public suspend fun CoroutineScope.PermissionRequestJob(
    eventScope: ListMembersEventScope,
    viewModel: GroupInfoViewModel,
    callback: ClearItemsCommand,
) {
    val authHelper: AuthCamera = eventScope.cameraHelper()

    if (!authHelper.hasBiometricOrLockCredential()) {
        viewModel.onEvent(DeleteChatCommand)
        return
    }

    // Only the action comes from the caller; both follow-up handlers are built here from the same
    // view model.
    authHelper.checkAndAuthenticate(
        action = callback,
        onEvent = ClearItemsCommand(viewModel, 3),
        onDispatch = EditResponseCoroutine(viewModel, 7),
    )
}
