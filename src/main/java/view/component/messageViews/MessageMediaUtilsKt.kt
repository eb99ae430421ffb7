/*
 * Helpers for the chat media viewer pick image and video attachments, build the ordered viewer
 * item list with its starting index, and locate the file to show for an attachment.
 * buildMediaItems expands messages into items through filterMediaAttachments and picks the start
 * position with findItemIndex. The path resolvers probe candidate files through FileUtils in a
 * fixed order and return the first one that exists2 accepts. Reordering the probes changes which
 * file is shown when several exist.
 */
package view.component.messageViews

import app.core.FileUtils
import dataModel.Attachment
import app.chat.status.AttachmentType
import dataModel.Message
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import navigation.destinations.ChatGraphDestinations
import app.time.DateUtils.toEpochMillis
import app.time.DateUtils.twoDigits

/**
 * Sorts by id before filtering, so the items of one message appear in id order however the
 * attachments are stored.
 */
internal fun filterMediaAttachments(message: Message): List<Attachment> {
    return message.attachments
        .sortedBy { it.id }
        .filter { it.type == AttachmentType.IMAGE || it.type == AttachmentType.VIDEO }
}

internal fun buildForwardDestination(
    message: Message,
    attachmentId: String?
): ChatGraphDestinations.ForwardMessageDestination {
    // Without an explicit id, the first attachment is forwarded. A message with no attachments
    // yields a null attachment id.
    val resolvedAttachmentId = attachmentId ?: message.attachments.firstOrNull()?.id
    return ChatGraphDestinations.ForwardMessageDestination(
        listOf(message.id),
        resolvedAttachmentId
    )
}

internal fun findItemIndex(
    messageId: String,
    attachmentId: String?,
    items: List<ChatMediaViewerItem>
): Int {
    // A null attachmentId matches the message's first item. With no match, or with an empty list,
    // 0 is returned instead of -1.
    return items.indexOfFirst {
        it.message.id == messageId && (attachmentId == null || it.attachment.id == attachmentId)
    }.takeIf { it >= 0 } ?: 0
}

internal fun findAttachment(
    message: Message,
    attachmentId: String?
): Attachment? {
    // A null or blank id returns null without scanning. Otherwise it matches by id first, then by
    // uploadId.
    if (attachmentId.isNullOrBlank()) return null
    return message.attachments.firstOrNull { attachment -> attachment.id == attachmentId }
        ?: message.attachments.firstOrNull { attachment ->
            attachment.uploadId.isBlank().not() && attachment.uploadId == attachmentId
        }
}

