/*
 * Implements AttachmentRepository by forwarding each call to an AttachmentDataBase, almost always to the
 * store method of the same name with the same arguments. Only two methods add logic: a blank
 * upload id short-circuits to null, and an empty id list skips the store call entirely. Deleting
 * by chat is routed to the store's clearChat. The class holds no state besides the store
 * reference, so every result comes straight from the store.
 */
package repository

import app.chat.status.AttachmentStatus
import dataModel.Attachment
import database.AttachmentDataBase

/**
 * The AttachmentDataBase is the only backing store; nothing is cached here.
 */
class AttachmentRepositoryImpl(
    private val attachmentDataBase: AttachmentDataBase
) : AttachmentRepository {

    override suspend fun insertAttachment(attachment: Attachment) {
        attachmentDataBase.insertAttachment(attachment)
    }

    override suspend fun insertAttachments(attachments: List<Attachment>) {
        attachmentDataBase.insertAttachments(attachments)
    }

    override suspend fun earliestMessageCreatedAtForUploadId(uploadId: String): Long? {
        // isBlank also matches whitespace, so both "" and "   " return null here and the store is
        // never queried.
        if (uploadId.isBlank()) {
            return null
        }
        return attachmentDataBase.earliestMessageCreatedAtForUploadId(uploadId)
    }

    override suspend fun getAttachmentsByMessageId(messageId: String): List<Attachment> {
        return attachmentDataBase.getAttachmentsByMessageId(messageId)
    }

    override suspend fun getAttachmentById(id: String): Attachment? {
        return attachmentDataBase.getAttachmentById(id)
    }

    override suspend fun getAttachmentByUploadId(uploadId: String): Attachment? {
        return attachmentDataBase.getAttachmentByUploadId(uploadId)
    }

    override suspend fun getAttachmentsByStatus(status: AttachmentStatus): List<Attachment> {
        return attachmentDataBase.getAttachmentsByStatus(status)
    }

    override suspend fun updateStatus(id: String, status: AttachmentStatus) {
        attachmentDataBase.updateStatus(id, status)
    }

    override suspend fun updateStatusForAttachments(ids: List<String>, status: AttachmentStatus) {
        // An empty list returns before reaching the store, so callers can pass the result of a
        // filter that matched nothing.
        if (ids.isEmpty()) {
            return
        }
        attachmentDataBase.updateStatusForAttachments(ids, status)
    }

    override suspend fun updateUploadSession(id: String, uploadId: String, currentChunk: Int, totalChunks: Long) {
        attachmentDataBase.updateUploadSession(id, uploadId, currentChunk, totalChunks)
    }

    override suspend fun updateUploadedChunks(id: String, uploadedChunks: Int) {
        attachmentDataBase.updateUploadedChunks(id, uploadedChunks)
    }

    override suspend fun updateWaveformByUploadId(uploadId: String, waveform: List<Int>) {
        attachmentDataBase.updateWaveformByUploadId(uploadId, waveform)
    }

    override suspend fun clearUploadSession(id: String) {
        attachmentDataBase.clearUploadSession(id)
    }

    override suspend fun updateFileInfoByUploadId(uploadId: String, checksum: String, size: Long) {
        attachmentDataBase.updateFileInfoByUploadId(uploadId, checksum, size)
    }

    override suspend fun deleteAttachmentsByMessageId(messageId: String) {
        attachmentDataBase.deleteAttachmentsByMessageId(messageId)
    }

    override suspend fun deleteAttachmentsByChatId(chatId: String) {
        // Unlike the other deletes, this maps to the store's clearChat rather than to an
        // attachment-specific method, so it does whatever clearChat does for that chat id.
        attachmentDataBase.clearChat(chatId)
    }

    override suspend fun deleteAttachmentById(id: String) {
        attachmentDataBase.deleteAttachmentById(id)
    }

    override suspend fun updateAttachmentEncryption(
        id: String,
        keyId: String,
        iv: String,
        authTag: String,
        size: Long,
        checksum: String?,
        localPath: String?,
        remotePath: String?
    ) {
        // Arguments are passed by position, so this order must stay aligned with the store
        // method's parameter order; keyId, iv, authTag, checksum and both paths are all Strings,
        // so a swap would still compile.
        attachmentDataBase.updateAttachmentEncryption(id, keyId, iv, authTag, size, checksum, localPath, remotePath)
    }

    override suspend fun resetUploadingToPending() {
        attachmentDataBase.resetUploadingToPending()
    }

    override suspend fun updateAttachmentWithUploadId(
        id: String,
        uploadId: String,
        fileName: String,
        fileSize: Long?,
        progress: Int?,
        chunksCompleted: Long,
        status: AttachmentStatus
    ) {
        // Also positional; null fileSize or progress reaches the store unchanged.
        attachmentDataBase.updateAttachmentWithUploadId(id, uploadId, fileName, fileSize, progress, chunksCompleted, status)
    }
}
