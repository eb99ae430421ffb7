/*
 * Hands out a directory's entries one per call and the directory itself last, giving the walker a
 * post-order traversal; the listing is made lazily on the first call.
 */
package app.io.path

import java.io.File

class BottomUpFileWalkNode(
    val walker: FileTreeWalker,
    rootDir: File
) : DirectoryFileWalkNode(rootDir) {

    var rootVisited = false

    /* List of files for the current rootDir */
    var children: Array<out File>? = null
    var childIndex = 0
    var listFailed = false

    override fun nextFile(): File? {
        val rootDir = root

        // listFailed stops a null listing from being retried, and the node then yields only its
        // root.
        if (!listFailed && children == null) {
            children = rootDir.listFiles().also {
                if (it == null) {
                    listFailed = true
                }
            }
        }

        val children = children
        if (children != null && childIndex < children.size) {
            return children[childIndex++]
        } else if (!rootVisited) {
            rootVisited = true
            return rootDir
        }

        return null
    }
}
