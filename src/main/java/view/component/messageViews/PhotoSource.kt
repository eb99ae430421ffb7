package view.component.messageViews

/**
 * A photo given by its image path.
 */
data class PhotoSource(val imagePath: String) : CachedPath {
    /**
     * Logs use the label "Photo" instead of the class name.
     */
    override fun toString(): String = "Photo(imagePath=$imagePath)"
}
