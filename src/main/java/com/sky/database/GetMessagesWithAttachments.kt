/*
 * Defines an immutable value type that carries a message's fields side by side with one
 * attachment's file, upload-progress and encryption fields in a single flat record.
 */
package com.sky.database

/**
 * As a data class, equals, hashCode and copy cover every field, id included. All attachment fields
 * are nullable, so an instance can describe a message without an attachment, while isSeenSynced
 * and canSeen are always required.
 */
data class GetMessagesWithAttachments (
    val id : Long,
    val messageId : String,
    val chatId : String,
    val senderId : String?,
    val type : String?,
    val content : String?,
    val status : String?,
    val createdAt : String?,
    val updatedAt : String?,
    val bucket : String?,
    val replyToId : String?,
    val replyToAttachmentId : String?,
    val isForward : Long?,
    val isSeenSynced : Long,
    val canSeen : Long,
    val deviceEventSeq : Long?,
    val hashtags: String?,
    val attachmentId : String?,
    val fileId : String?,
    val fileName : String?,
    val fileType : String?,
    val fileLocalPath : String?,
    val fileMimeType : String?,
    val fileSize : Long?,
    val fileChunkSize : Long?,
    val fileTotalChunks : Long?,
    val fileUploadedChunks : Long?,
    val fileStatus : String?,
    val fileWaveform : String?,
    val fileEncryptionKey : String?,
    val fileEncryptionIv : String?,
    val fileEncryptionSha256 : String?,
    val filePlaintextSize : Long?,
    val filePreviewEncryptionKey : String?,
    val filePreviewEncryptionIv : String?,
    val filePreviewEncryptionSha256 : String?
)
