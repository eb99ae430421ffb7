package attachments

import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import com.sky.database.Attachment
import kotlinx.serialization.json.Json

/** Stored attachment rows as the app's attachment model (type stored lowercase, waveform as JSON). */
object AttachmentMapper {
    @JvmStatic
    fun toModel(row: Attachment): dataModel.Attachment = dataModel.Attachment(
        id = row.id,
        uploadId = row.uploadId,
        messageId = row.messageId,
        // An unknown or missing type reads as a document.
        type = AttachmentType.entries.firstOrNull { it.value.equals(row.type, ignoreCase = true) } ?: AttachmentType.DOCUMENT,
        localPath = row.localPath,
        mimeType = row.mimeType,
        size = row.size ?: 0L,
        fileName = row.fileName,
        chunkSize = row.chunkSize,
        totalChunks = row.totalChunks?.toInt(),
        uploadedChunks = row.uploadedChunks?.toInt() ?: 0,
        status = AttachmentStatus.fromString(row.status) ?: AttachmentStatus.PENDING,
        // Malformed waveform JSON gives no waveform rather than failing the read.
        waveform = row.waveform?.let { runCatching { Json.decodeFromString<List<Int>>(it) }.getOrNull() },
        duration = row.duration,
        encryptionKey = row.encryptionKey,
        encryptionIv = row.encryptionIv,
        encryptionSha256 = row.encryptionSha256,
        plaintextSize = row.plaintextSize,
        previewEncryptionKey = row.previewEncryptionKey,
        previewEncryptionIv = row.previewEncryptionIv,
        previewEncryptionSha256 = row.previewEncryptionSha256,
        uploadSessionId = row.uploadSessionId,
        uploadTotalParts = row.uploadTotalParts?.toInt(),
        uploadPartSize = row.uploadPartSize,
    )

    @JvmStatic
    fun toModels(rows: List<Attachment>): List<dataModel.Attachment> = rows.map(::toModel)
}
