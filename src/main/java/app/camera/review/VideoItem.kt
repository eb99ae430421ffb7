package app.camera.review

import app.chat.camera.FilePathProvider

/**
 * toString is overridden so logs show "Video(path=...)" rather than the data-class default text.
 * The capture screen holds it as a FilePathProvider, the review actions as a PathProvider.
 */
data class VideoItem(private val filePath: String) : PathProvider, FilePathProvider {
    override fun getPath(): String = filePath

    override fun toString() = "Video(path=" + this.path + ")"
}
