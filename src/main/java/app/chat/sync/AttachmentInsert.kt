/*
 * Writes a list of attachments into the attachment table inside a transaction the caller owns, one
 * insert per attachment. Most fields map straight across. A few are converted to fit the columns:
 * enums become their e text, counts are widened to Long, and the waveform is serialized to JSON.
 */
package app.chat.sync

import app.cash.sqldelight.SuspendingTransactionWithoutReturn
import com.sky.database.Database
import dataModel.Attachment
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Holds only the database whose queries it calls and the attachments to write.
 */
private class AttachmentInsert(
    private val database: Database,
    private val attachments: List<Attachment>,
) {

    /**
     * Because it extends the transaction, every insert belongs to it, and an empty list writes
     * nothing.
     */
    suspend fun SuspendingTransactionWithoutReturn.invoke() {
        // type is lowercased, but status is stored as its e text unchanged. A null waveform stays
        // null rather than being encoded, and totalChunks and uploadTotalParts become Long while
        // keeping null.
        attachments.forEach { attachment ->
            database.attachmentTableQueries.insert(
                id = attachment.id,
                uploadId = attachment.uploadId,
                fileName = attachment.fileName,
                type = attachment.type.value.lowercase(),
                mimeType = attachment.mimeType,
                messageId = attachment.messageId,
                localPath = attachment.localPath,
                size = attachment.size,
                chunkSize = attachment.chunkSize,
                totalChunks = attachment.totalChunks?.toLong(),
                uploadedChunks = attachment.uploadedChunks.toLong(),
                status = attachment.status.value,
                waveform = attachment.waveform?.let { Json.encodeToString(it) },
                duration = attachment.duration,
                encryptionKey = attachment.encryptionKey,
                encryptionIv = attachment.encryptionIv,
                encryptionSha256 = attachment.encryptionSha256,
                plaintextSize = attachment.plaintextSize,
                previewEncryptionKey = attachment.previewEncryptionKey,
                previewEncryptionIv = attachment.previewEncryptionIv,
                previewEncryptionSha256 = attachment.previewEncryptionSha256,
                uploadSessionId = attachment.uploadSessionId,
                uploadTotalParts = attachment.uploadTotalParts?.toLong(),
                uploadPartSize = attachment.uploadPartSize,
            )
        }
    }
}
