/*
 * Carries the uri of the image to crop as a private intent.
 */
package app.dispatch

data class ShowImageCropperEvent(
    val uri: String,
) : PrivateIntent {
    /**
     * The printed name omits the class's Event suffix.
     */
    override fun toString(): String = "ShowImageCropper(uri=$uri)"
}
