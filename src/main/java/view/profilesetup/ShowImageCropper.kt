/*
 * Effect asking the screen to crop the image at this path.
 */
package view.profilesetup

data class ShowImageCropper(val uri: String) : ProfileSetupEffect
