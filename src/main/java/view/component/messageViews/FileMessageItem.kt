/*
 * Renders a chat message that carries a file attachment as a card with a type badge, the file name
 * and size, and one action control. FileMessageItem takes the message's first attachment and looks
 * for a local copy. It reads the download state from the injected MediaDownloadManager, gets the
 * upload flags from helper functions, and wraps the click handlers in remembered lambdas.
 * FileMessageContent turns the file name into a display name and a badge extension, asks the
 * bubble layout engine for a width and draws DocumentFileCard inside messageBubble.
 * DocumentActionControl then picks a single control in a fixed priority: upload, retry, download
 * progress, download.
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.LocalIsNetworkConnected
import app.compose.providers.Dimens
import app.core.FileUtils
import app.upload.FileUploadUseCase
import app.ui.bubble.BubbleContentTraits
import app.ui.bubble.BubbleKind
import app.ui.bubble.BubbleLayoutContext
import app.ui.bubble.BubbleLayoutLocals
import app.ui.text.PainterResources
import dataModel.Attachment
import dataModel.Message
import encryption.buildEncryptionInfo
import org.koin.compose.koinInject
import presentation.chat.utils.cancelFileDownload
import presentation.chat.utils.getDownloadState
import presentation.chat.utils.isUploadActive
import presentation.chat.utils.isUploadWaiting
import presentation.chat.utils.startFileDownload
import app.lazy.LazyFactory
import sharedmedia.fileSizeText
import utils.mediaDownload.CompletedDownload
import utils.mediaDownload.CompletedDownloadState
import utils.mediaDownload.DownloadState.Downloading
import utils.mediaDownload.MediaDownloadManager
import view.component.CustomWeightedText

/**
 * Document action control component
 * Shows: upload progress with cancel (uploading), retry (retry available),
 * progress with cancel (downloading), download button (not downloaded), nothing once downloaded
 */
@Composable
fun DocumentActionControl(
    color: Color,
    isDownloaded: Boolean,
    isDownloading: Boolean,
    progress: Float,
    isUploading: Boolean,
    canRetry: Boolean,
    progressPercent: Int?,
    uploadId: String,
    onCancelUpload: () -> Unit,
    onRetry: () -> Unit,
    onDownload: () -> Unit,
    onCancelDownload: () -> Unit
) {
    // Translucent fill behind every circular control, derived from the passed color so it follows
    // the text color the bubble supplies.
    val bgColor = color.copy(alpha = 0.18f)

    // Upload in progress: progress ring + close (cancel upload)
    if (isUploading) {
        // Upload wins over every other flag, and the whole circle acts as the cancel button for
        // the upload.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(bgColor)
                .clickable(onClick = onCancelUpload)
        ) {
            // With no percentage known, an indeterminate spinner is shown. Otherwise the ring maps
            // the 0–100 value to 0–1, so 45 gives 0.45.
            if (progressPercent == null) {
                fastSpinningProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = color,
                    trackColor = color.copy(alpha = 0.15f),
                    strokeWidth = 2.dp
                )
            } else {
                CircularProgressIndicator(
                    progress = { progressPercent / 100f },
                    modifier = Modifier.size(28.dp),
                    color = color,
                    trackColor = color.copy(alpha = 0.15f),
                    strokeWidth = 2.dp
                )
            }
            // Box stacks its children centered and in order, so the close icon is drawn on top of
            // the ring.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = color
            )
        }
        // Returning here keeps the retry and download branches from rendering while an upload is
        // active.
        return
    }

    // Retry available: show retry icon, or a spinner while a retry is being sent
    if (canRetry) {
        // Local flag that disables the click and swaps the glyph for a spinner. It is set on tap
        // and afterwards follows whatever the use case's flow emits.
        val isRetrySending = remember { mutableStateOf(false) }
        val fileUploadUseCase = koinInject<FileUploadUseCase>()
        // Collection restarts whenever uploadId changes, and each emitted value overwrites the
        // flag, including the value set on tap.
        LaunchedEffect(uploadId) {
            fileUploadUseCase.isRetrySendInFlight(uploadId).collect { isRetrySending.value = it }
        }
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(bgColor)
                .then(
                    if (!isRetrySending.value) Modifier.clickable {
                        // Setting the flag before calling onRetry removes the click modifier on
                        // the next recomposition, so repeated taps cannot call onRetry again until
                        // the flag is cleared.
                        isRetrySending.value = true
                        onRetry()
                    } else Modifier
                )
        ) {
            if (isRetrySending.value) {
                fastSpinningProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = color,
                    trackColor = color.copy(alpha = 0.15f),
                    strokeWidth = 2.dp
                )
            } else {
                // A text glyph serves as the retry icon, sized from the theme's titleMedium font.
                CustomWeightedText(
                    text = "↻",
                    color = color,
                    fontSize = MaterialTheme.typography.titleMedium.fontSize
                )
            }
        }
        // Returning here keeps the download branches from rendering while a retry is offered.
        return
    }

    when {
        // This branch is checked before !isDownloaded, so an active download shows the cancel ring
        // with its 0–1 progress even when isDownloaded is true.
        isDownloading -> {
            // Cancel button - circular progress ring with close icon inside
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(bgColor)
                    .clickable(onClick = onCancelDownload)
            ) {
                // Circular progress ring
                CircularProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.size(28.dp),
                    color = color,
                    trackColor = color.copy(alpha = 0.15f),
                    strokeWidth = 2.dp
                )
                // Close icon - smaller size
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = color
                )
            }
        }

        // Only a file that is not yet downloaded gets the download arrow. When isDownloaded is
        // true and no earlier flag is set, no branch matches and the control renders nothing.
        !isDownloaded -> {
            // Download arrow icon
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(bgColor)
                    .clickable(onClick = onDownload)
            ) {
                Icon(
                    imageVector = Icons.Default.Download,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = color
                )
            }
        }

    }
}

