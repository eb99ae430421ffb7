/*
 * Encryption parameters for one attachment, with optional preview encryption details.
 */
package dataModel

data class AttachmentEncryptionInfo(
    val key: String,
    val iv: String,
    val sha256: String,
    val plaintextSize: Long,
    val preview: PreviewEncryptionInfo? = null
)
