/*
 * Renders one image chat message from its first attachment. ImageMessageItem finds a usable file
 * (a local file, a finished download or an earlier downloaded copy) and reads the download state
 * for the attachment's uploadId. It fetches a preview when no full image exists and may start an
 * automatic download. It passes the derived flags and callbacks to ImageMessageContent, which
 * sizes the bubble and places ImageOverlayControls over the image area, with an optional caption
 * below. The two helpers at the end build EncryptionMaterial from the attachment's full-file or
 * preview fields.
 */
package view.component.messageViews

import app.imageloader.CommonUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import bubble.BubbleContent
import bubble.BubbleContentType
import bubble.BubbleSizingContext
import bubble.rememberBubbleSizer
import bubble.rememberGroupPosition
import bubble.rememberMaxBubbleWidth
import view.component.CustomWeightedText as AppText
import dataModel.Attachment
import dataModel.Message
import labels.FileSizeText
import org.koin.compose.koinInject
import upload.uploadProgressOf
import useCase.CheckAutoDownloadPolicyUseCase
import app.core.FileUtils
import utils.mediaDownload.DownloadState
import utils.mediaDownload.EncryptionMaterial
import utils.mediaDownload.MediaDownloader
import app.compose.providers.Dimens

/**
 * Sizes a media bubble from an aspect ratio and caption length, then lays out a tappable image box
 * with overlay controls and an optional clickable caption inside MediaMessageBubble.
 */
@Composable
fun ImageMessageContent(
    message: Message,
    isOwnMessage: Boolean,
    imagePath: String,
    aspectRatio: Float?,
    imagePaths: List<String>,
    attachment: Attachment?,
    replyMessage: Message?,
    onReplyClick: (Message, Int) -> Unit,
    onCancelUpload: (Attachment) -> Unit,
    onRetryUpload: (Attachment) -> Unit,
    isDownloading: Boolean,
    downloadProgress: Float,
    isDownloadFailed: Boolean,
    onImageClick: () -> Unit,
    hasDisplayableImage: Boolean,
    onAction: () -> Unit,
    onClick: () -> Unit,
    onCancelDownload: () -> Unit,
    fileUtils: FileUtils,
    modifier: Modifier,
) {
    // The sizer, the width limit and the group position are read from composition and fed into the
    // single measure call below.
    val bubbleSizer = rememberBubbleSizer()
    val maxBubbleWidth = rememberMaxBubbleWidth()
    val groupPosition = rememberGroupPosition()
    // A null caption is treated as empty, and a whitespace-only caption counts as no text.
    val content = message.content ?: ""
    val isContentBlank = content.isBlank()
    val hasText = !isContentBlank

    // Aspect ratio used for sizing; keyed on the message so it survives recomposition.
    val aspectRatioState = remember(message.id) {
        // Initial ratio order is the given aspectRatio, then any readable path, then 1.0 (square).
        // Being keyed on message.id only, a later aspectRatio argument does not reset this state;
        // the effect below updates it instead.
        mutableStateOf(aspectRatio ?: resolveAspectRatio(imagePaths) ?: 1.0f)
    }
    LaunchedEffect(message.id, aspectRatio, imagePaths) {
        // The effect re-resolves only from paths that exist on disk. It writes only non-null
        // results, so a missing file never drops a known ratio back to the 1.0 default.
        val resolvedRatio = aspectRatio ?: resolveAspectRatio(imagePaths.filter { fileUtils.exists(it) })
        if (resolvedRatio != null) {
            aspectRatioState.value = resolvedRatio
        }
    }

    // The caption length is passed only for non-blank text. For example, "hi" passes 2, and "   "
    // passes null with hasText false.
    val bubbleSize = bubbleSizer.measure(
        BubbleContent(
            BubbleContentType.Media,
            aspectRatioState.value,
            if (!isContentBlank) content.length else null,
            replyMessage != null,
            message.isForward,
            hasText,
        ),
        BubbleSizingContext(maxBubbleWidth, isOwnMessage, groupPosition),
    )

    // Width preference is imageWidth, then mediaWidth, then the overall bubble width.
    val finalWidthDp = (bubbleSize.imageWidth ?: bubbleSize.mediaWidth ?: bubbleSize.width).dp

    // Height falls back to the width (square media) when the sizer gives none.
    val finalHeightDp = bubbleSize.imageHeight?.dp ?: finalWidthDp

    // A reply tap is forwarded with the message and the fixed Int 1.
    MediaMessageBubble(
        message,
        isOwnMessage,
        bubbleSize,
        modifier,
        replyMessage,
        { onReplyClick(message, 1) },
    ) {
        Column {
            Box(
                modifier = Modifier
                    .size(width = finalWidthDp, height = finalHeightDp)
                    .pointerInput(onImageClick, onAction) {
                        // A tap runs onImageClick, which either opens the full view or starts a
                        // download. A long press runs onAction.
                        detectTapGestures(
                            onTap = { onImageClick() },
                            onLongPress = { onAction() },
                        )
                    },
                contentAlignment = Alignment.Center,
            ) {
                // Overlay buttons (download/retry) consume the tap and do not
                // propagate to the image click.
                ImageOverlayControls(
                    hasDisplayableImage = hasDisplayableImage,
                    isDownloading = isDownloading,
                    isDownloadFailed = isDownloadFailed,
                    downloadProgress = downloadProgress,
                    attachment = attachment,
                    isOwnMessage = isOwnMessage,
                    message = message,
                    contentColor = Color.White,
                    onCancelDownload = onCancelDownload,
                    onCancelUpload = onCancelUpload,
                    onRetryUpload = onRetryUpload,
                    onDownload = onImageClick,
                )
            }
            // The caption has its own click handler, separate from the tap and long-press handling
            // on the image box.
            if (hasText) {
                AppText(
                    text = content,
                    modifier = Modifier.clickable(onClick = onClick),
                )
            }
        }
    }
}

