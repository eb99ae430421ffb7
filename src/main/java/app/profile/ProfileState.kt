package app.profile

import app.base.UiState

/**
 * Data class representing the state of the Profile screen
 *
 * @property isLoading Indicates if profile data is being loaded
 * @property isProfilePictureUpdating Indicates if profile picture is being updated
 * @property profilePicture Profile picture of the user
 * @property userId User's unique identifier
 * @property displayName User's display name
 * @property username User's username
 * @property bio User's bio/description
 * @property mobileNumber User's mobile number
 * @property initialDisplayName Display name before editing
 * @property initialUsername Username before editing
 * @property initialBio Bio before editing
 * @property isUpdating Indicates if profile update is in progress
 * @property selectedImageUri URI of the image selected for the profile picture
 * @property avatarRefreshTimestamp Timestamp used to refresh the avatar
 * @property showProfileOptionDialog Indicates if the profile picture options dialog should be displayed
 * @property showCameraPermissionRequest Indicates if camera permission request should be displayed
 * @property launchCameraAfterPermission Indicates camera should launch after permission is granted
 * @property isDisplayNameEditing Indicates if display name field is in edit mode
 * @property isBioEditing Indicates if bio field is in edit mode
 * @property email User's email, shown masked
 */
data class ProfileState(
    val isLoading: Boolean,
    val isProfilePictureUpdating: Boolean,
    val profilePicture: String?,
    val userId: String?,
    val displayName: String?,
    val username: String?,
    val bio: String?,
    val mobileNumber: String?,
    val initialDisplayName: String?,
    val initialUsername: String?,
    val initialBio: String?,
    val isUpdating: Boolean,
    val selectedImageUri: String?,
    val avatarRefreshTimestamp: Long,
    val showProfileOptionDialog: Boolean,
    val showCameraPermissionRequest: Boolean,
    val launchCameraAfterPermission: Boolean,
    val isDisplayNameEditing: Boolean,
    val isBioEditing: Boolean,
    val email: String? = null,
) : UiState
