package app.dispatch

import app.base.UiState

/**
 * State of the profile-picture screen: the user, the picture URL, the image waiting to be cropped
 * and the editable name, nickname and username, each with its own loading flag.
 */
data class ProfilePictureState(
    val userId: String? = null,
    val profilePictureUrl: String? = null,
    val cropImageUri: String? = null,
    val isLoading: Boolean = false,
    val fullName: String? = null,
    val isFullNameLoading: Boolean = false,
    val nickname: String? = null,
    val isNicknameLoading: Boolean = false,
    val username: String? = null,
    val isUsernameLoading: Boolean = false,
) : UiState {
    companion object {
        /** A letter, then 4 to 31 letters, digits or underscores (the server's username rule). */
        val usernameValidator = Regex("^[a-zA-Z][a-zA-Z0-9_]{4,31}$")
    }
}
