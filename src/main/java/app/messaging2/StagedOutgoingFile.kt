/*
 * Describes a file ready to upload: path, name, MIME type and size.
 */
package app.messaging2

internal data class StagedOutgoingFile(
    val localPath: String,
    val fileName: String,
    val mimeType: String?,
    val size: Long,
)
