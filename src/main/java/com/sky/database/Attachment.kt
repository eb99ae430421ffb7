/*
 * Immutable record of one message attachment, holding file metadata, chunked upload progress
 * counters, and separate encryption key, IV and SHA-256 values for the file and for its preview.
 */
package com.sky.database

/**
 * Only id, uploadId, messageId and status are non-null; every other field may be absent.
 */
data class Attachment(
    val id: String,
    val uploadId: String,
    val fileName: String?,
    val type: String?,
    val mimeType: String?,
    val messageId: String,
    val localPath: String?,
    val size: Long?,
    val chunkSize: Long?,
    val totalChunks: Long?,
    val uploadedChunks: Long?,
    val status: String,
    val waveform: String?,
    val duration: Long?,
    val encryptionKey: String?,
    val encryptionIv: String?,
    val encryptionSha256: String?,
    val plaintextSize: Long?,
    val previewEncryptionKey: String?,
    val previewEncryptionIv: String?,
    val previewEncryptionSha256: String?,
    val uploadSessionId: String?,
    val uploadTotalParts: Long?,
    val uploadPartSize: Long?
)