/**
 * Lays out one row: badge, a weighted text column that takes the remaining width, the optional
 * menu button and the action control. Every state flag and callback passes straight through to
 * DocumentActionControl.
 */
@Composable
fun DocumentFileCard(
    fileName: String,
    extension: String,
    fileSize: Long?,
    textColor: Color,
    isDownloaded: Boolean,
    isDownloading: Boolean,
    progress: Float,
    isUploading: Boolean,
    canRetry: Boolean,
    progressPercent: Int?,
    uploadId: String,
    onCancelUpload: () -> Unit,
    onRetry: () -> Unit,
    onDownload: () -> Unit,
    onCancelDownload: () -> Unit,
    onMoreClick: () -> Unit
) {
    val dimens = Dimens
    // Both paddings use the same content padding, and the text column reuses horizontalPadding, so
    // its gaps to the badge and the trailing controls match the card's inner edge.
    val horizontalPadding = dimens.contentPadding
    val verticalPadding = dimens.contentPadding

    // The card background is the text color at 0.12 alpha, so the card takes its tint from
    // whatever color messageBubble provides.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(textColor.copy(alpha = 0.12f))
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // File type icon (with extension text) - fixed width
        DocumentTypeIcon(
            extension = extension
        )

        // File info (name, size, extension)
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Filename with flexible width
            CustomWeightedText(
                text = fileName,
                color = textColor,
                fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // File size, dot, and extension
            Row(
                modifier = Modifier.padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // File size
                if (fileSize != null) {
                    // The size and its dot separator appear only when the size is known. With a
                    // null size, the row shows just the extension.
                    fileSizeText(
                        sizeBytes = fileSize,
                        color = textColor.copy(alpha = 0.7f)
                    )
                    
                    // Dot separator
                    CustomWeightedText(
                        text = "•",
                        color = textColor.copy(alpha = 0.55f),
                        fontSize = 11.sp
                    )
                }
                
                // Extension
                CustomWeightedText(
                    text = extension,
                    color = textColor.copy(alpha = 0.7f),
                    fontSize = 11.sp
                )
            }
        }

        // Three-dot menu button (hide while uploading)
        if (!isUploading) {
            // The menu button is left out while uploading, so during an upload the only trailing
            // control is the cancel ring.
            val threeDotVector = PainterResources.painter(LazyFactory.moreIcon())
            Icon(
                painter = threeDotVector,
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onMoreClick)
                    .padding(4.dp),
                tint = textColor.copy(alpha = 0.85f)
            )
        }

        // Action control (upload progress, retry, download progress or download button) - fixed width for consistency
        DocumentActionControl(
            color = textColor,
            isDownloaded = isDownloaded,
            isDownloading = isDownloading,
            progress = progress,
            isUploading = isUploading,
            canRetry = canRetry,
            progressPercent = progressPercent,
            uploadId = uploadId,
            onCancelUpload = onCancelUpload,
            onRetry = onRetry,
            onDownload = onDownload,
            onCancelDownload = onCancelDownload
        )
    }
}

