/*
 * The reuse result that carries the FileInfo of an existing upload to use again.
 */
package app.upload

import dataModel.FileInfo

data class Reuse(val fileInfo: FileInfo) : AttachmentReuseResult
