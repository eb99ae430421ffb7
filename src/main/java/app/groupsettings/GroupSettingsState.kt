package app.groupsettings

import app.base.UiState

/**
 * Represents the state of the Group settings UI.
 *
 * @property groupName Name of the group.
 * @property groupDescription Description of the group.
 * @property groupImageUri URI of the group avatar image.
 * @property groupTypeLabel type of group.
 * @property commentsLabel comments settings.
 * @property reactionLabel reactions settings.
 * @property adminsCount count of admins in group.
 * @property membersCount count of members in group.
 * @property removedMembersCount count of members removed from group.
 */
data class GroupSettingsState(
    val groupName: String,
    val groupDescription: String,
    val groupImageUri: String?,
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val isProfilePictureUpdating: Boolean = false,
    val groupTypeLabel: String,
    val commentsLabel: String,
    val reactionLabel: String,
    val adminsCount: Int = 3,
    val membersCount: Int,
    val removedMembersCount: Int = 0,
) : UiState {
    /**
     * Fixed per instance, so each copy recomputes it; whitespace-only names count as blank, e.g. "
     * " gives false.
     */
    val canSave: Boolean = !groupName.isBlank()
}
