/*
 * Draws a chat bubble for a video message. It works out which local file can be played, which
 * thumbnail to show, and whether to start a download. VideoMessageItem gets FileUtils, the
 * MediaDownloadManager and the auto-download policy from Koin and merges the attachment, the cache
 * and the download state into plain values and callbacks. VideoMessageContent sizes the bubble
 * from the aspect ratio and the caption, and loads the duration and aspect ratio in effects.
 * VideoOverlayControls picks one overlay control by priority, and VideoBottomStartBadge shows
 * either the duration or the download size.
 */
package view.component.messageViews

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.material.icons.filled.PlayArrow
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
import androidx.compose.ui.unit.dp
import bubble.BubbleConstraints
import bubble.BubbleContentKind
import bubble.BubbleContentSpec
import bubble.rememberBubbleMetrics
import bubble.rememberBubbleSizer
import bubble.rememberMaxBubbleWidth
import dataModel.Attachment
import dataModel.Message
import app.core.FileUtils
import format.fileSizeText
import resources.Res
import resources.ic_video
import app.chat.status.MessageType
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import view.component.CustomWeightedText
import upload.uploadProgressOf
import useCase.CheckAutoDownloadPolicyUseCase
import utils.mediaDownload.DownloadCompleted
import utils.mediaDownload.DownloadInProgress
import utils.mediaDownload.DownloadQueued
import utils.mediaDownload.MediaDownloadManager
import utils.mediaDownload.rememberMediaDownloadState
import utils.mediaDownload.uploadStateFor
import app.compose.providers.Dimens

// Scrim behind the white icons and text drawn over video thumbnails.
private val scrimColor = Color.Black.copy(alpha = 0.45f)

/**
 * Works only from the first attachment of the message. When there is none, the id, path and
 * requests below are all null, so nothing can download or play and the overlay falls back to the
 * play button.
 */
