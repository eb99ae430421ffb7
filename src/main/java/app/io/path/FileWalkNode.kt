/*
 * The walker calls nextFile repeatedly and pops the node once it returns null.
 */
package app.io.path

import java.io.File

abstract class FileWalkNode(
    val root: File
) {
    abstract fun nextFile(): File?
}
