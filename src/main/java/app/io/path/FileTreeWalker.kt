/*
 * Walks a file tree lazily as an iterator, keeping a stack of walk nodes whose top is the
 * directory being read. Each computeNext asks the top node for a file and pops the node once it
 * returns null. A subdirectory is not returned directly: a new node is pushed for it, and that
 * node yields the directory first or last by the walk order. A start that is neither directory nor
 * file ends the walk at once.
 */
package app.io.path

import sequences.WalkOptions
import java.io.File
import java.util.ArrayDeque

class FileTreeWalker(
    val options: WalkOptions,
) : AbstractIterator<File>() {

    val stack = ArrayDeque<FileWalkNode>()

    init {
        val rootDirectory = options.start as File
        if (rootDirectory.isDirectory) {
            stack.push(createNode(rootDirectory))
        } else if (rootDirectory.isFile) {
            stack.push(SingleFileWalkNode(rootDirectory))
        } else {
            done()
        }
    }

    override fun computeNext() {
        var top: File? = null
        while (true) {
            val topElement = stack.peek()
            if (topElement == null) {
                top = null
                break
            }

            val child = topElement.nextFile()
            if (child == null) {
                stack.pop()
            } else {
                var ok = true

                // Comparing with the node's root stops a node's own directory from being pushed
                // again without end.
                if (child != topElement.root && child.isDirectory) {
                    if (stack.size >= Int.MAX_VALUE) {
                        /* too many nested files */
                        ok = true
                    } else {
                        /* the new node hands out this directory itself */
                        stack.push(createNode(child))
                        ok = false
                    }
                }

                if (ok) {
                    top = child
                    break
                }
            }
        }

        top?.let { setNext(it) } ?: done()
    }

    fun createNode(file: File): DirectoryFileWalkNode {
        // Ordinal 0 of options.order makes top-down nodes and ordinal 1 bottom-up ones.
        return when ((options.order as WalkDirection).ordinal) {
            0 -> TopDownFileWalkNode(this, file)
            1 -> BottomUpFileWalkNode(this, file)
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
