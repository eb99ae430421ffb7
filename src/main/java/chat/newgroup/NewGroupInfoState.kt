/*
 * Holds everything the new-group screen shows, from form fields and photo-flow flags to the chosen
 * members and their permissions.
 */
package chat.newgroup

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
    val permissions: GroupMemberPermissions = GroupMemberPermissions()
) : UiState {
    /**
     * Computed when each instance is built, so every copy recomputes it; for example, a groupName
     * of "  " gives false.
     */
    val canSubmit: Boolean = !groupName.isNullOrBlank() && selectedMembers.isNotEmpty()
}
