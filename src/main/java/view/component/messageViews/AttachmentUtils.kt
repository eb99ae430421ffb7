/*
 * Decides whether a message's media is available on the device. An incoming message passes only
 * when each of its relevant non-location attachments has a non-empty file, either at its local
 * path or under its upload temp key. If no such attachment remains, the message passes unless its
 * type is a media type.
 */
package view.component.messageViews

import app.core.FileUtils
import dataModel.Attachment
import dataModel.Message
import app.chat.status.AttachmentType
import app.chat.status.MessageType

fun isMessageDownloadable(
    message: Message,
    searchText: String?,
    myUserId: String,
    fileUtils: FileUtils
): Boolean {
    return message.isMediaDownloadable(searchText, myUserId, fileUtils, message.attachments)
}

fun Message.isMediaDownloadable(
    searchText: String?,
    myUserId: String,
    fileUtils: FileUtils,
    attachments: List<Attachment>
): Boolean {
    val senderId = this.senderId
    // Own messages and messages without a sender always count as available
    val isIncoming = !senderId.isNullOrBlank() &&
        (myUserId.isBlank() || senderId != myUserId)

    if (!isIncoming) return true

    // If an attachment's id equals searchText, only that attachment is checked; with no match or
    // blank text, all attachments are checked.
    val targetAttachments = attachments
        .filter { !searchText.isNullOrBlank() && it.id == searchText }
        .takeIf { it.isNotEmpty() }
        ?: attachments

    val downloadableAttachments = targetAttachments.filter { 
        it.type != AttachmentType.LOCATION 
    }

    // A message with only location attachments, or none at all, passes only if its type is outside
    // mediaTypes, so a VIDEO message of that kind returns false.
    return if (downloadableAttachments.isEmpty()) {
        type !in mediaTypes
    } else {
        // For an upload, the temp path is tried first with an .mp4 suffix and then as it is.
        downloadableAttachments.all { attachment ->
            isFileReady(attachment.localPath, fileUtils) ||
                (attachment.uploadId.isNotBlank() &&
                    fileUtils.getTempFilePath(attachment.uploadId)?.let { key ->
                        isFileReady("$key.mp4", fileUtils) || isFileReady(key, fileUtils)
                    } == true)
        }
    }
}

fun isFileReady(path: String?, fileUtils: FileUtils): Boolean {
    return !path.isNullOrBlank() && 
           fileUtils.exists2(path) && 
           fileUtils.getFileSize(path) > 0
}

val mediaTypes = setOf(
    MessageType.VOICE,
    MessageType.IMAGE,
    MessageType.ALBUM,
    MessageType.CAMERA_VIDEO,
    MessageType.VIDEO,
    MessageType.AUDIO,
    MessageType.DOCUMENT
)
