/*
 * Wraps an image path as a MediaPath, printed as Photo(imagePath=...).
 */
package view.component.messageViews

data class PhotoMedia(val imagePath: String) : MediaPath {
    override fun toString(): String = "Photo(imagePath=$imagePath)"
}