internal fun buildMediaItems(
    messages: List<Message>,
    messageId: String,
    attachmentId: String?,
    openedImagePath: String,
    senderName: String,
    messageTime: String,
    convertTextToString: (Message) -> String,
): Pair<List<ChatMediaViewerItem>, Int> {
    val targetMessage = messages.firstOrNull { msg -> msg.id == messageId }
    val chatMediaViewer=ChatViewModel2.AllChatMedia
    val sourceItems = when (chatMediaViewer) {
        ChatViewModel2.AllChatMedia -> {
            // Newest messages come first, and each contributes one item per media attachment. For
            // example, an image message with three images and an older video message give four
            // items, images first. Messages whose own type is not IMAGE or VIDEO are skipped even
            // if they carry media attachments.
            val sentAt = compareByDescending<Message> { it.createdAt }
            messages
                .asSequence()
                .filter { msg -> msg.type == AttachmentType.IMAGE || msg.type == AttachmentType.VIDEO }
                .sortedWith(sentAt)
                .flatMap { msg ->
                    filterMediaAttachments(msg).asSequence().map { attachment ->
                        ChatMediaViewerItem(
                            message = msg,
                            attachment = attachment,
                            senderName = convertTextToString(msg),
                            messageText = "",
                            messageTime = msg.createdAt?.let { createdAt ->
                                val time = Instant.fromEpochMilliseconds(toEpochMillis(createdAt))
                                    .toLocalDateTime(TimeZone.of("Asia/Tehran"))
                                "${twoDigits(time.hour)}:${twoDigits(time.minute)}"
                            } ?: ""
                        )
                    }
                }
                .toList()
        }

        ChatViewModel2.AlbumMessages -> {
            // Yields items only for the target message, and only when it is an album. Otherwise
            // the list is empty and the single-item fallback below applies.
            targetMessage?.takeIf { targetMessage.isAlbumMessage() }
                ?.let { msg ->
                    filterMediaAttachments(msg).map { attachment ->
                        ChatMediaViewerItem(
                            message = msg,
                            attachment = attachment,
                            senderName = convertTextToString(msg),
                            messageText = "",
                            messageTime = msg.createdAt?.let { createdAt ->
                                val time = Instant.fromEpochMilliseconds(toEpochMillis(createdAt))
                                    .toLocalDateTime(TimeZone.of("Asia/Tehran"))
                                "${twoDigits(time.hour)}:${twoDigits(time.minute)}"
                            } ?: ""
                        )
                    }
                }.orEmpty()
        }
    }

    val items = sourceItems
        .takeIf { it.isNotEmpty() }
        ?.let { baseItems ->
            if (openedImagePath.isNotBlank()) {
                // Collects the positions of the opened message's items. With a null attachmentId,
                // every item of that message matches.
                val matchingIndices = baseItems.mapIndexedNotNull { index, item ->
                    if (item.message.id == messageId &&
                        (attachmentId == null || item.attachment.id == attachmentId)
                    ) {
                        index
                    } else {
                        null
                    }
                }
                // When no attachment is named and the message has several items, none is tagged,
                // because the path cannot be tied to one of them. For example, an album of three
                // with a null id leaves all three untouched, while a single match receives the
                // path.
                val finalIndices = (if (attachmentId == null && matchingIndices.size > 1) {
                    emptyList()
                } else {
                    matchingIndices
                }).toSet()

                if (finalIndices.isNotEmpty()) {
                    baseItems.mapIndexed { idx, item ->
                        if (!finalIndices.contains(idx)) return@mapIndexed item
                        // The opened path is stored in messageText of the matching items only. All
                        // other items keep their empty text.
                        item.copy(
                            messageText = openedImagePath
                        )
                    }
                } else {
                    baseItems
                }
            } else {
                baseItems
            }
        }
        ?: targetMessage?.let { msg ->
            val attachment = msg.attachments.firstOrNull { candidate ->
                candidate.id == attachmentId
            }
                ?: msg.attachments.firstOrNull { candidate ->
                    candidate.type == AttachmentType.IMAGE
                }
                ?: return@let emptyList()
            listOf(
                ChatMediaViewerItem(
                    message = msg,
                    attachment = attachment,
                    senderName = senderName,
                    messageText = openedImagePath,
                    messageTime = messageTime
                )
            )
        }
        ?: emptyList()

    return findItemIndex(messageId,attachmentId,items)
        .let { initialIndex-> Pair(items,initialIndex) }
}
internal fun withAttachment(
    message: Message,
    selected: Attachment?,
    attachmentId: String?
): Message {
    // An explicit selection wins over the id lookup. A found attachment narrows the message to
    // just that attachment; otherwise the message is returned unchanged, album or not.
    val resolved = selected
        ?: attachmentId?.let { target ->
            message.attachments.firstOrNull { it.id == target }
        }
    return resolved
        ?.let { message.copy(attachments = listOf(it)) }
        ?: message.takeUnless { message.isAlbumMessage() }
        ?: message
}
internal fun resolveMediaSource(
    attachment: Attachment,
    fileUtils: FileUtils
): DownloadSource? {
    // Images become a CachedPath, and videos become a UrlDownloadSource only when already
    // downloaded. Other types try the downloaded file first, then an image path.
    return when (attachment.type) {
        AttachmentType.IMAGE -> resolveImagePath(attachment, fileUtils)?.let { CachedPath(it) }
        AttachmentType.VIDEO ->
            resolveDownloadedVideoPath(attachment, fileUtils)
                ?.let { UrlDownloadSource(it) }
        else ->resolveDownloadedVideoPath(attachment, fileUtils)
            ?.let { UrlDownloadSource(it) }
            ?: resolveImagePath(attachment, fileUtils)?.let { CachedPath(it) }
    }
}
internal fun resolveAttachmentId(
    scopedMessage: Message,
    fullMessage: Message,
    targetAttachmentId: String?
): String? {
    // Returns an id only for album messages, and only if that id exists in the full message. For
    // example, a non-album message gives null even when an id was passed.
    val resolved = targetAttachmentId ?: scopedMessage.attachments.firstOrNull()?.id ?: return null
    if (!fullMessage.isAlbumMessage()) return null
    return resolved.takeIf { fullMessage.attachments.any { it.id == resolved } }
}

