/*
 * Starts the camera authentication flow from one snapshot of GroupInfoState: if the snapshot
 * passes all three checks, it sends PermissionType.Camera to the view model and then starts
 * PermissionRequestJob with a ClearItemsCommand as its action.
 */
package view.group.info

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import view.group.members.ListMembersEventScope

/**
 * Extension to launch the permission request pipeline.
 *
 * Proceeds only if [GroupInfoState.groupName] is non-null and we are
 * neither leaving nor authenticating; otherwise does nothing.
 */
public fun CoroutineScope.LaunchOnValidStateJob(
    viewModel: GroupInfoViewModel,
    state: State<GroupInfoState>,
    onLaunch: ListMembersEventScope,
) {
    val current = state.value
    val groupName = current.groupName

    if (groupName == null) {
        return
    }

    if (current.isLeaving) {
        return
    }

    if (current.isAuthenticating) {
        return
    }

    viewModel.onEvent(PermissionType.Camera)

    val callback = ClearItemsCommand(viewModel, 2)
    // launch returns at once, so this function never waits for authentication; the job is a child
    // of the receiver scope and is cancelled with it.
    launch { PermissionRequestJob(onLaunch, viewModel, callback) }
}
