/*
 * Prepares an existing file for forwarding. It measures the file at the path, then either stages
 * it unchanged or hands it to the owner's image compression or video downscaling.
 */
package app.upload

import app.chat.status.AttachmentType

suspend fun forwardMessageIntent(
    owner: FileUploadUseCase,
    path: String,
    skipProcessing: Boolean,
    mimeType: String,
    fileName: String,
    attachmentType: AttachmentType
): StagedOutgoingFile {
    val fileSize = owner.fileStore.getFileSize(path)
    // Fall back to the byte count when the reported size is not positive
    val downloadSize = if (fileSize > 0) fileSize else owner.fileStore.readFileBytes(path)?.size?.toLong() ?: 0L
    // This same size is passed to every branch as the original size, whatever processing follows.
    val downloadOrigSize = downloadSize
    return if (skipProcessing) {
        StagedOutgoingFile(path, downloadOrigSize, mimeType, fileName)
    } else {
        // Only IMAGE and VIDEO are transformed; every other type is staged unchanged, just like
        // the skipProcessing path.
        when (attachmentType) {
            AttachmentType.IMAGE -> owner.compressImage(path, mimeType, fileName, downloadOrigSize)
            AttachmentType.VIDEO -> owner.downscaleVideo(path, mimeType, fileName, downloadOrigSize)
            else -> StagedOutgoingFile(path, downloadOrigSize, mimeType, fileName)
        }
    }
}
