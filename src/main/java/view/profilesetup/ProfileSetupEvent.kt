package view.profilesetup

/** What the profile setup screen sends its view model: field edits (OnDisplayNameChanged, OnBioChanged) and the submit. */
sealed interface ProfileSetupEvent {
    data object Submit : ProfileSetupEvent

    /** The avatar or its badge was tapped: the view model asks the page to open the image picker. */
    data object AvatarClicked : ProfileSetupEvent

    /** The picker's result, the uncropped source, which the view model sends on to the cropper. */
    data class BackgroundImageSelected(val imagePath: String) : ProfileSetupEvent

    /** The cropper's result, which becomes the profile image. */
    data class AvatarImageSelected(val imagePath: String) : ProfileSetupEvent
}