@Composable
fun VideoMessageItem(
  message: Message,
  isOutgoing: Boolean,
  replyMessage: Message?,
  onQuoteClick: (Message, String) -> Unit,
  onCancelUpload: (Attachment) -> Unit,
  onRetryUpload: (Attachment) -> Unit,
  onPlayVideo: (String) -> Unit,
  onLongPress: (Message) -> Unit,
  onDoubleClick: () -> Unit,
  modifier: Modifier,
) {
  val processFile = koinInject<FileUtils>()
  val downloadManager = koinInject<MediaDownloadManager>()
  val policy = koinInject<CheckAutoDownloadPolicyUseCase>()

  val attachment = message.attachments.firstOrNull()
  val attachmentId = remember(attachment?.uploadId) { attachment?.uploadId }
  val localPath = remember(attachment?.localPath) { attachment?.localPath }
  // Rebuilt whenever the attachment object changes. It is null without an attachment, which
  // disables both manual and automatic download.
  val videoRequest = remember(attachment) { attachment?.let { videoDownloadRequest(it) } }
  val attachmentDownloadState = rememberMediaDownloadState(downloadManager, attachmentId)
  // Starts from the cached thumbnail for this upload id, and from null when the id is null or
  // blank. Being keyed on the id, it resets when the id changes.
  val thumbnailPath = remember(attachmentId) {
    mutableStateOf(attachmentId?.takeIf { it.isNotBlank() }?.let { processFile.cachedThumbnailPath(it) })
  }
  val thumbnailRequest = remember(attachment) { attachment?.let { thumbnailDownloadRequest(it) } }
  // Fetches a thumbnail only when the cache lookup found none. It runs once per attachment id, and
  // its result replaces the null seed.
  LaunchedEffect(attachmentId) {
    if (attachmentId != null && thumbnailPath.value == null && thumbnailRequest != null) {
      thumbnailPath.value = downloadManager.downloadThumbnail(thumbnailRequest)
    }
  }

  // Prefer the local file, then a cached download (with or without the .mp4 extension).
  val mediaPath = remember(attachmentId, localPath) {
    // Checks are made in order. An existing local file wins, then the cached path with ".mp4"
    // appended, then the bare cached path. For example, if the cache path is "/c/v1" and only
    // "/c/v1.mp4" exists, the result is "/c/v1.mp4". The result is only re-evaluated when the id
    // or local path changes.
    when {
      localPath != null && localPath.isNotBlank() && processFile.exists(localPath) -> localPath
      attachmentId != null && attachmentId.isNotBlank() -> {
        val cachedPath = processFile.cachedMediaPath(attachmentId)
        when {
          cachedPath != null && cachedPath.isNotBlank() && processFile.exists("$cachedPath.mp4") -> "$cachedPath.mp4"
          cachedPath != null && cachedPath.isNotBlank() && processFile.exists(cachedPath) -> cachedPath
          else -> null
        }
      }
      else -> null
    }
  }

  // A thumbnail made from the sender's own file. It goes back to null when the id or local path
  // changes.
  val generatedThumbnail = remember(attachmentId, localPath) { mutableStateOf<String?>(null) }
  // Only outgoing messages whose local file exists get a generated thumbnail. The message id names
  // it when there is no upload id, and a status change re-runs the generation.
  LaunchedEffect(attachmentId, localPath, message.status) {
    if (isOutgoing && localPath != null && processFile.exists(localPath)) {
      generatedThumbnail.value = processFile.createVideoThumbnail(localPath, attachmentId ?: message.id)
    }
  }

  // A finished download takes precedence over the path found on disk. A blank download path gives
  // null, which counts as having no video.
  val playablePath = if (attachmentDownloadState is DownloadCompleted) {
    attachmentDownloadState.filePath.takeIf { it.isNotBlank() }
  } else {
    mediaPath
  }

  // Only an in-progress download blocks a new enqueue, so a queued state does not.
  val startDownload = {
    if (attachmentId != null && videoRequest != null && attachmentDownloadState !is DownloadInProgress) {
      downloadManager.enqueue(videoRequest, localPath)
    }
  }

  // Auto-download applies only to incoming messages with nothing on disk, with no download running
  // or finished, and when the policy allows this message. It re-checks when the message status or
  // the resolved path changes, reading the download state at launch time.
  LaunchedEffect(message.id, attachmentId, mediaPath, message.status) {
    if (!isOutgoing &&
      mediaPath == null &&
      attachmentId != null &&
      videoRequest != null &&
      attachmentDownloadState !is DownloadInProgress &&
      attachmentDownloadState !is DownloadCompleted &&
      policy(message)
    ) {
      downloadManager.enqueue(videoRequest, localPath)
    }
  }

  // The finished download's own thumbnail wins, and otherwise the cached or fetched one is used.
  val downloadedThumbnail = if (attachmentDownloadState is DownloadCompleted) {
    attachmentDownloadState.thumbnailPath ?: thumbnailPath.value
  } else {
    thumbnailPath.value
  }
  // A queued download counts as downloading but reports progress 0, which selects the
  // indeterminate spinner.
  val isDownloading = attachmentDownloadState is DownloadInProgress || attachmentDownloadState is DownloadQueued
  val progress = if (attachmentDownloadState is DownloadInProgress) attachmentDownloadState.progress else 0f
  val hasVideo = playablePath != null

  val generated = generatedThumbnail.value
  // The generated thumbnail comes first, then the downloaded one. An empty string is passed when
  // neither is usable.
  val displayThumbnail = when {
    !generated.isNullOrBlank() -> generated
    !downloadedThumbnail.isNullOrBlank() -> downloadedThumbnail
    else -> ""
  }
  // Nulls are dropped and duplicates collapsed, but blank strings are kept. For example, ("/t/a",
  // "/t/a") becomes ["/t/a"].
  val thumbnailCandidates = listOfNotNull(generatedThumbnail.value, downloadedThumbnail).distinct()

  // Tapping plays when a path is known. Otherwise it starts a download unless one is already
  // queued or running.
  val onPlay = {
    if (hasVideo && playablePath != null) {
      onPlayVideo(playablePath)
    } else if (!isDownloading) {
      startDownload()
    }
  }
  val onMessageLongPress = { onLongPress(message) }
  // The trailing Unit gives the lambda the () -> Unit type expected by onCancelDownload, whatever
  // cancel returns.
  val cancelDownload = {
    attachmentId?.let { downloadManager.cancel(it) }
    Unit
  }

  VideoMessageContent(
    message = message,
    isOutgoing = isOutgoing,
    thumbnailPath = displayThumbnail,
    thumbnailCandidates = thumbnailCandidates,
    attachment = attachment,
    replyMessage = replyMessage,
    onQuoteClick = onQuoteClick,
    onCancelUpload = onCancelUpload,
    onRetryUpload = onRetryUpload,
    isDownloading = isDownloading,
    downloadProgress = progress,
    hasVideo = hasVideo,
    videoPath = playablePath,
    onPlay = onPlay,
    onLongPress = onMessageLongPress,
    onDoubleClick = onDoubleClick,
    onCancelDownload = cancelDownload,
    fileUtils = processFile,
    modifier = modifier,
  )
}

