/*
 * The photo viewer route's page: the chat's media items from buildMediaViewerState, opened at the
 * start index in the gallery or on the album's stack. It hands the items to PhotoViewerPage with
 * the sender and time of the opened item; actions go to onAction, a video item of the album opens
 * through onOpenVideo, back through onBack, and reaching the first item asks for older messages
 * while the chat has more.
 */
package view.component.messageViews

import androidx.compose.runtime.Composable
import app.chat.UiAction
import dataModel.Attachment
import dataModel.Message

@Composable
fun MediaGalleryContent(
    items: List<ChatMediaViewerItem>,
    initialIndex: Int,
    galleryMode: GalleryMode,
    albumMessage: Message?,
    myUserId: String,
    imagePath: String,
    messageId: String,
    attachmentId: String?,
    wholeAlbumActions: Boolean,
    hasMoreOlderMessages: Boolean,
    isLoadingOlderMessages: Boolean,
    onLoadOlderMessages: () -> Unit,
    onAction: (UiAction) -> Unit,
    onOpenVideo: (String, Message, Attachment) -> Unit,
    onBack: () -> Any,
) {
    val openedItem = items.getOrNull(initialIndex)
    // The album stack shows the album message; opened from a single item, the stack is that
    // item's message.
    val initialMessage = albumMessage ?: items.firstOrNull {
        it.message.id == messageId && (attachmentId == null || it.attachment.id == attachmentId)
    }?.message
    PhotoViewerPage(
        galleryItems = items,
        initialPage = initialIndex,
        initialViewMode = galleryMode,
        initialMessage = initialMessage,
        myUserId = myUserId,
        imagePath = imagePath,
        senderName = openedItem?.senderName.orEmpty(),
        sentAt = openedItem?.messageTime.orEmpty(),
        // Each item carries its sender's label in both chats, so the bar shows it in both.
        isGroupChat = true,
        onEvent = onAction,
        onOpenVideo = { message, attachment, path -> onOpenVideo(path, message, attachment) },
        onBack = { onBack() },
        wholeAlbumActions = wholeAlbumActions,
        hasMoreOlderMessages = hasMoreOlderMessages,
        isLoadingOlderMessages = isLoadingOlderMessages,
        onLoadOlderMessages = onLoadOlderMessages,
    )
}
