/*
 * Draws a message holding several photos or videos as a grid of tiles inside a chat bubble, with
 * an overlay on top that shows one of four things: upload progress, a retry badge, download
 * progress or a download prompt. MediaAlbumMessageItem sorts the attachments and follows the
 * download manager's state for the album's upload ids. From that it builds one AlbumDownloadUi,
 * starts auto-download and asks the bubble layout engine for a size. It then stacks AlbumGrid and
 * AlbumTransferOverlay in one fixed-size Box. AlbumGrid places up to four AlbumMediaCell tiles.
 * Each cell finds a local file, loads a thumbnail and routes taps. AlbumMediaCell,
 * enqueueMissingDownloads and isMediaAvailable look for local media in the same places: the
 * attachment's own path, a completed download, then a temp path with or without ".mp4".
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.chat.resources.StringKeys
import app.core.FileUtils
import app.core.MediaTypes
import app.ui.bubble.BubbleContentTraits
import app.ui.bubble.BubbleKind
import app.ui.bubble.BubbleLayoutContext
import app.ui.bubble.BubbleLayoutLocals.getBubbleLayoutAvailableWidthDp as currentBubbleAvailableWidthDp
import app.ui.bubble.BubbleLayoutLocals.getBubbleLayoutEngine as currentBubbleLayoutEngine
import app.ui.bubble.BubbleLayoutLocals.getMessageGroupPosition as currentMessageGroupPosition
import app.ui.bubble.ItemPlacement
import app.util.compat.getComposeFormattedStringResource
import app.util.compat.getComposeStringResource
import app.util2.getUploadProgress
import dataModel.Attachment
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import dataModel.Message
import app.chat.status.MessageStatus
import org.koin.compose.koinInject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import useCase.CheckAutoDownloadPolicyUseCase
import utils.mediaDownload.DownloadState.Completed as CompletedDownload
import utils.mediaDownload.DownloadPriority
import utils.mediaDownload.DownloadState
import utils.mediaDownload.DownloadState.Downloading
import utils.mediaDownload.DownloadState.Failed
import utils.mediaDownload.DownloadState.Idle as IdleMediaDownloadState
import utils.mediaDownload.MediaDownloadManager
import utils.mediaDownload.DownloadState.Queued as QueuedDownload
import view.component.CustomWeightedText
import view.component.ImageLoaderWithAuth

// Module-level constants
private val gridSpacing = 2.dp
private val cornerRadius = 4.dp
/**
 * Dark tint for icons and main text drawn on the white progress button and download pill.
 */
private val iconColor = Color(0xFF111B21)
/**
 * Lighter tint for the secondary count line in the download pill.
 */
private val labelColor = Color(0xFF667781)
// Album tiles in the gallery's order (getMediaAttachments sorts by attachment id), so a tile's index is its viewer index.
private val attachmentSortComparator = compareBy<Attachment> { it.id }

/**
 * A 52dp white shadowed circle that the whole album uses as a cancel control. A progress ring is
 * drawn under a close icon, and the whole circle is one click target. progress is a fraction from
 * 0 to 1, so callers divide their percent by 100.
 */
