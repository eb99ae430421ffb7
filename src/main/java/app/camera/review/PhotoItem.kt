package app.camera.review

import app.chat.camera.FilePathProvider

/**
 * toString is overridden so logs show "Photo(path=...)" rather than the data-class default text.
 * The capture screen holds it as a FilePathProvider, the review actions as a PathProvider.
 */
data class PhotoItem(private val filePath: String) : PathProvider, FilePathProvider {
    override fun getPath(): String = filePath

    override fun toString() = "Photo(path=" + this.path + ")"
}
