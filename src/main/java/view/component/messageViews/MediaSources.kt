/*
 * Where an attachment's media can be read on the device, and which attachment of a message an id names, and the forward
 * destination of one message. Each resolver tries candidate paths in a fixed order and returns the first usable one.
 */
package view.component.messageViews

import app.chat.status.AttachmentType
import app.core.FileUtils
import app.util.isGroupedMessage
import dataModel.Attachment
import dataModel.Message
import navigation.destinations.ChatGraphDestinations

/**
 * Blank or null ids give null. A match on id wins over a match on uploadId.
 */
fun Message.findAttachment(attachmentId: String?): Attachment? {
    if (attachmentId.isNullOrBlank()) return null
    return attachments.firstOrNull { it.id == attachmentId }
        ?: attachments.firstOrNull { !it.uploadId.isNullOrBlank() && it.uploadId == attachmentId }
}

fun resolveMediaSource(
    attachment: Attachment,
    fileUtils: FileUtils
): MediaPath? {
    // Images and videos each try one resolver; any other type tries a downloaded video first and
    // then an image path, wrapping whichever succeeds.
    return when (attachment.type) {
        AttachmentType.IMAGE -> resolveImagePath(attachment, fileUtils)?.let(::PhotoMedia)
        AttachmentType.VIDEO -> resolveDownloadedVideoPath(attachment, fileUtils)?.let(::VideoMedia)
        else -> {
            resolveDownloadedVideoPath(attachment, fileUtils)?.let(::VideoMedia)
                ?: resolveImagePath(attachment, fileUtils)?.let(::PhotoMedia)
        }
    }
}

/**
 * Takes the requested id, else the scoped message's first attachment id, and returns null with
 * neither or when isGroupedMessage rejects the full message. The lookup also accepts an uploadId
 * and returns the matching attachment's own id.
 */
fun resolveAttachmentId(scopedMessage: Message, fullMessage: Message, requestedAttachmentId: String?): String? {
    val selectedAttachmentId = requestedAttachmentId ?: scopedMessage.attachments.firstOrNull()?.id ?: return null
    if (!isGroupedMessage(fullMessage)) return null
    return fullMessage.findAttachment(selectedAttachmentId)?.id
}

fun resolveImagePath(
    attachment: Attachment,
    fileUtils: FileUtils
): String? {
    // A video's image here is its thumbnail.
    if (attachment.type == AttachmentType.VIDEO) {
        return resolveVideoPath(attachment, fileUtils)
    }
    attachment.localPath?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }?.let { return it }
    // The order is an existing local file, then an existing temp file for the upload, then the
    // thumbnail paths by attachment id and by upload id. The thumbnails are returned without an
    // existence check, and none of these three is tried when uploadId is blank.
    attachment.uploadId?.takeIf { it.isNotBlank() }?.let { uploadId ->
        fileUtils.getTempFilePath(uploadId)
            ?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }
            ?.let { return it }
        fileUtils.getThumbnailPath(attachment.id)?.takeIf { it.isNotBlank() }?.let { return it }
        fileUtils.getThumbnailPath(uploadId)?.takeIf { it.isNotBlank() }?.let { return it }
    }
    return null
}

fun resolveVideoPath(
    attachment: Attachment,
    fileUtils: FileUtils
): String? {
    // Thumbnails by attachment id and then by upload id are used only if the file exists.
    fileUtils.getThumbnailPath(attachment.id)
        ?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }
        ?.let { return it }

    attachment.uploadId?.takeIf { it.isNotBlank() }?.let { uploadId ->
        fileUtils.getThumbnailPath(uploadId)
            ?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }
            ?.let { return it }
    }

    // A video stops at its thumbnails; other types go on to the temp file and then the local path.
    if (attachment.type == AttachmentType.VIDEO) {
        return null
    }

    attachment.uploadId?.takeIf { it.isNotBlank() }?.let { uploadId ->
        fileUtils.getTempFilePath(uploadId)
            ?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }
            ?.let { return it }
    }

    val localPath = attachment.localPath?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }
    if (localPath != null) {
        return localPath
    }

    return null
}

fun resolveDownloadedVideoPath(
    attachment: Attachment,
    fileUtils: FileUtils
): String? {
    // The local path wins. Otherwise the upload's temp path is tried first with .mp4 appended and
    // then as is, so a temp path /t/u1 checks /t/u1.mp4 before /t/u1.
    val localPath = attachment.localPath?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }
    if (localPath != null) return localPath
    val uploadId = attachment.uploadId?.takeIf { it.isNotBlank() } ?: return null
    val tempPath = fileUtils.getTempFilePath(uploadId)
    tempPath?.takeIf { it.isNotBlank() && fileUtils.fileExists("$it.mp4") }?.let { return "$it.mp4" }
    tempPath?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }?.let { return it }
    return null
}

/**
 * Forwards only this message; the attachment is the requested one, else the first one, and null
 * when the message has none.
 */
fun createForwardDestination(message: Message, attachmentId: String?): ChatGraphDestinations.ForwardMessageDestination {
    return ChatGraphDestinations.ForwardMessageDestination(
        listOf(message.id),
        attachmentId ?: message.attachments.firstOrNull()?.id
    )
}
