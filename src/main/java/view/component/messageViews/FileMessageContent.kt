package view.component.messageViews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.compose.providers.LocalDimens
import app.util2.getUploadProgress
import dataModel.Attachment
import dataModel.Message
import app.chat.status.MessageStatus

/**
 * File message content. Owns per-type logic:
 * - extracts file size from attachment (size, falling back to plaintextSize)
 * - extracts upload progress from attachment
 */
@Composable
fun FileMessageContent(
    replyMaxWidth: Dp,
    messageId: MessageId,
    senderName: String,
    attachment: Attachment?,
    isOwnMessage: Boolean,
    isSelected: Boolean,
    elevation:Dp,
    showTimestamp: Boolean,
    showStatusIndicator: Boolean,
    onDownload: () -> Unit,
    onCancelDownload: () -> Unit,
    onResumeUpload: () -> Unit,
    onEnterSelectionMode: () -> Unit,
    onToggleSelection: () -> Unit,
    message: Message,
    isMine: Boolean,
    containerCol:Color,
    contentColor:Color
) {
    // Every child gets the same fixed width, so the caption lines up with the card.
    Column(modifier = Modifier.width(replyMaxWidth)) {
        // Extract file-specific data
        val subtitle = attachment?.let {
            // A positive size wins; otherwise plaintextSize is used only if positive. Example:
            // size 0 and plaintextSize 2048 gives 2048; both 0 (or plaintextSize null) gives null.
            if (it.size > 0L) it.size else it.plaintextSize?.takeIf { size -> size > 0L }
        }
        // With no attachment there is no upload progress, so null is passed on.
        val progress = attachment?.let { getUploadProgress(it) }

        DocumentFileCard(
            messageId, senderName, subtitle, contentColor, isOwnMessage, isSelected,
            elevation, showTimestamp, showStatusIndicator,
            progress,
            attachment?.id,
            onDownload, onCancelDownload, onResumeUpload,
            onEnterSelectionMode, onToggleSelection
        )

        // Text content below the file document
        if (!message.content.orEmpty().isBlank()) {
            // Caption together with the message metadata
            MediaCaptionWithMetadata(
                text = message.content.orEmpty(),
                message = message,
                isMine = isMine,
                contentColor = contentColor,
                mediaWidth = replyMaxWidth, // Forces it to match the width of the file card above
                null
            )
        } else {
            // Null, empty or blank content takes this branch. Deleted messages draw their metadata
            // in onSurface instead of the bubble's content color.
            val deletedColor = if (message.status == MessageStatus.DELETED) {
                MaterialTheme.colorScheme.onSurface
            } else {
                contentColor
            }

            // If there is no text, just show the small timestamp/status aligned to the end
            MessageMetadata(
                message = message,
                isMine = isMine,
                color = deletedColor,
                modifier = Modifier.align(Alignment.End).padding(top = LocalDimens.current.spacing)
            )
        }
    }
}
