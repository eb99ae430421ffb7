/*
 * Shared base type for walk nodes made for a directory.
 */
package app.io.path

import java.io.File

abstract class DirectoryFileWalkNode(
    rootDir: File,
) : FileWalkNode(rootDir)
