/*
 * Updates an attachment row's upload id and upload metadata. It keeps the stored file name when
 * none is given, and it writes the stored local path back unchanged.
 */
package app.sync

import app.chat.status.AttachmentStatus
import com.sky.database.Database

internal class UpdateUploadMetaBlock(
    private val attachmentId: String,
    private val uploadId: String,
    private val fileName: String?,
    private val offset: Long?,
    private val chunkSize: Int?,
    private val size: Long,
    private val uploadMeta: AttachmentStatus
) : suspend (Database) -> Unit {
    override suspend operator fun invoke(database: Database) {
        // Returns without writing anything when no attachment has this id, so a missing row is
        // skipped rather than failing.
        val existing =
            database.attachmentTableQueries.getById(attachmentId).executeAsOneOrNull() ?: return
        val localPath =
            existing.localPath
        // Offset and the widened chunkSize may be null and are passed as they are. uploadMeta is
        // stored as its value.
        database.attachmentTableQueries.updateUploadIdAndMeta(
            uploadId,
            fileName ?: existing.fileName,
            localPath,
            size,
            offset,
            chunkSize?.toLong(),
            uploadMeta.value,
            attachmentId
        )
    }
}
