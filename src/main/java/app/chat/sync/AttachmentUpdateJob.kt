/*
 * Updates one stored attachment row with a new upload id, metadata and status, all inside the
 * repository's database runner. Nothing is written when no row matches attachmentId.
 */
package app.chat.sync

import app.chat.status.AttachmentStatus

class AttachmentUpdateJob(
    private val repository: ChatRepository3,
    private val attachmentId: String,

    private val uploadId: String,

    private val fileName: String?,
    private val timestamp: Long,

    private val duration: Long?,

    private val extra: Int?,
    private val uploadInfo: AttachmentStatus
) {
    suspend operator fun invoke() {
        repository.dataBase.withDatabase { database ->
            val entity = database.attachmentTableQueries.getById(attachmentId).executeAsOneOrNull() ?: return@withDatabase
            val localPath = entity.localPath

            // A null fileName keeps the stored name, and localPath is written back unchanged. A
            // null extra stays null because of the safe call before toLong.
            database.attachmentTableQueries.updateUploadIdAndMeta(
                uploadId = uploadId,
                fileName = fileName ?: entity.fileName,
                localPath = localPath,
                fileSizeBytes = timestamp,
                durationSeconds = duration,
                frequency = extra?.toLong(),
                status = uploadInfo.value,
                id = attachmentId
            )
        }
    }
}
