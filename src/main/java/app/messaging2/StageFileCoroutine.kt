/*
 * Turns an outgoing attachment path into a StagedOutgoingFile after measuring its size. With
 * keepInPlace, or for types other than image and video, the original path, name and MIME type are
 * kept unchanged. Images and videos instead go to the service's prepare functions, which also
 * receive the measured source size.
 */
package app.messaging2

import app.chat.status.AttachmentType

/** Resolves the file size and prepares images and videos for upload unless the file is kept in place. */
internal suspend fun ChatUploadService.stageFile(
    path: String,
    keepInPlace: Boolean,
    fileName: String,
    mimeType: String?,
    type: AttachmentType,
): StagedOutgoingFile {
    // When getFileSize reports zero or less, the size falls back to the byte length read from the
    // file, and to 0 if reading returns null.
    val originalSize = fileUtils.getFileSize(path).takeIf { it > 0L }
        ?: (fileUtils.readFileBytes(path)?.size?.toLong() ?: 0L)

    if (keepInPlace) {
        return StagedOutgoingFile(
            localPath = path,
            fileName = fileName,
            mimeType = mimeType,
            size = originalSize,
        )
    }

    return when (type) {
        AttachmentType.IMAGE -> prepareImageForUpload(
            sourcePath = path,
            fileName = fileName,
            mimeType = mimeType,
            sourceSize = originalSize,
        )
        AttachmentType.VIDEO -> prepareVideoForUpload(
            sourcePath = path,
            fileName = fileName,
            mimeType = mimeType,
            sourceSize = originalSize,
        )
        else -> StagedOutgoingFile(
            localPath = path,
            fileName = fileName,
            mimeType = mimeType,
            size = originalSize,
        )
    }
}
