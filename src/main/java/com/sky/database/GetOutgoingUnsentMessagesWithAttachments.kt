/*
 * Holds one flat row of data that pairs a message's fields with the file and encryption fields of
 * one attachment, with no behavior of its own.
 */
package com.sky.database

/**
 * Every attachment and file field is nullable, so a row can carry a message with no attachment
 * values. Flag-like fields such as isForward, isSeenSynced and canSeen are Long, not Boolean. As a
 * data class, its equality covers every field.
 */
data class GetOutgoingUnsentMessagesWithAttachments(
    val id: Long,
    val messageId: String,
    val chatId: String,
    val senderId: String?,
    val type: String?,
    val content: String?,
    val status: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val bucket: String?,
    val replyToId: String?,
    val replyToAttachmentId: String?,
    val isForward: Long?,
    val isSeenSynced: Long,
    val canSeen: Long,
    val deviceEventSeq: Long?,
    val hashtags: String?,
    val attachmentId: String?,
    val fileId: String?,
    val fileName: String?,
    val fileType: String?,
    val fileLocalPath: String?,
    val fileMimeType: String?,
    val fileSize: Long?,
    val fileChunkSize: Long?,
    val fileTotalChunks: Long?,
    val fileUploadedChunks: Long?,
    val fileStatus: String?,
    val fileWaveform: String?,
    val fileEncryptionKey: String?,
    val fileEncryptionIv: String?,
    val fileEncryptionSha256: String?,
    val filePlaintextSize: Long?,
    val filePreviewEncryptionKey: String?,
    val filePreviewEncryptionIv: String?,
    val filePreviewEncryptionSha256: String?,
)