/**
 * Inner content for video messages.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoMessageContent(
  message: Message,
  isOutgoing: Boolean,
  thumbnailPath: String,
  thumbnailCandidates: List<String>,
  attachment: Attachment?,
  replyMessage: Message?,
  onQuoteClick: (Message, String) -> Unit,
  onCancelUpload: (Attachment) -> Unit,
  onRetryUpload: (Attachment) -> Unit,
  isDownloading: Boolean,
  downloadProgress: Float,
  hasVideo: Boolean,
  videoPath: String?,
  onPlay: () -> Unit,
  onLongPress: () -> Unit,
  onDoubleClick: () -> Unit,
  onCancelDownload: () -> Unit,
  fileUtils: FileUtils,
  modifier: Modifier,
) {
  val bubbleSizer = rememberBubbleSizer()
  val maxBubbleWidth = rememberMaxBubbleWidth()
  val bubbleMetrics = rememberBubbleMetrics()

  // A camera video is drawn as a circle, with no caption and no duration badge, and its footer
  // sits outside the bubble.
  val isCameraVideo = message.type == MessageType.CAMERA_VIDEO
  val caption = message.content ?: ""
  val hasCaption = caption.isNotBlank() && !isCameraVideo

  // A stored duration of zero or less is treated as unknown, which lets the effect below read it
  // from the file.
  val duration = remember(message.id, attachment?.duration, videoPath) {
    mutableStateOf(attachment?.duration?.takeIf { it > 0 })
  }
  // Probes the file only when the duration is unknown and a playable path exists.
  LaunchedEffect(message.id, attachment?.duration, videoPath) {
    if (attachment != null && duration.value == null && videoPath != null) {
      duration.value = fileUtils.videoDurationSeconds(videoPath)
    }
  }

  // Keyed only on the message id, so it is not reset when candidates change. It starts from a
  // cached ratio, or 1 (square) when none is cached.
  val aspectRatio = remember(message.id) {
    mutableStateOf(cachedAspectRatioOf(thumbnailCandidates) ?: 1f)
  }
  // Updates the ratio whenever the candidate list changes. A null result leaves the previous value
  // in place.
  LaunchedEffect(message.id, thumbnailCandidates) {
    fileUtils.aspectRatioOf(thumbnailCandidates)?.let { aspectRatio.value = it }
  }

  // Camera videos are measured as ratio 1. The caption length is passed only when the caption is
  // shown.
  val bubbleSize = bubbleSizer.measure(
    BubbleContentSpec(
      BubbleContentKind.Media,
      if (!isCameraVideo) aspectRatio.value else 1f,
      if (hasCaption) caption.length else null,
      replyMessage != null,
      message.isForward,
      hasCaption,
      false,
      isCameraVideo,
      isCameraVideo,
    ),
    BubbleConstraints(maxBubbleWidth, isOutgoing, bubbleMetrics),
  )
  // The width falls back from fixed to preferred to default. The height is the fixed height, or
  // else equal to the width. For example, with no fixed sizes and a preferred width of 240, the
  // media box is 240×240 dp.
  val mediaWidth = (bubbleSize.fixedWidth ?: bubbleSize.preferredWidth ?: bubbleSize.defaultWidth).dp
  val mediaHeight = bubbleSize.fixedHeight?.dp ?: mediaWidth

  val alignment = if (isOutgoing) Alignment.End else Alignment.Start

  Column(
    horizontalAlignment = alignment,
  ) {
    // A quote click reports the message together with its own id.
    MediaBubble(
      message,
      isOutgoing,
      bubbleSize,
      modifier,
      replyMessage,
      { onQuoteClick(message, message.id) },
    ) {
      Column {
        // Tap, long press and double tap for the media are all handled on this box. The overlay's
        // play icon has no click of its own.
        Box(
          modifier = Modifier
            .size(width = mediaWidth, height = mediaHeight)
            .clip(if (isCameraVideo) CircleShape else bubbleMetrics.mediaShape)
            .combinedClickable(
              onClick = onPlay,
              onLongClick = onLongPress,
              onDoubleClick = onDoubleClick,
            ),
          contentAlignment = Alignment.Center,
        ) {
          // Drawn first, so the overlay and badge paint on top of it.
          VideoThumbnail(
            path = thumbnailPath,
            modifier = Modifier.matchParentSize(),
          )
          VideoOverlayControls(
            isOutgoing = isOutgoing,
            isDownloading = isDownloading,
            progress = downloadProgress,
            attachment = attachment,
            hasVideo = hasVideo,
            message = message,
            iconTint = Color.White,
            onCancelDownload = onCancelDownload,
            onCancelUpload = onCancelUpload,
            onRetryUpload = onRetryUpload,
          )
          // The badge sits in the bottom-left corner, inset by 8 dp.
          if (!isCameraVideo) {
            VideoBottomStartBadge(
              showDuration = hasVideo,
              fileSize = attachment?.size,
              seconds = duration.value,
              modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(8.dp),
            )
          }
        }
        if (hasCaption) {
          CustomWeightedText(
            text = caption,
            style = MaterialTheme.typography.bodyMedium,
          )
        }
      }
    }
    // Camera videos show the footer below the circular bubble instead of inside it.
    if (isCameraVideo) {
      MediaMessageFooter(
        message,
        isOutgoing,
        MaterialTheme.colorScheme.onSurface,
        Modifier.padding(horizontal = Dimens.spacingLarge),
      )
    }
  }
}

/**
 * The first matching branch wins: cancel upload, then retry upload, then download progress, else
 * the play button. Checking upload progress first keeps retry hidden while an upload is running.
 */
