/*
 * Turns chat messages and their attachments into media viewer entries, forward destinations and
 * local file paths for display. buildMediaViewerState is the main path: it gathers entries across
 * the chat, stamps the already opened image path onto the selected entry, falls back to a single
 * entry when nothing was gathered, and finds the start index with indexOfMessage. The resolve
 * functions share a FileUtils and try candidate paths in a fixed order, returning the first
 * nonblank one, or null.
 */
package view.component.messageViews

import app.time.DateUtils
import dataModel.Attachment
import dataModel.Message
import app.core.FileUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import navigation.destinations.ChatGraphDestinations
import app.chat.status.AttachmentType
import app.util.isGroupedMessage

/**
 * Sorts with SortComparator(0) first so the result keeps that order, then keeps only image and
 * video attachments and drops every other type.
 */
fun getMediaAttachments(message: Message): ArrayList<Attachment> {
    val sorted = message.attachments.sortedWith(compareBy { it.id })
    val media = ArrayList<Attachment>()
    for (item in sorted) {
        if (item.type == AttachmentType.IMAGE || item.type == AttachmentType.VIDEO) media.add(item)
    }
    return media
}

/**
 * Matches on message id, and also on attachment id when one is given; when nothing matches the
 * result is 0 rather than -1, so the viewer opens at the first entry.
 */
fun indexOfMessage(messageId: String, attachmentId: String?, items: List<ChatMediaViewerItem>): Int {
    return items.indexOfFirst {
        it.message.id == messageId && (attachmentId == null || it.attachment.id == attachmentId)
    }.takeIf { it >= 0 } ?: 0
}

/** Which media the viewer gathers: the whole chat's, or the opened album's. */
enum class MediaViewerMode { AllChatMedia, Album }

// One viewer entry per media attachment, with a blank image path and the time of day in the
// Asia/Tehran zone (empty without createdAt).
private fun mediaItem(message: Message, attachment: Attachment, senderNameOf: (Message) -> String) =
    ChatMediaViewerItem(
        message = message,
        attachment = attachment,
        imagePath = "",
        senderName = senderNameOf(message),
        messageTime = message.createdAt?.let { createdAt ->
            val time = Instant.fromEpochMilliseconds(DateUtils.toEpochMillis(createdAt))
                .toLocalDateTime(TimeZone.of("Asia/Tehran"))
            DateUtils.twoDigits(time.hour) + ":" + DateUtils.twoDigits(time.minute)
        } ?: ""
    )

fun buildMediaViewerState(
    messages: List<Message>,
    messageId: String,
    attachmentId: String?,
    openedImagePath: String,
    senderName: String,
    messageTime: String,
    senderNameOf: (Message) -> String
): Pair<List<ChatMediaViewerItem>, Int> {
    // Null when the id is not in messages, which makes the single-entry fallback below return an
    // empty list.
    val selectedMessage = messages.firstOrNull { it.id == messageId }
    // The viewer always collects the media of the whole chat
    val mode = MediaViewerMode.AllChatMedia
    val groupedItems = when (mode) {
        MediaViewerMode.AllChatMedia -> {
            messages.asSequence()
                .filter { isGroupedMessage(it) }
                .sortedWith(compareBy { it.sortId })
                .flatMap { message -> getMediaAttachments(message).asSequence().map { attachment -> mediaItem(message, attachment, senderNameOf) } }
                .toList()
        }

        MediaViewerMode.Album -> {
            selectedMessage
                ?.let { message ->
                    if (!isGroupedMessage(message)) {
                        emptyList()
                    } else {
                        // Builds entries for this one message only, with a blank image path and
                        // the creation time as hour and minute in the Asia/Tehran zone, or an
                        // empty string when createdAt is null.
                        getMediaAttachments(message).map { attachment -> mediaItem(message, attachment, senderNameOf) }
                    }
                }
                .orEmpty()
        }
    }

    val resolvedImagePath = openedImagePath
    val dedupedItems = if (resolvedImagePath.isNotBlank()) {
        val selectedIndexes = groupedItems.mapIndexedNotNull { index, item ->
            if (item.message.id == messageId && (attachmentId == null || item.attachment.id == attachmentId)) index else null
        }
        // With no attachment id every entry of the message matches; for a message with three media
        // that gives three indexes, and since the opened path cannot be tied to one of them, none
        // is updated. A single match, or any match by attachment id, gets the path.
        val indexesToUpdate = if (attachmentId == null && selectedIndexes.size > 1) emptyList() else selectedIndexes
        if (indexesToUpdate.isEmpty()) {
            groupedItems
        } else {
            groupedItems.mapIndexed { index, item ->
                if (index in indexesToUpdate) {
                    item.copy(imagePath = resolvedImagePath)
                } else {
                    item
                }
            }
        }
    } else {
        groupedItems
    }

    // When the chat gave no entries, the viewer still shows the opened item: the requested
    // attachment, else the message's first image, with the sender name and time passed in rather
    // than computed.
    val finalItems = if (dedupedItems.isNotEmpty()) {
        dedupedItems
    } else {
        val selectedAttachment = selectedMessage?.attachments?.firstOrNull { it.id == attachmentId }
            ?: selectedMessage?.attachments?.firstOrNull { it.type == AttachmentType.IMAGE }
        if (selectedMessage == null || selectedAttachment == null) {
            emptyList()
        } else {
            listOf(
                ChatMediaViewerItem(
                    message = selectedMessage,
                    attachment = selectedAttachment,
                    imagePath = resolvedImagePath,
                    senderName = senderName,
                    messageTime = messageTime
                )
            )
        }
    }

    // The index is looked up in the final list, so after the fallback it is always 0.
    return Pair(
        finalItems,
        indexOfMessage(messageId, attachmentId, finalItems)
    )
}

/**
 * Narrows the message to one attachment: the given one, else the one whose id is fallbackId; if
 * neither is found, the message comes back with all its attachments.
 */
fun withAttachment(message: Message, attachment: Attachment?, fallbackId: String?): Message {
    val selectedAttachment = attachment ?: fallbackId?.let { targetId ->
        message.attachments.firstOrNull { it.id == targetId }
    }
    return if (selectedAttachment != null) {
        message.copy(attachments = listOf(selectedAttachment))
    } else {
        isGroupedMessage(message)
        message
    }
}

fun getFirstAttachmentKey(message: Message): String? {
    val attachment = message.attachments.firstOrNull() ?: return null
    // Prefers a nonblank uploadId over the id; the result is null only when the message has no
    // attachments.
    return attachment.uploadId.takeIf { !it.isNullOrBlank() } ?: attachment.id
}
