/*
 * Holds the inputs for one attachment download; encryption is null when no decryption material is
 * supplied, and localPath defaults to null.
 */
package utils.mediaDownload

import app.chat.status.AttachmentType

data class DownloadTask(
    val uploadId: String,
    val attachmentType: AttachmentType,
    val priority: DownloadPriority,
    val encryption: AttachmentDecryptionMaterial?,
    // Optional caller-provided local path.
    val localPath: String? = null,
    val createdAt: Long,
)
