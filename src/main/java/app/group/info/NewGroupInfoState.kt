/*
 * Immutable snapshot of the group-info screen. Only permissions has no default, and the view model
 * starts it with all four permission flags false.
 */
package app.group.info

import app.base.UiState
import dataModel.Contact
import view.group.GroupMemberPermissions

data class NewGroupInfoState(
    val groupName: String? = null,
    val groupDescription: String? = null,
    val groupImageUri: String? = null,
    val isLoading: Boolean = false,
    val isProfilePictureUpdating: Boolean = false,
    val selectedMembers: List<Contact> = emptyList(),
    val isGroupAccessExpanded: Boolean = true,
    val showPhotoOptionDialog: Boolean = false,
    val showCameraPermissionRequest: Boolean = false,
    val launchCameraAfterPermission: Boolean = false,
    val pendingShowImagePicker: Boolean = false,
    val permissions: GroupMemberPermissions
) : UiState {
    /**
     * A name of "  " gives false even with members, while a name of "Team" with one member gives
     * true.
     */
    val canSubmit: Boolean get() = !groupName.isNullOrBlank() && selectedMembers.isNotEmpty()
}
