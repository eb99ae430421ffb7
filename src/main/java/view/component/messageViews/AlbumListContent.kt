/*
 * Builds the rows of an album screen as a lazy-list content function: an instance can be passed
 * wherever a LazyListScope lambda is expected, and invoking it adds one header row followed by one
 * row per attachment. The constructor values are held unchanged and forwarded into
 * AlbumItemContent and AttachmentItemContent. Some of them reach both row kinds: onTrackClick,
 * onHeaderAction and listState are passed to the header and to every attachment row.
 */
package view.component.messageViews

import actions.MessageActions
import androidx.compose.foundation.lazy.LazyListScope
import dataModel.Attachment
import dataModel.Message
import media.MediaRepository
import state.AlbumViewerState

class AlbumListContent(
    private val items: List<Attachment>,
    private val title: String,
    private val subtitle: String,
    private val coverUrl: String,
    private val album: Message?,
    private val albumId: String?,
    private val listState: AlbumViewerState,
    private val onTrackClick: (Attachment) -> Unit,
    private val onHeaderAction: (Message, Any?) -> Unit,
    private val filter: String?,
    private val repository: MediaRepository,
    private val onItemAction: (Attachment, Any?) -> Unit,
    private val onItemLongPress: (Attachment, Any) -> Unit,
    private val isMine: Boolean,
    private val messageActions: MessageActions?,
    private val showReplies: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header uses a fixed string key, so it keeps its identity while the attachment rows
        // below it change.
        scope.item("album_back_header") {
            AlbumItemContent(
                title = title,
                subtitle = subtitle,
                imageUrl = coverUrl,
                message = album,
                albumId = albumId,
                viewerState = listState,
                onClick = onTrackClick,
                onLongClick = onHeaderAction
            )
        }

        // With an empty items list, only the header is emitted. Keys come from attachment ids, and
        // Compose lazy lists reject duplicate keys, so ids must be unique and must differ from the
        // header key. The contentType lambda returns null for every index, so all attachment rows
        // share one content type.
        scope.items(
            count = items.size,
            key = { index -> items[index].id },
            contentType = { null },
            itemContent = { index ->
                AttachmentItemContent(
                    index = index,
                    attachments = items,
                    selectedId = filter,
                    searchText = albumId,
                    fileUtils = repository,
                    onAttachmentClick = onItemAction,
                    onLongClick = onItemLongPress,
                    allAttachments = items,
                    senderName = title,
                    senderAvatar = subtitle,
                    message = album,
                    isMine = isMine,
                    messageActions = messageActions,
                    showReplies = showReplies,
                    replyProvider = listState,
                    sendEvent = onTrackClick,
                    onReplyClick = onHeaderAction
                )
            }
        )
    }
}
