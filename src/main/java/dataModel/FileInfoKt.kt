/*
 * Converts an Attachment into a FileInfo. Encryption info is attached only when the key, IV, hash
 * and plaintext size are all present, and preview encryption only when its key, IV and hash all
 * exist.
 */
@file:JvmName("FileInfoKt")

package dataModel

fun Attachment.toAttachmentEncryptionInfo(): AttachmentEncryptionInfo? {
    val key = encryptionKey ?: return null
    val iv = encryptionIv ?: return null
    val sha256 = encryptionSha256 ?: return null
    val plaintextLen = plaintextSize ?: return null

    return AttachmentEncryptionInfo(
        key = key,
        iv = iv,
        sha256 = sha256,
        plaintextSize = plaintextLen,
        preview = previewEncryptionKey?.let { pKey ->
            val pIv = previewEncryptionIv ?: return@let null
            // If the preview IV or hash is missing, only the preview is null, and the main
            // encryption info is still returned.
            val pSha256 = previewEncryptionSha256 ?: return@let null
            PreviewEncryptionInfo(
                key = pKey,
                iv = pIv,
                sha256 = pSha256
            )
        }
    )
}

fun Attachment.toFileInfo(fileSizeFallback: Long? = null): FileInfo {
    // The plaintext size wins, then the caller's fallback, then size. For example, with a null
    // plaintext size and a fallback of 500, the file size is 500.
    val resolvedSize = plaintextSize ?: fileSizeFallback ?: size
    return FileInfo(
        uploadId = uploadId,
        fileName = fileName ?: uploadId,
        fileSize = resolvedSize,
        duration = duration,
        waveform = waveform,
        encryption = toAttachmentEncryptionInfo()
    )
}
