/*
 * Groups an attachment's key, IV and SHA-256 strings into one value compared field by field.
 */
package utils.mediaDownload

data class AttachmentDecryptionMaterial(
    val key: String,
    val iv: String,
    val sha256: String,
)