@Composable
fun AlbumCircularProgressButton(
    progress: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    indeterminate: Boolean = false,
) {
    Box(
        modifier = modifier
            .size(52.dp)
            .shadow(6.dp, CircleShape)
            .background(Color.White, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // In indeterminate mode the progress value is ignored and a spinner runs instead of the
        // ring.
        if (indeterminate) {
            FastSpinningProgressIndicator(
                modifier = Modifier.size(52.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 3.dp,
                trackColor = Color(0xFFE9EDEF),
            )
        } else {
            CircularProgressIndicator(
                progress = { progress },
                modifier = Modifier.size(52.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 3.dp,
                trackColor = Color(0xFFE9EDEF),
            )
        }
        // Drawn after the indicator, so the close icon sits on top of the ring in the centered
        // Box.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = iconColor,
            modifier = Modifier.size(18.dp),
        )
    }
}

/**
 * A rounded pill, where RoundedCornerShape(50) gives fully round ends, with a download icon beside
 * two stacked labels. The size label is bold on top and the count label is lighter below. The
 * whole pill calls onClick.
 */
@Composable
fun AlbumDownloadPill(
    sizeLabel: String,
    countLabel: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .shadow(6.dp, RoundedCornerShape(50))
            .background(Color.White, RoundedCornerShape(50))
            .clickable(onClick = onClick)
            .padding(start = 12.dp, end = 14.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(
            imageVector = Icons.Default.Download,
            contentDescription = null,
            tint = iconColor,
            modifier = Modifier.size(22.dp),
        )
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            CustomWeightedText(
                text = sizeLabel,
                color = iconColor,
                fontSize = MaterialTheme.typography.labelMedium.fontSize,
                fontWeight = FontWeight.Bold,
            )
            CustomWeightedText(
                text = countLabel,
                color = labelColor,
                fontSize = MaterialTheme.typography.labelSmall.fontSize,
            )
        }
    }
}

// Shows at most four tiles; the last tile carries a "+N" overlay for the hidden rest.
@Composable
fun AlbumGrid(
    attachments: List<Attachment>,
    downloads: Map<String, DownloadState>,
    fileUtils: FileUtils,
    enabled: Boolean,
    onMediaClick: (Attachment, String?, Boolean) -> Unit,
    onMoreClick: () -> Unit,
    onDownloadClick: () -> Unit,
    modifier: Modifier,
) {
    // Never more than four tiles are laid out, whatever the album size.
    val tiles = attachments.take(4)
    // With seven attachments, four tiles are shown and hiddenCount is 3, which becomes the "+3"
    // overlay.
    val hiddenCount = (attachments.size - tiles.size).coerceAtLeast(0)
    // Any attachment whose upload id is missing from downloads is treated as Idle.
    val unknownDownloadState = IdleMediaDownloadState

    // The layout depends on tile count. Two tiles sit side by side at equal width. Three tiles put
    // a large tile (0.62 of the width) beside a column of two (0.38). Any other count is laid out
    // in rows of two.
    when (tiles.size) {
        2 -> Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(gridSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            tiles.forEach { attachment ->
                key(attachment.id) {
                    AlbumMediaCell(
                        attachment = attachment,
                        downloadState = downloads[attachment.uploadId] ?: unknownDownloadState,
                        fileUtils = fileUtils,
                        enabled = enabled,
                        onMediaClick = onMediaClick,
                        onMoreClick = onMoreClick,
                        onDownloadClick = onDownloadClick,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    )
                }
            }
        }
        // The first tile takes the tall left slot. The other two share the right column and split
        // its height evenly through weight(1f).
        3 -> Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(gridSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            key(tiles[0].id) {
                AlbumMediaCell(
                    attachment = tiles[0],
                    downloadState = downloads[tiles[0].uploadId] ?: unknownDownloadState,
                    fileUtils = fileUtils,
                    enabled = enabled,
                    onMediaClick = onMediaClick,
                    onMoreClick = onMoreClick,
                    onDownloadClick = onDownloadClick,
                    modifier = Modifier
                        .weight(0.62f)
                        .fillMaxHeight(),
                )
            }
            Column(
                modifier = Modifier
                    .weight(0.38f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(gridSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                tiles.drop(1).forEach { attachment ->
                    key(attachment.id) {
                        AlbumMediaCell(
                            attachment = attachment,
                            downloadState = downloads[attachment.uploadId] ?: unknownDownloadState,
                            fileUtils = fileUtils,
                            enabled = enabled,
                            onMediaClick = onMediaClick,
                            onMoreClick = onMoreClick,
                            onDownloadClick = onDownloadClick,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                        )
                    }
                }
            }
        }
        else -> Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(gridSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Four tiles chunk into [0,1] and [2,3]. Each row has weight 1, so the rows split the
            // height evenly.
            tiles.chunked(2).forEachIndexed { rowIndex, rowAttachments ->
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(gridSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    rowAttachments.forEachIndexed { columnIndex, attachment ->
                        val tileIndex = rowIndex * 2 + columnIndex
                        // Only the else branch passes overlayText. That is enough: hiddenCount is
                        // above zero only when four tiles were taken, and four tiles always land
                        // here on the last tile, index 3.
                        val overlayText = if (hiddenCount > 0 && tileIndex == tiles.lastIndex) "+$hiddenCount" else null
                        key(attachment.id) {
                            AlbumMediaCell(
                                attachment = attachment,
                                downloadState = downloads[attachment.uploadId] ?: unknownDownloadState,
                                fileUtils = fileUtils,
                                enabled = enabled,
                                onMediaClick = onMediaClick,
                                onMoreClick = onMoreClick,
                                onDownloadClick = onDownloadClick,
                                overlayText = overlayText,
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                            )
                        }
                    }
                    // A lone tile in a row gets an empty weighted partner, so it keeps half the
                    // width instead of stretching across the row.
                    if (rowAttachments.size == 1) {
                        Box(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * One album tile. It works out where the attachment's media lives on disk, loads a thumbnail into
 * a state holder, picks the path to draw and decides what a tap does. The file-existence checks
 * run inside remember, so they are repeated only when one of their keys changes, for example when
 * the download state moves from Downloading to Completed.
 */
@Composable
fun AlbumMediaCell(
    attachment: Attachment,
    downloadState: DownloadState,
    fileUtils: FileUtils,
    enabled: Boolean,
    onMediaClick: (Attachment, String?, Boolean) -> Unit,
    onMoreClick: () -> Unit,
    onDownloadClick: () -> Unit,
    overlayText: String? = null,
    modifier: Modifier,
) {
    val downloadManager: MediaDownloadManager = koinInject()
    val attachmentId = attachment.id
    val isVideo = attachment.type == AttachmentType.VIDEO
    // Keyed on the three preview encryption fields, so it is rebuilt only when they change. It is
    // also a key of the loading effect below.
    val previewEncryptionInfo = remember(
        attachment.previewEncryptionKey,
        attachment.previewEncryptionIv,
        attachment.previewEncryptionSha256,
    ) { buildPreviewEncryptionInfo(attachment) }
    // The lookup order is the attachment's own non-blank, existing localPath, then a completed
    // download's originalPath, then the temp path for the upload id. For the temp path, the ".mp4"
    // variant is preferred over the bare path. If none exists the result is null.
    val resolvedLocalPath = remember(attachment.id, attachment.uploadId, attachment.localPath, downloadState) {
        val directPath = attachment.localPath
            ?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
        when {
            directPath != null -> directPath
            downloadState is CompletedDownload -> downloadState.originalPath
            else -> {
                val ph = fileUtils.getTempFilePath(attachment.uploadId)
                when {
                    ph != null && fileUtils.exists2(ph + ".mp4") -> ph + ".mp4"
                    ph != null && fileUtils.exists2(ph) -> ph
                    else -> null
                }
            }
        }
    }
    // Videos accept any non-blank resolved path. Other types keep it only when
    // MediaTypes.isMediaFile accepts it.
    val previewLocalPath = remember(resolvedLocalPath, isVideo) {
        resolvedLocalPath?.takeIf { it.isNotBlank() && (isVideo || MediaTypes.isMediaFile(it)) }
    }
    // First existing thumbnail, looked up by attachment id and then by upload id.
    val loadedMediaUrl = remember(attachmentId, attachment.uploadId) {
        // The starting value is read from thumbnails already on disk. The state object is handed
        // to MediaUrlLoader below, and any write to it recomposes this cell.
        mutableStateOf(
            listOfNotNull(
                fileUtils.getThumbnailPath(attachmentId),
                fileUtils.getThumbnailPath(attachment.uploadId),
            ).firstOrNull { MediaTypes.isMediaFile(it) },
        )
    }
    // When any key changes, Compose cancels the running load and starts a new one with the new
    // path or encryption info.
    LaunchedEffect(attachmentId, attachment.uploadId, previewEncryptionInfo, previewLocalPath) {
        MediaUrlLoader(isVideo, previewLocalPath, downloadManager, attachment.uploadId, previewEncryptionInfo, loadedMediaUrl, fileUtils).load()
    }
    // Reading the state here subscribes the cell to later thumbnail updates.
    val thumbnailPath = loadedMediaUrl.value
    // A video never draws its own file. It draws the completed download's thumbnail, else the
    // loaded thumbnail. An image draws the completed original, else the thumbnail. Before
    // completion it draws the local preview, else the thumbnail. An empty string means nothing is
    // drawn.
    val displayPath = remember(downloadState, previewLocalPath, thumbnailPath, isVideo) {
        if (isVideo) {
            (downloadState as? CompletedDownload)?.thumbnailPath
                ?.takeIf { MediaTypes.isMediaFile(it) }
                ?: thumbnailPath?.takeIf { MediaTypes.isMediaFile(it) }
                ?: ""
        } else {
            val completed = downloadState as? CompletedDownload
            if (completed != null) {
                completed.originalPath?.takeIf { MediaTypes.isMediaFile(it) }
                    ?: thumbnailPath?.takeIf { MediaTypes.isMediaFile(it) }
                    ?: ""
            } else {
                previewLocalPath
                    ?: thumbnailPath?.takeIf { it.isNotBlank() && MediaTypes.isMediaFile(it) }
                    ?: ""
            }
        }
    }
    // Local means a usable preview path exists or the download has completed. This choice drives
    // tap handling, clipping and the play icon.
    val isAvailableLocally = (previewLocalPath != null) || (downloadState is CompletedDownload)

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(Color.Black.copy(alpha = 0.08f))
            .clickable(enabled = enabled) {
                // Taps are checked in order. A "+N" tile always goes to onMoreClick, even when it
                // is not downloaded. Media that is not local asks for a download. Otherwise the
                // media opens with the downloaded original if there is one, or else the local
                // preview.
                when {
                    overlayText != null -> onMoreClick()
                    !isAvailableLocally -> onDownloadClick()
                    else -> onMediaClick(
                        attachment,
                        (downloadState as? CompletedDownload)?.originalPath ?: previewLocalPath,
                        isVideo,
                    )
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        if (displayPath.isNotBlank()) {
            // The image is clipped to its bounds only once the media is local.
            ImageLoaderWithAuth(
                imageAddress = displayPath,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { clip = isAvailableLocally },
                contentScale = ContentScale.Crop,
            )
        }
        // The play badge appears only for videos that can be opened now.
        if (isVideo && isAvailableLocally) {
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .size(28.dp)
                    .background(Color.Black.copy(alpha = 0.35f), RoundedCornerShape(50)),
            )
        }
        // The dark layer dims the last tile so the white "+N" count stays readable.
        if (overlayText != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.45f)),
                contentAlignment = Alignment.Center,
            ) {
                CustomWeightedText(
                    text = overlayText,
                    color = Color.White,
                    fontSize = MaterialTheme.typography.titleLarge.fontSize,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Picks at most one overlay for the album and draws nothing when none applies. It checks in order:
 * a retry badge, the upload progress button, the download progress button, then the download pill.
 * The caller passes enabled as isSentByMe, so retry and upload states appear only on own albums.
 * Download states appear only when enabled is false.
 */
@Composable
fun AlbumTransferOverlay(
    message: Message,
    attachments: List<Attachment>,
    enabled: Boolean,
    downloadUi: AlbumDownloadUi,
    onRetry: (List<String>) -> Unit,
    onCancel: (List<Attachment>) -> Unit,
    onDownloadClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier,
) {
    // When offline, pending attachments of a sending message show the retry state instead of progress
    val isOnline = rememberIsNetworkConnected()
    // Any single failed attachment is enough to offer retry.
    val hasFailedAttachment = attachments.any { it.status == AttachmentStatus.FAILED }
    // True only when offline, the message is SENDING or PENDING, at least one attachment is
    // PENDING and none is UPLOADING.
    val pendingWhileOffline = !isOnline && (message.status == MessageStatus.SENDING || message.status == MessageStatus.PENDING) && attachments.any { it.status == AttachmentStatus.PENDING } && attachments.none { it.status == AttachmentStatus.UPLOADING }
    val hasUploadInProgress = attachments.any { isUploadInProgress(it.status, message.status) }
    // Retry and upload can both be true, for example when one attachment failed while another
    // uploads. The when below then shows retry.
    val showRetry = enabled && (message.status == MessageStatus.FAILED || hasFailedAttachment || pendingWhileOffline)
    // A failed message or an offline pending album never shows upload progress.
    val showUpload = enabled && message.status != MessageStatus.FAILED && !pendingWhileOffline && hasUploadInProgress
    // Averages per-attachment percentages. UPLOADED counts as 100, UPLOADING or PENDING counts as
    // its reported progress (0 when null), and anything else counts as 0. For example, completed,
    // 50 and failed give 150 / 3 = 50.
    val overallUploadPercent = attachments.sumOf { attachment ->
        when (attachment.status) {
            AttachmentStatus.UPLOADED -> 100
            AttachmentStatus.UPLOADING, AttachmentStatus.PENDING -> getUploadProgress(attachment) ?: 0
            else -> 0
        }
    }.let { sumPercent ->
        if (attachments.isEmpty()) {
            // An empty list gives 0 rather than dividing by zero. Division is on integers, so 100,
            // 0 and 0 give 33.
            0
        } else {
            (sumPercent / attachments.size).coerceIn(0, 100)
        }
    }
    // Keeps the upload progress from jumping backwards while it is shown
    var maxObservedUploadPercent by remember(message.id) { mutableIntStateOf(0) }
    // The peak is raised only while the upload is shown, and the remember is keyed by message id,
    // so it starts again at 0 for a new message. If 60 is reported and then 40, the display stays
    // at 60.
    if (showUpload && overallUploadPercent > maxObservedUploadPercent) {
        maxObservedUploadPercent = overallUploadPercent
    }
    // When no upload is shown, the raw average is used with no peak applied.
    val displayedUploadPercent = if (showUpload) maxOf(maxObservedUploadPercent, overallUploadPercent) else overallUploadPercent
    val hasDownloadOverlay = downloadUi.isActive || downloadUi.hasFailed || downloadUi.needsDownload
    // With enabled equal to isSentByMe, this holds only for received albums that are downloading,
    // failed or not yet downloaded.
    val showDownloadOnly = !enabled && !showUpload && !showRetry && hasDownloadOverlay
    // Nothing to show, so no Box is added over the grid.
    if (!showRetry && !showUpload && !showDownloadOnly) return
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        when {
            showRetry -> {
                // Retry targets the failed attachments, plus the pending ones when offline. If
                // none match, for example a FAILED message whose attachments report another
                // status, every attachment is retried.
                val retryTargetIds = remember(attachments, pendingWhileOffline) {
                    attachments.filter { it.status == AttachmentStatus.FAILED || (pendingWhileOffline && it.status == AttachmentStatus.PENDING) }
                        .ifEmpty { attachments }
                        .map { it.id }
                }
                // Remembering the lambda keeps one instance across recompositions while the ids
                // and callback stay the same.
                val retryAction = remember(retryTargetIds, onRetry) {
                    { onRetry(retryTargetIds) }
                }
                // The badge gets the attachment objects that match the retry ids.
                RetryUploadBadge(retryAction, Color.White, Modifier, attachments.filter { it.id in retryTargetIds })
            }
            showUpload -> {
                // Cancel always covers every attachment in the album, not only the ones still
                // uploading.
                val cancelAction = remember(attachments, onCancel) {
                    { onCancel(attachments) }
                }
                // At 0 percent nothing has been reported yet, so a spinner is shown instead of an
                // empty ring.
                AlbumCircularProgressButton(
                    progress = displayedUploadPercent / 100f,
                    onClick = cancelAction,
                    indeterminate = displayedUploadPercent <= 0,
                )
            }
            // Shows the album-wide progress built in MediaAlbumMessageItem. Tapping it cancels
            // through onCancelClick.
            downloadUi.isActive -> {
                AlbumCircularProgressButton(
                    progress = downloadUi.progressPercent / 100f,
                    onClick = onCancelClick,
                )
            }
            downloadUi.hasFailed || downloadUi.needsDownload -> {
                // Each attachment adds its plaintextSize when that is positive, else its size when
                // that is positive, else 0.
                val totalBytes = attachments.sumOf { attachment ->
                    attachment.plaintextSize?.takeIf { it > 0L } ?: attachment.size.takeIf { it > 0L } ?: 0L
                }
                // Values are whole units rounded down, so 1,572,864 bytes shows as "1" megabytes
                // and 1,023 bytes shows as bytes.
                val sizeLabel = when {
                    totalBytes < 1024L -> "$totalBytes ${getComposeStringResource(StringKeys.bytesUnit)}"
                    totalBytes < 1024L * 1024L -> "${totalBytes / 1024L} ${getComposeStringResource(StringKeys.kilobytesUnit)}"
                    totalBytes < 1024L * 1024L * 1024L -> "${totalBytes / (1024L * 1024L)} ${getComposeStringResource(StringKeys.megabytesUnit)}"
                    else -> "${totalBytes / (1024L * 1024L * 1024L)} ${getComposeStringResource(StringKeys.gigabytesUnit)}"
                }
                val imageCount = attachments.count { it.type == AttachmentType.IMAGE }
                val videoCount = attachments.count { it.type == AttachmentType.VIDEO }
                // Mixed albums get both counts. Video-only albums get the video string. Every
                // other case, including zero images and zero videos, uses the image string.
                val countLabel = when {
                    imageCount > 0 && videoCount > 0 -> getComposeFormattedStringResource(StringKeys.albumImagesAndVideos, imageCount, videoCount)
                    videoCount > 0 -> getComposeFormattedStringResource(StringKeys.albumVideos, videoCount)
                    else -> getComposeFormattedStringResource(StringKeys.albumImages, imageCount)
                }
                AlbumDownloadPill(
                    sizeLabel = sizeLabel,
                    countLabel = countLabel,
                    onClick = onDownloadClick,
                )
            }
        }
    }
}

/**
 * Entry point for an album bubble. It sorts the attachments and subscribes to their download
 * states. From these it builds one AlbumDownloadUi, starts auto-download and sizes the bubble
 * through the layout engine. It then draws the grid with the transfer overlay above it and an
 * optional caption below. Taps on images open the full view at the tile's index. Taps on videos go
 * to onVideoClick. Taps on missing media either enqueue downloads or hand the tap to the bubble.
 */
@Composable
fun MediaAlbumMessageItem(
    message: Message,
    isSentByMe: Boolean,
    replyTo: Message?,
    onReplyClick: ((Message, Int) -> Unit)?,
    onRetry: (List<String>) -> Unit,
    onCancel: (List<Attachment>) -> Unit,
    onImageFullViewClick: (Message, Attachment, String, Int) -> Unit,
    onVideoClick: (Attachment, String?, Boolean) -> Unit,
    onDownloadRetry: (Attachment) -> Unit,
    onBubbleClick: () -> Unit,
    modifier: Modifier,
) {
    val orderredAttachments = remember(message.id, message.attachments) {
        message.attachments.sortedWith(attachmentSortComparator)
    }
    // One attachment, or none, draws nothing here; the chat page hands only albums of two or more here.
    if (orderredAttachments.size <= 1) return

    val fileUtils: FileUtils = koinInject()
    val downloadManager: MediaDownloadManager = koinInject()
    val checkAutoDownloadPolicyUseCase: CheckAutoDownloadPolicyUseCase = koinInject()
    // Upload ids are the keys the download manager's state map uses.
    val albumUploadIds = remember(orderredAttachments) { orderredAttachments.map { it.uploadId } }
    val unknownDownloadState = IdleMediaDownloadState
    // The first composition uses a snapshot of the manager's current state, so tiles do not flash
    // Idle before the flow emits.
    val initialDownloadStates = remember(downloadManager, albumUploadIds) {
        albumUploadIds.associateWith { uploadId ->
            downloadManager.state.value[uploadId] ?: unknownDownloadState
        }
    }
    // Narrows the manager's full map to this album's entries. distinctUntilChanged drops emissions
    // caused only by other downloads. The flow is remembered so collectAsState does not
    // resubscribe on each recomposition.
    val downloads = remember(downloadManager, albumUploadIds) {
        downloadManager.state
            .map { stateMap ->
                albumUploadIds.associateWith { uploadId ->
                    stateMap[uploadId] ?: unknownDownloadState
                }
            }
            .distinctUntilChanged()
    }.collectAsState(initial = initialDownloadStates).value
    // Each attachment already on disk adds 1 to progressSum. A downloading one adds its progress,
    // clamped to 0..1. A queued one adds 0 but marks the album active. For three attachments, one
    // local, one at 0.5 and one queued: (1 + 0.5 + 0) / 3 gives 50 percent, with active and
    // needsDownload both true.
    val albumDownloadUi = remember(orderredAttachments, downloads) {
        if (orderredAttachments.isEmpty()) {
            AlbumDownloadUi(false, false, false, 0)
        } else {
            var hasActive = false
            var hasFailed = false
            var needsDownload = false
            var progressSum = 0f
            orderredAttachments.forEach { attachment ->
                val downloadState = downloads[attachment.uploadId] ?: unknownDownloadState
                // This checks the file system, and it runs only when the attachments or the
                // download map change.
                if (isMediaAvailable(attachment, downloadState, fileUtils)) {
                    progressSum += 1f
                } else {
                    needsDownload = true
                    when (downloadState) {
                        is Downloading -> {
                            hasActive = true
                            progressSum += downloadState.progress.coerceIn(0f, 1f)
                        }
                        QueuedDownload -> {
                            hasActive = true
                        }
                        is Failed -> {
                            // A failed download does not add to the progress sum.
                            hasFailed = true
                        }
                        else -> Unit
                    }
                }
            }
            AlbumDownloadUi(
                hasActive,
                hasFailed,
                needsDownload,
                ((progressSum / orderredAttachments.size) * 100f).toInt().coerceIn(0, 100),
            )
        }
    }
    // While an own album uploads, the grid is disabled.
    val isMessageUploading = isSentByMe && message.status !== MessageStatus.FAILED && orderredAttachments.any { attachment ->
        isUploadInProgress(attachment.status, message.status)
    }
    // Own messages that are sending, failed or pending, or that have an attachment still uploading
    // or pending, count as in this window. The flag is passed to the auto-download coroutine.
    val albumMediaInteractionWindow = isSentByMe && (message.status in listOf(MessageStatus.SENDING, MessageStatus.FAILED, MessageStatus.PENDING) || orderredAttachments.any { isUploadInProgress(it.status, message.status) } || orderredAttachments.any { it.status == AttachmentStatus.PENDING })
    // Keyed on message id, upload ids and status. The downloads map and window flag it gets are
    // the values at launch, and later changes to them alone do not restart it.
    LaunchedEffect(message.id, albumUploadIds, message.status) {
        AutoDownloadAttachmentsCoroutine(albumMediaInteractionWindow, orderredAttachments, downloads, fileUtils, checkAutoDownloadPolicyUseCase, downloadManager, null).invokeSuspend(Unit)
    }

    val bubbleLayoutEngine = currentBubbleLayoutEngine()
    val bubbleAvailableWidthDp = currentBubbleAvailableWidthDp()
    // Without a provided group position the bubble is laid out as a single message.
    val messageGroupPosition = currentMessageGroupPosition() ?: ItemPlacement.Single
    val caption = message.content ?: ""
    val hasCaption = caption.isNotBlank()
    // A shape hint for the layout engine: 1.15 for two tiles, 1.05 for three, and square for four
    // or more.
    val aspectRatio = when {
        orderredAttachments.size <= 2 -> 1.15f
        orderredAttachments.size == 3 -> 1.05f
        else -> 1f
    }
    val bubbleSpec = bubbleLayoutEngine.calculate(
        traits = BubbleContentTraits(
            kind = BubbleKind.Media,
            mediaAspectRatio = aspectRatio,
            approximateTextLength = if (hasCaption) caption.length else null,
            hasReply = replyTo != null,
            hasForward = message.isForward,
            hasCaption = hasCaption,
        ),
        context = BubbleLayoutContext(
            availableWidthDp = bubbleAvailableWidthDp,
            isOwnMessage = isSentByMe,
            groupPosition = messageGroupPosition,
        ),
    )
    // Width falls back from the media width to the target content width to the maximum bubble
    // width. Height defaults to the width, which gives a square grid.
    val bubbleWidth = bubbleSpec.mediaWidthDp ?: bubbleSpec.targetContentWidthDp ?: bubbleSpec.maxBubbleWidthDp
    val bubbleHeight = bubbleSpec.mediaHeightDp ?: bubbleWidth
    // The reply click always passes index 0 with the message.
    val messageReplyAdapter = remember<() -> Unit>(message, onReplyClick) {
        { onReplyClick?.invoke(message, 0) }
    }
    MessageBubble(
        message = message,
        isOwn = isSentByMe,
        layoutSpec = bubbleSpec,
        modifier = modifier,
        replyTo = replyTo,
        onReplyClick = messageReplyAdapter,
    ) { _, contentColor -> Column {
        // The grid and the overlay both match this fixed Box. The overlay is declared second, so
        // it is drawn above the tiles.
        Box(modifier = Modifier.size(bubbleWidth.dp, bubbleHeight.dp)) {
            AlbumGrid(
                attachments = orderredAttachments,
                downloads = downloads,
                fileUtils = fileUtils,
                enabled = !isMessageUploading && (isSentByMe || !albumDownloadUi.needsDownload),
                onMediaClick = { attachment, path, isVideo ->
                    if (isVideo) {
                        onVideoClick(attachment, path, true)
                    } else {
                        // The index is taken from the sorted list, which is the gallery's order. A
                        // null path is passed as an empty string.
                        onImageFullViewClick(message, attachment, path.orEmpty(), orderredAttachments.indexOf(attachment))
                    }
                },
                onMoreClick = onBubbleClick,
                onDownloadClick = {
                    val needsDl = !isSentByMe && albumDownloadUi.needsDownload
                    if (needsDl) {
                        onBubbleClick()
                    } else {
                        enqueueMissingDownloads(orderredAttachments, downloads, fileUtils, downloadManager)
                    }
                },
                modifier = Modifier.matchParentSize(),
            )
            // Passing isSentByMe as enabled gives own albums upload and retry states, and received
            // albums download states.
            AlbumTransferOverlay(
                message = message,
                attachments = orderredAttachments,
                enabled = isSentByMe,
                downloadUi = albumDownloadUi,
                onRetry = onRetry,
                onCancel = onCancel,
                onDownloadClick = {
                    enqueueMissingDownloads(orderredAttachments, downloads, fileUtils, downloadManager)
                },
                onCancelClick = {
                    orderredAttachments.forEach { attachment ->
                        downloadManager.cancelUpload(attachment.uploadId)
                    }
                },
                modifier = Modifier.matchParentSize(),
            )
        }
        // A caption and the message's time sit under the photos, at the bubble's width.
        if (hasCaption) MediaCaptionWithMetadata(caption, message, isSentByMe, contentColor, bubbleWidth.dp)
    } }
}

/**
 * Queues each attachment that isMediaAvailable reports as missing, at HIGH priority, with its
 * type, local path and encryption info. Attachments already available are skipped. An upload id
 * missing from the map is checked against a null state, so only the file system decides.
 */
fun enqueueMissingDownloads(
    attachments: List<Attachment>,
    downloads: Map<String, DownloadState>,
    fileUtils: FileUtils,
    downloadManager: MediaDownloadManager,
) {
    attachments.forEach { attachment ->
        if (!isMediaAvailable(attachment, downloads[attachment.uploadId], fileUtils)) {
            downloadManager.queueUpload(attachment.uploadId, attachment.type, attachment.localPath, DownloadPriority.HIGH, buildEncryptionInfo(attachment))
        }
    }
}

/**
 * A completed download counts as available without any file check. Otherwise the attachment's own
 * existing path is tried, then the temp path, preferring the ".mp4" variant. Images also need
 * MediaTypes.isMediaFile to accept the path, while videos and other types accept any existing
 * file. For example, a video whose temp path plus ".mp4" exists is available.
 */
fun isMediaAvailable(
    attachment: Attachment,
    downloadState: DownloadState?,
    fileUtils: FileUtils,
): Boolean {
    return when {
        downloadState is CompletedDownload -> true
        else -> {
            val localPath = attachment.localPath?.takeIf { it.isNotBlank() && fileUtils.exists2(it) }
                ?: fileUtils.getTempFilePath(attachment.uploadId)?.let { basePath ->
                    when {
                        fileUtils.exists2(basePath + ".mp4") -> basePath + ".mp4"
                        fileUtils.exists2(basePath) -> basePath
                        else -> null
                    }
                }
            localPath != null && (attachment.type != AttachmentType.IMAGE || MediaTypes.isMediaFile(localPath))
        }
    }
}