@Composable
internal fun VideoOverlayControls(
  isOutgoing: Boolean,
  isDownloading: Boolean,
  progress: Float,
  attachment: Attachment?,
  hasVideo: Boolean,
  message: Message,
  iconTint: Color,
  onCancelDownload: () -> Unit,
  onCancelUpload: (Attachment) -> Unit,
  onRetryUpload: (Attachment) -> Unit,
) {
  // Connectivity feeds both upload checks, so their outcome can change when the network does.
  val isConnected = rememberIsNetworkConnected()
  val retryableUpload = isUploadActive(
    hasVideo,
    message.status,
    attachment?.status,
    isConnected,
  )

  when {
    isUploadInProgress(hasVideo, message.status, attachment?.status, isConnected) && attachment != null -> {
      QuickCancel({ onCancelUpload(attachment) }, iconTint, null, uploadProgressOf(attachment))
    }

    retryableUpload && attachment != null -> {
      RetryButton({ onRetryUpload(attachment) }, iconTint, null, uploadStateFor(attachment.id))
    }

    // The download spinner shows only while nothing is playable yet. The whole circle cancels the
    // download, whether or not the progress is known.
    isDownloading && !hasVideo -> {
      Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
      ) {
        Box(
          modifier = Modifier
            .size(52.dp)
            .background(scrimColor, CircleShape)
            .clickable(onClick = onCancelDownload),
          contentAlignment = Alignment.Center,
        ) {
          // With progress above zero the ring is determinate and shows a close icon. At zero, for
          // example while queued, only an indeterminate ring is drawn.
          if (progress > 0f) {
            CircularProgressIndicator(
              progress = { progress },
              modifier = Modifier.size(40.dp),
              color = Color.White,
              strokeWidth = 3.dp,
              trackColor = Color.White.copy(alpha = 0.3f),
            )
            Icon(
              imageVector = Icons.Filled.Close,
              contentDescription = "Cancel download",
              modifier = Modifier.size(16.dp),
              tint = Color.White,
            )
          } else {
            CircularProgressIndicator(
              modifier = Modifier.size(40.dp),
              color = Color.White,
              strokeWidth = 3.dp,
            )
          }
        }
        // The percentage is truncated, so a progress of 0.375 shows "37%".
        if (progress > 0f) {
          CustomWeightedText(
            text = "${(100 * progress).toInt()}%",
            color = Color.White,
            style = MaterialTheme.typography.labelSmall,
          )
        }
      }
    }

    else -> VideoPlayButton()
  }
}

/**
 * Purely decorative: it has no click handler and no content description, since the parent box
 * takes the taps.
 */
@Composable
internal fun VideoPlayButton(modifier: Modifier = Modifier) {
  Box(
    modifier = modifier
      .size(52.dp)
      .background(scrimColor, CircleShape),
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      imageVector = Icons.Filled.PlayArrow,
      contentDescription = null,
      modifier = Modifier.size(32.dp),
      tint = Color.White,
    )
  }
}

/**
 * The duration is shown once the video is available; otherwise a download icon and the file size
 * are shown.
 */
@Composable
internal fun VideoBottomStartBadge(
  showDuration: Boolean,
  fileSize: Long?,
  seconds: Long?,
  modifier: Modifier,
) {
  Row(
    modifier = modifier
      .background(
        color = scrimColor,
        shape = RoundedCornerShape(50),
      )
      .padding(
        horizontal = Dimens.spacingSmall,
        vertical = 4.dp,
      ),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    if (showDuration) {
      Icon(
        painter = painterResource(Res.drawable.ic_video),
        contentDescription = null,
        modifier = Modifier.size(14.dp),
        tint = Color.White,
      )
      // Null or negative seconds show as 0:00. Minutes are not split into hours, so 125 becomes
      // "2:05" and 3725 becomes "62:05".
      val totalSeconds = seconds?.takeIf { it >= 0 } ?: 0L
      val m = totalSeconds / 60
      val s = totalSeconds % 60
      val timeString = "$m:${s.toString().padStart(2, '0')}"
      CustomWeightedText(
        text = timeString,
        color = Color.White,
        style = MaterialTheme.typography.labelSmall,
      )
    } else {
      Icon(
        imageVector = Icons.Filled.Download,
        contentDescription = null,
        modifier = Modifier.size(14.dp),
        tint = Color.White,
      )
      // The size text is left out when the attachment has no size.
      fileSize?.let {
        fileSizeText(
          size = it,
          color = Color.White,
        )
      }
    }
  }
}
