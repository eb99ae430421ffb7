/*
 * Writes one attachment row by reading every field of the Attachment, converting the few that the
 * table stores differently, and passing them all to the insert query.
 */
package app.sync

import com.sky.database.Database
import dataModel.Attachment
import java.util.Locale
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend fun Database.insertAttachment(attachment: Attachment) {
    val id = attachment.id
    val uploadId = attachment.uploadId
    val fileName = attachment.fileName
    // The type is stored lowercase, and Locale.ROOT keeps that conversion the same on every device
    // locale.
    val type = attachment.type.value.lowercase(Locale.ROOT)
    val mimeType = attachment.mimeType
    val messageId = attachment.messageId
    val localPath = attachment.localPath
    val size = attachment.size
    val chunkSize = attachment.chunkSize
    // A null chunk count stays null, and a present Int is widened to the Long the query expects.
    val totalChunks = attachment.totalChunks?.toLong()

    val uploadedChunks = attachment.uploadedChunks.toLong()
    val status = attachment.status.value
    val waveform = attachment.waveform
    // The waveform is stored as JSON text. A missing waveform stays SQL null rather than being
    // encoded as a JSON null.
    val waveformJson = if (waveform != null) Json.encodeToString(waveform) else null

    val duration = attachment.duration
    val encryptionKey = attachment.encryptionKey
    val encryptionIv = attachment.encryptionIv
    val encryptionSha256 = attachment.encryptionSha256
    val plaintextSize = attachment.plaintextSize
    val previewEncryptionKey = attachment.previewEncryptionKey
    val previewEncryptionIv = attachment.previewEncryptionIv
    val previewEncryptionSha256 = attachment.previewEncryptionSha256
    val uploadSessionId = attachment.uploadSessionId
    val uploadTotalParts = attachment.uploadTotalParts?.toLong()
    val uploadPartSize = attachment.uploadPartSize
    // Arguments are positional, so their order must match the insert query's column order exactly.
    // Adding or moving a column means changing both places together.
    attachmentTableQueries.insert(id, uploadId, fileName, type, mimeType, messageId, localPath, size, chunkSize, totalChunks, uploadedChunks, status, waveformJson, duration, encryptionKey, encryptionIv, encryptionSha256, plaintextSize, previewEncryptionKey, previewEncryptionIv, previewEncryptionSha256, uploadSessionId, uploadTotalParts, uploadPartSize)
}