@Composable
fun DocumentTypeIcon(
    extension: String
) {
    // The extension is cut to four characters to fit the 40 dp badge at 9 sp, so a five-character
    // value such as "ABCDE" shows as "ABCD".
    val ext = extension.take(4)
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .size(width = 40.dp, height = 48.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color(0xFF5E6C75))
    ) {
        // Column layout to center icon and place text below without overlap
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 2.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Document type icon - centered
            Icon(
                imageVector = Icons.Default.Description,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )
            // Extension text below icon
            CustomWeightedText(
                text = ext,
                modifier = Modifier.padding(top = 2.dp),
                color = Color.White,
                fontSize = 9.sp
            )
        }
    }
}
@Composable
fun FileMessageContent(
    message: Message,
    isOwnMessage: Boolean,
    replyToMessage: Message?,
    onReplyClick: (replyToMessageId: String?, messageKey: String) -> Unit,
    attachment: Attachment?,
    hasAttachmentPreview: Boolean,
    isDownloading: Boolean,
    downloadProgress: Float,
    isUploading: Boolean,
    isUploadingQueued: Boolean,
    onCancelUpload: () -> Unit,
    onRetryUpload: () -> Unit,
    onDownloadClick: () -> Unit,
    onCancelDownload: () -> Unit,
    onMoreClick: () -> Unit,
    modifier: Modifier
) {
    // These locals are read from the enclosing composition. The engine, the available width and
    // the group position feed the width calculation below.
    val layoutEngine = BubbleLayoutLocals.LocalBubbleLayoutEngine.current
    val availableWidthDp = BubbleLayoutLocals.LocalBubbleLayoutAvailableWidthDp.current
    val groupPosition = BubbleLayoutLocals.LocalMessageGroupPosition.current
    // Extract filename from attachment or use default
    val rawFileName = attachment?.fileName ?: ""
    // A missing or blank name falls back to "Document". That name has no dot, so it always ends up
    // with the "FILE" badge.
    val fileName = if (rawFileName.isBlank()) "Document" else rawFileName
    // Takes the text after the last dot in upper case, or the "" default when there is no dot. For
    // example, "report.v2.pdf" gives "PDF" and "notes" gives "".
    val fileExtension = fileName.substringAfterLast('.', "").uppercase()
    // Empty extensions and those longer than five characters become "FILE". For example,
    // "archive.backup" yields "BACKUP", which has 6 characters and is replaced.
    val safeFileExtension = if (fileExtension.isBlank() || fileExtension.length > 5) "FILE" else fileExtension
    val isThisMessageUploading = isUploading

    // textLength adds the caption length to the file name length. A 12-character caption with
    // "a.pdf" gives 17; a message with no content counts as 0.
    val layoutResult = layoutEngine.calculate(
        BubbleContentTraits(
            kind = BubbleKind.File,
            textLength = (message.content?.length ?: 0) + fileName.length,
            hasReply = replyToMessage != null,
            isForwarded = message.isForward,
            hasText = !message.content.isNullOrBlank()
        ),
        BubbleLayoutContext(
            availableWidthDp = availableWidthDp,
            isOwnMessage = isOwnMessage,
            messageGroupPosition = groupPosition
        )
    )
    // The engine's target width is used when present; otherwise the maximum bubble width bounds
    // the card, and either value is converted to dp.
    val bubbleContentWidthDp = (layoutResult.targetContentWidthDp ?: layoutResult.maxBubbleWidthDp).dp
    
    messageBubble(
        message = message,
        isOwnMessage = isOwnMessage,
        layoutResult = layoutResult,
        modifier = modifier,
        replyToMessage = replyToMessage,
        onReplyClick = { onReplyClick(message.replyToMessageId, message.key) }
    ) { textColor ->
        Box(modifier = Modifier.width(bubbleContentWidthDp)) {
            // isDownloaded receives the downloaded-or-own flag and canRetry receives the
            // queued-upload flag. The upload id falls back from the MQTT local id to the
            // attachment's upload id and then to the message key.
            DocumentFileCard(
                fileName = fileName,
                extension = safeFileExtension,
                fileSize = attachment?.fileSize,
                textColor = textColor,
                isDownloaded = hasAttachmentPreview,
                isDownloading = isDownloading,
                progress = downloadProgress,
                isUploading = isThisMessageUploading,
                canRetry = isUploadingQueued,
                progressPercent = if (isThisMessageUploading && isOwnMessage) {
                    null
                } else {
                    null
                },
                uploadId = message.MQTT_DATA.localId ?: attachment?.uploadId ?: message.key,
                onCancelUpload = onCancelUpload,
                onRetry = onRetryUpload,
                onDownload = onDownloadClick,
                onCancelDownload = onCancelDownload,
                onMoreClick = onMoreClick
            )
        }
    }
}

/**
 * Gathers attachment, download and upload state for one message, builds stable click handlers and
 * hands everything to FileMessageContent.
 */
