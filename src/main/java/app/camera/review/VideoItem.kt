package app.camera.review

/**
 * toString is overridden so logs show "Video(path=...)" rather than the data-class default text.
 */
data class VideoItem(override val path: String) : PathProvider {
    override fun toString() = "Video(path=" + this.path + ")"
}