/**
 * Draws at most one overlay, chosen by the first matching branch: upload in progress, stalled
 * upload, download running or queued, or no displayable image. When the image is shown and idle,
 * nothing is drawn.
 */
@Composable
fun ImageOverlayControls(
    hasDisplayableImage: Boolean,
    isDownloading: Boolean,
    isDownloadFailed: Boolean,
    downloadProgress: Float,
    attachment: Attachment?,
    isOwnMessage: Boolean,
    message: Message,
    contentColor: Color,
    onCancelDownload: () -> Unit,
    onCancelUpload: (Attachment) -> Unit,
    onRetryUpload: (Attachment) -> Unit,
    onDownload: () -> Unit,
) {
    val isOnline = rememberIsOnline()
    // Online state feeds both upload checks, so the same status can read as in progress or as
    // stalled depending on connectivity.
    val uploadStalled = isUploadStalled(isOwnMessage, message.status, attachment?.status, isOnline)

    // Own-image upload in progress — show upload progress with cancel.
    if (isUploadInProgress(isOwnMessage, message.status, attachment?.status, isOnline) && attachment != null) {
        // Each upload branch also requires a non-null attachment, because its callbacks and
        // progress are tied to that attachment.
        UploadProgressOverlay({ onCancelUpload(attachment) }, contentColor, null, uploadProgressOf(attachment))
    } else if (uploadStalled && attachment != null) {
        // A retry targets only this attachment's id.
        UploadRetryOverlay(
            { onRetryUpload(attachment) },
            contentColor,
            null,
            listOf(attachment.id),
        )
    }
    // Download in progress — show cancel with percentage
    else if (isDownloading) {
        // The outer Box stacks the circular cancel button and the percentage label, both centred.
        Box(contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .background(Color.Black.copy(alpha = 0.45f), CircleShape)
                    .clickable(onClick = onCancelDownload),
                contentAlignment = Alignment.Center
            ) {
                // A determinate ring with a close icon appears only once progress is above zero.
                // At zero, for example while queued, an indeterminate spinner shows, yet tapping
                // the circle still cancels.
                if (downloadProgress > 0f) {
                    CircularProgressIndicator(
                        progress = { downloadProgress },
                        modifier = Modifier.size(40.dp),
                        color = Color.White,
                        strokeWidth = 3.dp,
                        trackColor = Color.White.copy(alpha = 0.3f)
                    )
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Cancel download",
                        modifier = Modifier.size(16.dp),
                        tint = Color.White
                    )
                } else {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        color = Color.White,
                        strokeWidth = 3.dp
                    )
                }
            }

            if (downloadProgress > 0f) {
                // toInt truncates, so progress 0.456 gives 45.6, which becomes "45%".
                val percentage = "${(100 * downloadProgress).toInt()}%"
                AppText(
                    text = percentage,
                    modifier = Modifier.padding(top = 60.dp), // Offset below button
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
    // Download Action (Pill)
    else if (!hasDisplayableImage) {
        // Prefer the stored size, fall back to the plaintext size.
        val displaySizeBytes: Long? = attachment?.let {
            // Non-positive sizes count as unknown. Size 0 with plaintextSize 2048 shows 2048. If
            // both are 0 the result is null and no size label is drawn.
            it.size.takeIf { s -> s > 0 }
                ?: it.plaintextSize?.takeIf { s -> s > 0 }
        }

        // RoundedCornerShape(50) is a 50 percent corner, giving a pill. The whole pill, not just
        // the icon, calls onDownload.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.small),
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.45f), RoundedCornerShape(50))
                .clickable(onClick = onDownload)
                .padding(horizontal = Dimens.medium, vertical = Dimens.small)
        ) {
            // Interactive icon: tapping it starts the download.
            Icon(
                imageVector = Icons.Default.Download,
                contentDescription = if (isDownloadFailed) "Retry download" else "Download",
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )

            // The size label is omitted when neither size field holds a positive value.
            if (displaySizeBytes != null) {
                FileSizeText(displaySizeBytes, Color.White)
            }
        }
    }
}

