/*
 * What the profile page sends its view model (ProfileEvent; the name and bio edits are the package's
 * OnDisplayNameChanged and OnBioChanged), the one-off effects it carries out (ProfileEffect, sent
 * through the view model's effects), and the photo option sheet's choices (ProfileOption).
 */
package app.profile

import android.net.Uri
import app.screen.NavigationRequest

interface ProfileEvent {
    data object Back : ProfileEvent
    data object Save : ProfileEvent
    data object EditNameClick : ProfileEvent
    data object EditBioClick : ProfileEvent
    data object PhotoClick : ProfileEvent
    data object ChangePhotoClick : ProfileEvent
    data object OptionsDismiss : ProfileEvent
    data class PhotoOptionClick(val option: ProfileOption) : ProfileEvent
    data class PhotoPicked(val uri: Uri?) : ProfileEvent
    data class CameraPhotoCaptured(val uri: Uri) : ProfileEvent
    data class CropImage(val uri: String) : ProfileEvent
    data object CameraClosed : ProfileEvent
    data class PermissionResult(val granted: Boolean) : ProfileEvent
    data object PermissionGranted : ProfileEvent
    data object PermissionDenied : ProfileEvent
    data object SettingsSavedMessage : ProfileEvent
}

sealed interface ProfileEffect : NavigationRequest {
    data object LaunchImagePicker : ProfileEffect
    data class RequestPermission(val permission: String) : ProfileEffect
    data object SettingsSaved : ProfileEffect
}

enum class ProfileOption { TAKE_PHOTO, CHOOSE_PHOTO, REMOVE_PHOTO }
