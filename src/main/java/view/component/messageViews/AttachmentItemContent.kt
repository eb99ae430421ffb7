/*
 * Renders one row of an attachment list inside a lazy column. Every row after the first gets a
 * divider and a spacer above it, and the media item is drawn with a photo-viewer app bar laid over
 * its top center. The constructor holds the data and callbacks for the row. invoke is called once
 * per index, and it picks the text that goes both to the media item and to the action handler.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core.FileUtils
import dataModel.Attachment
import dataModel.Message
import app.navigation.NavActions
import settings.ChatSettings

class AttachmentItemContent(
    private val attachments: List<Attachment>,
    private val selectedId: String?,
    private val searchText: String,
    private val fileUtils: FileUtils,
    private val onAttachmentClick: (Attachment, String) -> Unit,
    private val onLongClick: (Attachment, String) -> Unit,
    private val allAttachments: List<Attachment>,
    private val senderName: String,
    private val senderAvatar: String,
    private val message: Message,
    private val isMine: Boolean,
    private val messageActions: NavActions,
    private val showReplies: Boolean,
    private val replyProvider: ChatSettings,
    private val sendEvent: (String) -> Unit,
    private val onReplyClick: (String, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within attachments, or this throws IndexOutOfBoundsException.
        val item = attachments[index]
        // Skipping index 0 keeps the dividers between rows, so none is drawn above the first row.
        if (index > 0) {
            HorizontalDivider(
                Modifier.fillMaxWidth(),
                MessageListComposables.hairlineWidth,
                MessageListComposables.translucentWhite
            )
            Box(Modifier.fillMaxWidth().height(MessageListComposables.borderWidth))
        }

        // The search text is used only when this item is the selected one and the text is not
        // blank. For example, with selectedId "a" and searchText "cat", item "a" gets "cat", while
        // item "b" gets its resolved video path, or an empty string if none resolves.
        val searchP = if (item.id != selectedId || searchText.isBlank()) {
            resolveVideoPath(item, fileUtils) ?: ""
        } else searchText

        Box(Modifier.fillMaxWidth()) {
            MessageListComposables.albumStackMediaItem(
                item = item,
                searchText = searchP,
                fileUtils = fileUtils,
                selectedId = selectedId,
                searchTextStrict = searchText,
                onAttachmentClick = onAttachmentClick,
                onLongClick = onLongClick
            )

            // The position label counts against allAttachments, not attachments, so index 1 of
            // three gives "2 / 3" and a single attachment shows no label.
            MessageListComposables.photoViewerAppBar(
                showViewerMenu = true,
                displayName = senderName,
                avatarKey = senderAvatar,
                message = message,
                isMine = isMine,
                positionText = if (allAttachments.size > 1) "${index + 1} / ${allAttachments.size}" else null,
                isBookmarked = false,
                isReadLater = false,
                actions = messageActions,
                sheetState = remember(message, item, searchP, showReplies, replyProvider, sendEvent, onReplyClick, messageActions) {
                    // The handler is remembered so it survives recomposition, and it is rebuilt
                    // only when one of the listed keys, such as searchP, changes.
                    AttachmentActionHandler(
                        message,
                        item,
                        searchP,
                        showReplies,
                        replyProvider,
                        sendEvent,
                        onReplyClick,
                        messageActions
                    )
                },
                modifier = Modifier.align(Alignment.TopCenter),
                false
            )
        }
    }
}
