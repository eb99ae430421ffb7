/*
 * Carries the URI to crop, and toString prints it under the ShowImageCropper label.
 */
package app.profile

data class ShowImageCropperEvent(
    val uri: String
) : ImagePickerAction {
    override fun toString(): String = "ShowImageCropper(uri=$uri)"
}
