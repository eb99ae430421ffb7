/*
 * Yields a directory first and then each of its entries, giving the walker a pre-order traversal;
 * entries are listed only on the second call, after the root has been returned.
 */
package app.io.path

import java.io.File

class TopDownFileWalkNode(
    val walker: FileTreeWalker,
    rootDir: File
) : DirectoryFileWalkNode(rootDir) {

    var rootVisited = false

    /* List of files for the current rootDir */
    var children: Array<out File>? = null
    var childIndex = 0

    override fun nextFile(): File? {
        val rootDir = root
        if (!rootVisited) {
            rootVisited = true
            return rootDir

        } else {

            var children = children
            if (children != null && childIndex >= children.size) {
                /* all files have been visited */
                return null

            } else {
                if (children == null) {
                    this.children = rootDir.listFiles()
                    children = this.children
                    // A null or empty listing ends the node at once, and the walker then pops it.
                    if (children == null || children.isEmpty()) {
                        return null
                    }
                }
                return children[childIndex++]
            }
        }
    }
}
