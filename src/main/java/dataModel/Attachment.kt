/*
 * Holds one message attachment as a serializable, immutable record: its upload progress, optional
 * media details, and optional encryption parameters for both the file and its preview.
 */
package dataModel

import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import kotlinx.serialization.Serializable

/**
 * Only id, uploadId, messageId and type are required, so a new instance starts as an upload in
 * progress with zero chunks sent; when decoding, absent fields take these defaults, and updates go
 * through copy().
 */
@Serializable
data class Attachment(
    val id: String,
    val uploadId: String,
    val messageId: String,
    val type: AttachmentType,
    val localPath: String? = null,
    val mimeType: String? = null,
    val size: Long = 0L,
    val fileName: String? = null,
    val thumbnailUploadId: String? = null,
    val chunkSize: Long? = null,
    val totalChunks: Int? = null,
    val uploadedChunks: Int = 0,
    val status: AttachmentStatus = AttachmentStatus.UPLOADING,
    val waveform: List<Int>? = null,
    val duration: Long? = null,
    val encryptionKey: String? = null,
    val encryptionIv: String? = null,
    val encryptionSha256: String? = null,
    val plaintextSize: Long? = null,
    val previewEncryptionKey: String? = null,
    val previewEncryptionIv: String? = null,
    val previewEncryptionSha256: String? = null,
    val uploadSessionId: String? = null,
    val uploadTotalParts: Int? = null,
    val uploadPartSize: Long? = null
)
