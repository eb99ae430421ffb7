package view.profilesetup

import app.screen.NavigationRequest

/**
 * What the profile setup view model asks its page to launch: the image picker, or the cropper
 * (ShowImageCropper). A NavigationRequest, so it travels on BaseViewModel.effects.
 */
sealed interface ProfileSetupEffect : NavigationRequest {
    data object LaunchImagePicker : ProfileSetupEffect
}
