/*
 * Forwards every file operation, but first creates a file's missing parent directories whenever a
 * sink is opened to write it.
 */
package cache.disk

import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Sink

class DirectoryCreatingFileSystem(delegate: FileSystem) : ForwardingFileSystem(delegate) {
    override fun sink(file: Path, mustCreate: Boolean): Sink {
        file.parent?.let { createDirectories(it) }
        return super.sink(file, mustCreate)
    }
}