/**
 * Derives the image source, layout readiness and download flags for the message's first
 * attachment, and drives preview fetching and auto-download before delegating layout to
 * ImageMessageContent.
 */
@Composable
fun ImageMessageItem(
    message: Message,
    isOwnMessage: Boolean,
    replyMessage: Message?,
    onReplyClick: (Message, Int) -> Unit,
    onCancelUpload: (Attachment) -> Unit,
    onRetryUpload: (Attachment) -> Unit,
    onImageFullViewClick: (String) -> Unit,
    onAction: (Message) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Dependencies are taken from Koin inside composition.
    val fileUtils = koinInject<FileUtils>()
    val downloader = koinInject<MediaDownloader>()
    // Only the first attachment is considered; with none, uploadId and localPath are null and no
    // download or preview is attempted.
    val attachment = message.attachments.firstOrNull()
    val autoDownloadPolicy = koinInject<CheckAutoDownloadPolicyUseCase>()
    val uploadId = remember(attachment?.uploadId) { attachment?.uploadId }
    val localPath = remember(attachment?.localPath) { attachment?.localPath }
    // Both materials are rebuilt whenever the attachment changes and stay null if any required
    // field is missing.
    val downloadMaterial = remember(attachment) { attachment?.let(::encryptionMaterialOf) }
    val previewMaterial = remember(attachment) { attachment?.toPreviewEncryptionMaterial() }

    // Download state is read per uploadId, and the cases below branch on its DownloadState
    // subtype.
    val downloadState = CommonUtils.rememberDownloadState(downloader, uploadId)

    // Local file if present, else the finished download, else a previously downloaded copy.
    val resolvedPath = remember(uploadId, localPath, downloadState) {
        // Priority order: an existing local file, then the path from a Downloaded state, then a
        // file found by uploadId. A local path that no longer exists falls through to the later
        // sources.
        if (localPath != null && !localPath.isBlank() && fileUtils.exists(localPath)) {
            localPath
        } else if (downloadState is DownloadState.Downloaded) {
            downloadState.filePath
        } else if (uploadId != null && !uploadId.isBlank()) {
            // A path found by uploadId is used only if it still exists.
            val downloadedPath = fileUtils.findDownloadedFile(uploadId)
            if (downloadedPath == null || !fileUtils.exists(downloadedPath)) null else downloadedPath
        } else {
            null
        }
    }

    // The image counts as displayable if a path resolved or the downloader reports Downloaded.
    val hasDisplayableImage = remember(resolvedPath, downloadState) {
        !resolvedPath.isNullOrBlank() || downloadState is DownloadState.Downloaded
    }

    // Keyed only on uploadId and message.id, this initial state is not recomputed when
    // resolvedPath changes later; only the preview effect replaces it.
    val layoutState = remember(uploadId, message.id) {
        // A thumbnail path is derived only for a non-blank uploadId.
        val thumbnailPath = uploadId?.takeIf { !it.isBlank() }?.let { fileUtils.thumbnailPathFor(it) }
        val initialAspectRatio = resolveAspectRatio(
            listOfNotNull(
                resolvedPath,
                thumbnailPath,
                if (localPath != null && !localPath.isBlank() && fileUtils.exists(localPath)) localPath else null,
            )
        )
        // A readable ratio gives Resolved with that ratio. An existing file without a readable
        // ratio gives Resolved with null. A known upload with no file gives AwaitingPreview, and
        // anything else gives NoSource.
        val initialState = if (initialAspectRatio != null) {
            ImageLayoutState.Resolved(thumbnailPath, initialAspectRatio)
        } else if (!resolvedPath.isNullOrBlank() ||
            (localPath != null && !localPath.isBlank() && fileUtils.exists(localPath))
        ) {
            ImageLayoutState.Resolved(thumbnailPath, null)
        } else if (uploadId != null && !uploadId.isBlank()) {
            ImageLayoutState.AwaitingPreview
        } else {
            ImageLayoutState.NoSource
        }
        mutableStateOf<ImageLayoutState>(initialState)
    }

    // Fetch the preview when no full image is available yet.
    LaunchedEffect(uploadId, previewMaterial, resolvedPath) {
        // This runs only when there is no full image but there is an uploadId to fetch a preview
        // for.
        if (!resolvedPath.isNullOrBlank() || uploadId.isNullOrBlank()) return@LaunchedEffect
        // If the preview download returns null, the expected thumbnail path is used instead.
        val previewPath = downloader.downloadPreview(uploadId, previewMaterial) ?: fileUtils.thumbnailPathFor(uploadId)
        // The state is always set to Resolved here, even with a null ratio, which ends
        // AwaitingPreview and lets the item render.
        layoutState.value = ImageLayoutState.Resolved(previewPath, resolveAspectRatio(listOfNotNull(previewPath)))
    }

    // Start the download automatically when the policy allows it.
    LaunchedEffect(message.id, uploadId, resolvedPath, downloadState) {
        // A Failed state is in the skip list below, so after a failure the download restarts
        // only from a tap.
        if (uploadId.isNullOrBlank() || !resolvedPath.isNullOrBlank()) return@LaunchedEffect
        if (downloadState is DownloadState.Downloaded ||
            downloadState is DownloadState.Downloading ||
            downloadState is DownloadState.Queued ||
            downloadState is DownloadState.Failed
        ) {
            return@LaunchedEffect
        }
        // The policy is invoked as a function on each pass that reaches this line. When it returns
        // false, the user must tap to download.
        if (autoDownloadPolicy()) {
            downloader.download(uploadId, downloadMaterial, localPath)
        }
    }

    // Opens the full view when the image is available, otherwise starts the download.
    val onImageClick: () -> Unit = {
        if (hasDisplayableImage) {
            // A Downloaded file path is preferred over resolvedPath for the full view.
            val fullImagePath = (downloadState as? DownloadState.Downloaded)?.filePath ?: resolvedPath
            if (fullImagePath != null) {
                onImageFullViewClick(fullImagePath)
            }
        } else if (!uploadId.isNullOrBlank()) {
            // Without a displayable image, a tap starts the same download the auto-download effect
            // would start.
            downloader.download(uploadId, downloadMaterial, localPath)
        }
    }

    val currentLayout = layoutState.value
    // The thumbnail comes from the resolved layout first, then from a Downloaded state.
    val thumbnailPath = (if (currentLayout is ImageLayoutState.Resolved) currentLayout.thumbnailPath else null)
        ?: (downloadState as? DownloadState.Downloaded)?.thumbnailPath
    val isDownloadingNow = downloadState is DownloadState.Downloading
    // Queued counts as downloading, so the overlay shows the indeterminate spinner because
    // progress stays 0.
    val isDownloading = isDownloadingNow || downloadState is DownloadState.Queued
    val downloadProgress = if (downloadState is DownloadState.Downloading) downloadState.progress else 0.0f
    val isDownloadFailed = downloadState is DownloadState.Failed

    // Priority is the downloaded file, then resolvedPath, then the thumbnail; an empty string
    // means no source.
    val imagePath = remember(downloadState, thumbnailPath, resolvedPath) {
        if (downloadState is DownloadState.Downloaded) {
            downloadState.filePath
        } else if (resolvedPath != null && !resolvedPath.isBlank()) {
            resolvedPath
        } else if (thumbnailPath != null && !thumbnailPath.isBlank()) {
            thumbnailPath
        } else {
            ""
        }
    }

    // Nothing is drawn while the preview for a known upload is still awaited.
    when (val layout = layoutState.value) {
        // Nothing is drawn while the preview for a known upload is still awaited.
        ImageLayoutState.AwaitingPreview -> Unit
        ImageLayoutState.NoSource, is ImageLayoutState.Resolved -> {
            // NoSource yields a null ratio, so ImageMessageContent falls back to resolving one
            // from paths or to 1.0.
            val aspectRatio = (layout as? ImageLayoutState.Resolved)?.aspectRatio
            // Blank and null entries are dropped, and a local path is listed only if it exists.
            // distinct removes repeats, for example when imagePath equals resolvedPath.
            val imagePaths = listOfNotNull(
                if (!imagePath.isBlank()) imagePath else null,
                resolvedPath,
                thumbnailPath,
                if (localPath == null || !fileUtils.exists(localPath)) null else localPath,
            ).distinct()

            ImageMessageContent(
                message = message,
                isOwnMessage = isOwnMessage,
                imagePath = imagePath,
                aspectRatio = aspectRatio,
                imagePaths = imagePaths,
                attachment = attachment,
                replyMessage = replyMessage,
                onReplyClick = onReplyClick,
                onCancelUpload = onCancelUpload,
                onRetryUpload = onRetryUpload,
                isDownloading = isDownloading,
                downloadProgress = downloadProgress,
                isDownloadFailed = isDownloadFailed,
                onImageClick = onImageClick,
                hasDisplayableImage = hasDisplayableImage,
                onAction = { onAction(message) },
                onClick = onClick,
                onCancelDownload = { uploadId?.let { downloader.cancelDownload(it) } },
                fileUtils = fileUtils,
                modifier = modifier,
            )
        }
    }
}

/**
 * Builds full-file decryption material only when key, IV and SHA-256 are all present; any missing
 * field returns null.
 */
fun encryptionMaterialOf(attachment: Attachment): EncryptionMaterial? {
    val encryptionKey = attachment.encryptionKey ?: return null
    val encryptionIv = attachment.encryptionIv ?: return null
    val encryptionSha256 = attachment.encryptionSha256 ?: return null
    return EncryptionMaterial(encryptionKey, encryptionIv, encryptionSha256)
}

/**
 * Same rule as encryptionMaterialOf, using the preview fields so the preview fetch gets its own
 * material.
 */
fun Attachment.toPreviewEncryptionMaterial(): EncryptionMaterial? {
    val previewEncryptionKey = this.previewEncryptionKey ?: return null
    val previewEncryptionIv = this.previewEncryptionIv ?: return null
    val previewEncryptionSha256 = this.previewEncryptionSha256 ?: return null
    return EncryptionMaterial(previewEncryptionKey, previewEncryptionIv, previewEncryptionSha256)
}
