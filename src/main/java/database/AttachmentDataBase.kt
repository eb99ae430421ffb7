/*
 * Every method goes through onDatabase, which moves to ioDispatcher and then runs a block against
 * the Database that DatabaseManager.withDatabase hands over. Reads turn rows into Attachment
 * models through AttachmentMapper. Writes call the attachment queries directly or pass helper
 * blocks to onDatabase. Writes that touch several rows run inside one transaction. Updates that
 * change only some columns read the row first and pass its other values back unchanged.
 */
package database

import app.chat.status.AttachmentStatus
import app.chat.sync.deleteAttachmentsJob
import app.database.DatabaseManager
import app.sync.DeleteAttachmentsCoroutine
import app.sync.DeleteAttachmentsJob
import app.sync.UpdateUploadMetaBlock
import app.sync.deleteAttachmentsByChat
import app.sync.insertAttachment
import app.sync.resetUploadingToPendingQuery
import attachments.AttachmentMapper
import com.sky.database.Database
import dataModel.Attachment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The locally stored attachments (the Attachment table) and their upload state, read and written
 * on [ioDispatcher].
 */
class AttachmentDataBase(
    private val dataBase: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The dispatcher switch happens before the database is reached, so a caller never needs its
     * own withContext.
     */
    private suspend fun <T> onDatabase(block: suspend (Database) -> T): T =
        withContext(ioDispatcher) { dataBase.withDatabase(block) }

    suspend fun insertAttachment(attachment: Attachment) = onDatabase { it.insertAttachment(attachment) }

    /**
     * All inserts run in one transaction, so they commit together or not at all. Each row goes
     * through the same insertAttachment helper as a single insert.
     */
    suspend fun insertAttachments(attachments: List<Attachment>) = onDatabase { db ->
        db.transaction { attachments.forEach { db.insertAttachment(it) } }
    }

    /** The earliest createdAt (epoch millis) of the messages that carry the upload, or null. */
    suspend fun earliestMessageCreatedAtForUploadId(uploadId: String): Long? = onDatabase { db ->
        db.attachmentTableQueries.getAllByUploadId(uploadId).executeAsList().map { it.messageId }.distinct()
            .mapNotNull { db.messageTableQueries.getMessageById(it).executeAsOneOrNull()?.createdAt?.toLongOrNull() }
            .minOrNull()
    }

    /**
     * Reads every attachment row and filters by messageId in memory, so the cost follows the
     * table's size, not the message's.
     */
    suspend fun getAttachmentsByMessageId(messageId: String) = onDatabase { db ->
        AttachmentMapper.toModels(db.attachmentTableQueries.getAll().executeAsList().filter { it.messageId == messageId })
    }

    suspend fun getAttachmentById(id: String) = onDatabase {
        // Null when no row has this id.
        it.attachmentTableQueries.getById(id).executeAsOneOrNull()?.let(AttachmentMapper::toModel)
    }

    suspend fun getAttachmentByUploadId(uploadId: String) = onDatabase {
        // Expects one row per upload, unlike earliestMessageCreatedAtForUploadId, which reads
        // every row of the upload.
        it.attachmentTableQueries.getByUploadId(uploadId).executeAsOneOrNull()?.let(AttachmentMapper::toModel)
    }

    suspend fun getAttachmentsByStatus(status: AttachmentStatus) = onDatabase {
        // status.value is the form stored in the status column and compared by the query.
        AttachmentMapper.toModels(it.attachmentTableQueries.getByStatus(status.value).executeAsList())
    }

    suspend fun updateStatus(id: String, status: AttachmentStatus) = onDatabase { it.attachmentTableQueries.updateStatus(status.value, id) }

    /**
     * One updateStatus per id, all in one transaction. An empty list changes nothing.
     */
    suspend fun updateStatusForAttachments(ids: List<String>, status: AttachmentStatus) = onDatabase { db ->
        db.transaction { ids.forEach { db.attachmentTableQueries.updateStatus(status.value, it) } }
    }

    suspend fun updateUploadSession(id: String, uploadSessionId: String, totalParts: Int, partSize: Long) = onDatabase {
        // totalParts is widened to Long to match the query's parameter; partSize is passed as is.
        it.attachmentTableQueries.updateUploadSession(uploadSessionId, totalParts.toLong(), partSize, id)
    }

    /** The upload's progress; the stored status stays. */
    suspend fun updateUploadedChunks(id: String, uploadedChunks: Int) = onDatabase { db ->
        val row = db.attachmentTableQueries.getById(id).executeAsOneOrNull() ?: return@onDatabase
        // The query also sets the status, so the row's current status is written back. An unknown
        // id writes nothing.
        db.attachmentTableQueries.updateUploadedChunks(uploadedChunks.toLong(), row.status, id)
    }

    suspend fun updateWaveformByUploadId(uploadId: String, waveform: List<Int>) = onDatabase {
        // The list is stored as JSON text; for example, [3, 7, 2] becomes "[3,7,2]".
        it.attachmentTableQueries.updateWaveform(Json.encodeToString(waveform), uploadId)
    }

    suspend fun clearUploadSession(id: String) = onDatabase { it.attachmentTableQueries.clearUploadSession(id) }

    /** Sets the size of the upload's rows; the table keeps no checksum column, so [checksum] is not stored. */
    suspend fun updateFileInfoByUploadId(uploadId: String, checksum: String, size: Long) = onDatabase { db ->
        val row = db.attachmentTableQueries.getByUploadId(uploadId).executeAsOneOrNull() ?: return@onDatabase
        // fileName and duration come from the stored row, so only the size changes. No row with
        // the upload id means nothing is written.
        db.attachmentTableQueries.updateFileInfo(row.fileName, size, row.duration, uploadId)
    }

    suspend fun deleteAttachmentsByMessageId(messageId: String) = onDatabase { deleteAttachmentsJob(it, messageId) }

    /** Removes the attachments of every message of the chat. */
    suspend fun clearChat(chatId: String) = onDatabase { deleteAttachmentsByChat(chatId, it) }

    suspend fun deleteAttachmentById(id: String) = onDatabase(DeleteAttachmentsJob(id))

    suspend fun updateAttachmentEncryption(
        id: String,
        encryptionKey: String?,
        encryptionIv: String?,
        encryptionSha256: String?,
        plaintextSize: Long?,
        previewEncryptionKey: String?,
        previewEncryptionIv: String?,
        previewEncryptionSha256: String?,
    ) = onDatabase {
        // Every value is written as given, so a null clears that column. The file's encryption
        // fields come first, then the preview's, with id last.
        it.attachmentTableQueries.updateEncryption(
            encryptionKey, encryptionIv, encryptionSha256, plaintextSize,
            previewEncryptionKey, previewEncryptionIv, previewEncryptionSha256, id,
        )
    }

    suspend fun resetUploadingToPending() = onDatabase { it.resetUploadingToPendingQuery() }

    suspend fun updateAttachmentWithUploadId(
        id: String, uploadId: String, fileName: String, fileSize: Long?, progress: Int?, chunksCompleted: Long, status: AttachmentStatus,
    ) = onDatabase(UpdateUploadMetaBlock(id, uploadId, fileName, fileSize, progress, chunksCompleted, status))

    /** Empties the table (on logout). */
    suspend fun clearAll() = onDatabase { DeleteAttachmentsCoroutine(it)() }
}
