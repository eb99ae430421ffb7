package app.camera.review

/**
 * toString is overridden so logs show "Photo(path=...)" rather than the data-class default text.
 */
data class PhotoItem(override val path: String) : PathProvider {
    override fun toString() = "Photo(path=" + this.path + ")"
}