@Composable
fun FileMessageItem(
    message: Message,
    isOwnMessage: Boolean,
    replyToMessage: Message?,
    onReplyClick: (replyToMessageId: String?, messageKey: String) -> Unit,
    onRetryUpload: (Attachment?) -> Unit,
    onCancelUpload: (Attachment?) -> Unit,
    onMoreClick: () -> Unit,
    modifier: Modifier
) {
    val fileUtils = koinInject<FileUtils>()
    val mediaDownloadManager = koinInject<MediaDownloadManager>()
    
    // Extract attachment from message
    val attachment: Attachment? = message.attachments.firstOrNull()
    // These values are recomputed only when the attachment's upload id or local path changes. Only
    // the first attachment of the message is considered, and with none they are all null.
    val fileUploadId = remember(attachment?.uploadId) { attachment?.uploadId }
    val attachmentPath = remember(attachment?.localPath) { attachment?.localPath }
    
    // Encryption info is rebuilt only when the attachment changes and is null without one. Here it
    // is consumed only by startFileDownload.
    val encryptionInfo = remember(attachment) { attachment?.let { buildEncryptionInfo(it) } }
    // Called on every recomposition. The result feeds both the path lookup and the download flags
    // below.
    val downloadState = getDownloadState(mediaDownloadManager, fileUploadId)
    
    // Resolve a local file path for the attachment: permanent path, completed download, or temp file
    val hasAttachmentPreview = remember(attachmentPath, downloadState, fileUploadId) {
        // Sources are tried in order and the first match wins: an existing permanent path, then
        // the completed download's original path, which is not checked on disk, then an existing
        // temp file for the upload id. For example, a blank localPath with a completed download
        // yields originalPath. Because this block is remembered, file existence is rechecked only
        // when a key changes. A non-blank result, or an own message, later marks the file as
        // downloaded, so own messages never get the download arrow.
        when {
            // Source 1: Check if attachment has a permanent path
            attachmentPath != null && !attachmentPath.isBlank() && fileUtils.fileExists(attachmentPath) -> {
                attachmentPath
            }
            
            // Source 2: Check download manager for completed downloads
            downloadState is CompletedDownload -> {
                downloadState.originalPath
            }
            
            // Source 3: Check temp directory using uploadId
            fileUploadId != null && !fileUploadId.isBlank() -> {
                val tempPath = fileUtils.getTempFilePath(fileUploadId)
                if (tempPath != null && fileUtils.fileExists(tempPath)) tempPath else null
            }
            
            else -> null
        }
    }
    // Own messages and files with a local copy count as downloaded
    val showFileBubble = !hasAttachmentPreview.isNullOrBlank() || isOwnMessage
    
    // Download state derivations
    val isDownloadingFile = downloadState is Downloading
    val hasCompletedDownload = downloadState is CompletedDownloadState
    val isDownloading = isDownloadingFile || hasCompletedDownload
    // Progress is the manager's value only while downloading; every other state reports 0.
    val downloadProgress = if (downloadState is Downloading) downloadState.progress else 0f
    
    val isNetworkConnected = LocalIsNetworkConnected.current
    // Both upload flags are computed from the same four inputs, including connectivity from the
    // composition local. isUploadingQueued becomes canRetry on the card.
    val isUploading = isUploadActive(isOwnMessage, message.status, attachment?.status, isNetworkConnected)
    val isUploadingQueued = isUploadWaiting(isOwnMessage, message.status, attachment?.status, isNetworkConnected)

    // Action handlers
    val onCancelUpload = remember(attachment, onCancelUpload) { { onCancelUpload(attachment); Unit } }
    // Each handler is remembered against everything it captures, so the lambda keeps its identity
    // across recompositions and is rebuilt when an input changes. The trailing Unit makes it a ()
    // -> Unit whatever the callback returns.
    val onRetryUpload = remember(attachment, onRetryUpload) { { onRetryUpload(attachment); Unit } }
    // startFileDownload receives the current download state, paths and encryption info, so every
    // one of them is a key and the lambda never holds outdated values.
    val onDownloadClick = remember(fileUploadId, downloadState, mediaDownloadManager, attachment, attachmentPath, encryptionInfo) { { startFileDownload(fileUploadId, downloadState, mediaDownloadManager, attachment, attachmentPath, encryptionInfo); Unit } }
    // Cancelling needs only the upload id and the manager, so only those two are keys.
    val onCancelDownload = remember(fileUploadId, mediaDownloadManager) { { cancelFileDownload(fileUploadId, mediaDownloadManager) } }

    // Render file message
    FileMessageContent(
        message = message,
        isOwnMessage = isOwnMessage,
        replyToMessage = replyToMessage,
        onReplyClick = onReplyClick,
        attachment = attachment,
        hasAttachmentPreview = showFileBubble,
        isDownloading = isDownloading,
        downloadProgress = downloadProgress,
        isUploading = isUploading,
        isUploadingQueued = isUploadingQueued,
        onCancelUpload = onCancelUpload,
        onRetryUpload = onRetryUpload,
        onDownloadClick = onDownloadClick,
        onCancelDownload = onCancelDownload,
        onMoreClick = onMoreClick,
        modifier = modifier
    )
}
