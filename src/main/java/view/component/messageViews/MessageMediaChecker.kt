/*
 * Decides whether every media attachment of a message is already stored on the device. mediaTypes
 * (AttachmentUtils) lists the message types that carry media. allAttachmentsCached narrows the list to one upload
 * when asked and drops locations. It then runs three checks on each attachment in order: a recency
 * rule for own messages, the stored local path, and paths built from the upload id. isFileCached
 * is the file test that the path checks share.
 */
package view.component.messageViews

import app.time.DateUtils
import app.settings.FileRetentionConfig
import dataModel.Attachment
import dataModel.Message
import app.core.FileUtils
import app.chat.status.AttachmentType

/**
 * Check if all media attachments are cached
 */
fun Message.allAttachmentsCached(
    uploadId: String?,
    myUserId: String,
    fileUtils: FileUtils,
    attachments: List<Attachment>,
    originCreatedAtByUploadId: Map<String, Long>
): Boolean {
    // Filter attachments for this specific upload
    val relevantAttachments = if (uploadId != null && !uploadId.isBlank()) {
        // With an upload id, this keeps attachments whose id or upload id matches it; if none
        // match, it falls back to the full list instead of treating the message as media-free.
        attachments.filter {
            it.id == uploadId || (!it.uploadId.isBlank() && it.uploadId == uploadId)
        }.takeIf { it.isNotEmpty() } ?: attachments
    } else {
        attachments
    }

    // Exclude location attachments
    val mediaAttachments = relevantAttachments.filter { it.type != AttachmentType.LOCATION }

    // Without media attachments only non-media messages count as cached
    if (mediaAttachments.isEmpty()) {
        // Example: a TEXT message with only a location attachment returns true, while an IMAGE
        // message with no attachments returns false.
        return !mediaTypes.contains(type)
    }

    // Check if message is own (sent by me or without a sender)
    val senderId = this.senderId
    // A missing or blank sender counts as local; a blank myUserId never matches, so it cannot mark
    // every message as own.
    val isLocalMessage = senderId == null || senderId.isBlank() ||
            (!myUserId.isBlank() && senderId == myUserId)

    // Check cache status for all attachments
    return mediaAttachments.all { attachment ->
        // 1. Own messages without a creation time or created recently count as cached
        if (isLocalMessage) {
            val createdAt = originCreatedAtByUploadId[attachment.uploadId] ?: this.createdAt
            if (createdAt == null || createdAt <= 0L) {
                return@all true
            }
            val createdAtMillis = DateUtils.toEpochMillis(createdAt)
            // Age is measured against the device clock shifted by the server clock offset; if
            // retentionDays were 7, an own attachment created 3 days ago would count as cached
            // without any file check.
            if (System.currentTimeMillis() + FileRetentionConfig.serverClockOffsetMs - createdAtMillis <
                FileRetentionConfig.retentionDays * 86_400_000L
            ) {
                return@all true
            }
        }

        // 2. Check if local path is set and exists
        if (isFileCached(attachment.localPath, fileUtils)) {
            return@all true
        }

        // 3. Check derived file names (e.g. <uploadId>.mp4, <uploadId>)
        if (!attachment.uploadId.isBlank()) {
            val baseFileName = fileUtils.getUploadFilePath(attachment.uploadId)
            if (baseFileName != null) {
                // The .mp4 variant is tried before the bare path; either one passes only if it
                // exists with a non-zero size.
                if (isFileCached("$baseFileName.mp4", fileUtils) ||
                    isFileCached(baseFileName, fileUtils)
                ) {
                    return@all true
                }
            }
        }

        // Not cached by any strategy
        false
    }
}

/**
 * Check if file exists and has content
 */
fun isFileCached(path: String?, fileUtils: FileUtils): Boolean {
    return !path.isNullOrBlank() &&
            fileUtils.exists(path) &&
            fileUtils.getFileSize(path) > 0L
}
