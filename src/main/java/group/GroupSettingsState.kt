/*
 * Immutable form state for the group settings screen, replaced through copy by the view model's
 * reducers; isValid is computed per instance from the name and the saving flag.
 */
package group

import app.base.UiState

data class GroupSettingsState(
    val groupName: String,
    val groupDescription: String,
    val groupImageUri: String?,
    val isLoading: Boolean,
    val isSaving: Boolean,
    val isProfilePictureUpdating: Boolean,
    val groupTypeLabel: String,
    val commentsLabel: String,
    val reactionLabel: String,
    val adminsCount: Int = 3,
    val membersCount: Int = 0,
    val removedMembersCount: Int = 0
) : UiState {
    val isValid: Boolean = groupName.isNotBlank() && !isSaving
}
