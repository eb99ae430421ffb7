/*
 * The reuse result that carries a local path when the attachment must be uploaded again.
 */
package app.upload

data class NeedsReupload(val localPath: String) : AttachmentReuseResult
