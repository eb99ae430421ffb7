/*
 * Declares the suspend operations for storing, finding, updating and deleting attachment records,
 * addressed by attachment id, upload id, message id, chat id or status. Updates are split by
 * concern: status, chunked upload session progress, audio waveform, checksum and size, and
 * encryption metadata.
 */
package repository

import app.chat.status.AttachmentStatus
import dataModel.Attachment

interface AttachmentRepository {
    suspend fun insertAttachment(attachment: Attachment)

    suspend fun insertAttachments(attachments: List<Attachment>)

    /**
     * Returns null when no creation time is found for the upload id; the implementation also
     * returns null for a blank id without a lookup.
     */
    suspend fun earliestMessageCreatedAtForUploadId(uploadId: String): Long?

    suspend fun getAttachmentsByMessageId(messageId: String): List<Attachment>

    suspend fun getAttachmentById(id: String): Attachment?

    suspend fun getAttachmentByUploadId(uploadId: String): Attachment?

    suspend fun getAttachmentsByStatus(status: AttachmentStatus): List<Attachment>

    suspend fun updateStatus(id: String, status: AttachmentStatus)

    suspend fun updateStatusForAttachments(ids: List<String>, status: AttachmentStatus)

    suspend fun updateUploadSession(id: String, uploadId: String, currentChunk: Int, totalChunks: Long)

    suspend fun updateUploadedChunks(id: String, uploadedChunks: Int)

    suspend fun updateWaveformByUploadId(uploadId: String, waveform: List<Int>)

    suspend fun clearUploadSession(id: String)

    suspend fun updateFileInfoByUploadId(uploadId: String, checksum: String, size: Long)

    suspend fun deleteAttachmentsByMessageId(messageId: String)

    suspend fun deleteAttachmentsByChatId(chatId: String)

    suspend fun deleteAttachmentById(id: String)

    suspend fun updateAttachmentEncryption(
        id: String,
        keyId: String,
        iv: String,
        authTag: String,
        size: Long,
        checksum: String?,
        localPath: String?,
        remotePath: String?
    )

    suspend fun resetUploadingToPending()

    /**
     * Sets upload id, file name, chunks completed and status in one call; only fileSize and
     * progress may be null.
     */
    suspend fun updateAttachmentWithUploadId(id: String, uploadId: String, fileName: String, fileSize: Long?, progress: Int?, chunksCompleted: Long, status: AttachmentStatus)
}
