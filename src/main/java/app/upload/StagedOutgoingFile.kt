package app.upload

/**
 * Describes an outgoing file by local path, name, optional MIME type and size.
 */
data class StagedOutgoingFile(
  val localPath: String,
  val fileName: String,
  val mimeType: String?,
  val size: Long,
)