internal fun resolveImagePath(
    attachment: Attachment,
    fileUtils: FileUtils
): String? {
    // Videos are routed to the thumbnail lookup, so they never resolve to the video file here.
    if (attachment.type == AttachmentType.VIDEO) {
        return resolveVideoPath(attachment, fileUtils)
    }

    attachment.localPath
        ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
        ?.let { return it }

    // With a blank uploadId none of the later probes run, not even the thumbnail looked up by
    // attachment id.
    attachment.uploadId
        .takeIf { it.isNotBlank() }
        ?.let { uploadId ->
            fileUtils.getTempFilePath(uploadId)
                ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
                ?.let { return it }

            fileUtils.getThumbnailPath(attachment.id)
                ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
                ?.let { return it }

            fileUtils.getThumbnailPath(uploadId)
                ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
                ?.let { return it }
        }

    return null
}

internal fun resolveVideoPath(
    attachment: Attachment,
    fileUtils: FileUtils
): String? {
    // Thumbnails are tried first: by attachment id, then by uploadId.
    fileUtils.getThumbnailPath(attachment.id)
        ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
        ?.let { return it }

    attachment.uploadId
        .takeIf { it.isNotBlank() }
        ?.let { uploadId ->
            fileUtils.getThumbnailPath(uploadId)
                ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
                ?.let { return it }
        }

    // Videos stop after the thumbnails. Other types go on to the temp file and then localPath.
    if (attachment.type == AttachmentType.VIDEO) return null

    attachment.uploadId
        .takeIf { it.isNotBlank() }
        ?.let { uploadId ->
            fileUtils.getTempFilePath(uploadId)
                ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
                ?.let { return it }
        }

    return attachment.localPath
        ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
}

internal fun resolveDownloadedVideoPath(
    attachment: Attachment,
    fileUtils: FileUtils
): String? {
    // The stored localPath wins whenever it exists.
    attachment.localPath
        ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
        ?.let { return it }
    attachment.uploadId
        .takeIf { it.isNotBlank() }
        ?.let { uploadId ->
            val tempPath = fileUtils.getTempFilePath(uploadId)
            // A temp file with a .mp4 suffix is preferred over the bare temp path. For example,
            // /x/abc returns /x/abc.mp4 when that file exists.
            tempPath
                ?.takeIf { it.isNotBlank() && fileUtils.exists2("$it.mp4") }
                ?.let { return "$it.mp4" }
            tempPath
                ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
                ?.let { return it }
        }
    return null
}

/**
 * Keys on the first attachment's uploadId, or on its id when uploadId is blank. A message with no
 * attachments gives null.
 */
internal fun resolveMediaKey(message: Message): String? {
    return message.attachments.firstOrNull()
        ?.let { attachment ->
            attachment.uploadId
                .takeIf { it.isNotBlank() }
                ?: attachment.id
        }
}
