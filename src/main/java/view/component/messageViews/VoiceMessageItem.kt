/*
 * Renders a voice-message chat bubble and its parts: a round play, download or upload control, a
 * playback-speed chip, a duration footer and a sender avatar with a voice badge. VoiceMessageItem
 * is the entry point. It reads the message's first attachment and resolves a playable local path
 * from the attachment, a finished download or the upload path. It loads the duration and waveform
 * in effects and turns the selection and drag fields of the list UI state into per-item values. It
 * then passes these values and remembered callback wrappers to VoiceMessageContent, which measures
 * the bubble through the layout engine and hands everything to MessageBubble and ChatActions.
 */
package view.component.messageViews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chat2.ZalveRioUiState
import app.chats.WaveformExtractor
import app.core.FileUtils
import app.layout.LayoutBinding
import app.layout.LayoutKind
import app.layout.LayoutParams
import app.ui.bubble.BubbleLayoutLocals
import app.math.waveLevel
import app.core.AppUtils
import app.time.TimePill
import app.ui.avatar.renderEntityAvatar
import app.ui.text.PainterResources
import app.upload.FileUploadUseCase2
import ui.compose.ActionRunnable
import imageeditor.ClickActionWrapper
import view.component.AvatarPlaceholder
import view.component.CustomTexts
import view.component.LocalSenderInfo
import utils.mediaDownload.DownloadFailed
import utils.mediaDownload.DownloadFinished
import app.update.DownloadProgress
import utils.mediaDownload.MediaDownloader2
import utils.mediaDownload.rememberDownloadState
import dataModel.Attachment
import dataModel.Message
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.random.Random
import org.koin.compose.koinInject
import app.compose.providers.Dimens

/**
 * Shared sizes for the avatar, its corner badge and the round control buttons; spinners drawn
 * inside a button are 8 dp smaller than ButtonSize.
 */
val AvatarSize = 52.dp
val BadgeSize = 18.dp
val ButtonSize = 36.dp
/**
 * Fill of the voice badge circle drawn over the avatar's bottom-end corner.
 */
val BadgeColor = Color(0xFF00A884)

/**
 * Pill-shaped clickable label showing the playback rate; compact selects the narrower horizontal
 * padding from the dimens provider. RoundedCornerShape(50) is a percentage, so the ends are always
 * fully rounded.
 */
@Composable
fun PlaybackSpeedChip(
  speed: Float,
  color: Color,
  onClick: () -> Unit,
  modifier: Modifier,
  compact: Boolean
) {
  val dimens = Dimens
  val horizontalPadding = if (compact) dimens.compactHorizontal else dimens.regularHorizontal
  val wholeSpeed = speed.toInt()
  // Whole rates drop the decimal part, so 2.0f shows as "2x" while 1.5f stays "1.5x"; the
  // comparison is exact, so any fractional speed prints in Float's own string form.
  val speedText = if (speed == wholeSpeed.toFloat()) "${wholeSpeed}x" else "${speed}x"

  Box(
    modifier = modifier
      .clip(RoundedCornerShape(50))
      .background(color.copy(alpha = 0.18f))
      .clickable(onClick = onClick),
    contentAlignment = Alignment.Center
  ) {
    CustomTexts.customStringText(
      text = speedText,
      modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 4.dp),
      color = color,
      fontSize = MaterialTheme.typography.labelMedium.fontSize
    )
  }
}

/**
 * Chooses the small text under the waveform by priority. Remaining time wins when the message is
 * unread or time is left, then the known total, then an elapsed-time pill when not playing or
 * already played, and otherwise a fixed "0:00".
 */
@Composable
fun VoiceFooterLeading(
  isPlaying: Boolean,
  isPlayed: Boolean,
  isUnread: Boolean,
  remainingSeconds: Float,
  durationSeconds: Float,
  durationMillis: Long?,
  elapsedMillis: Long?,
  color: Color,
  modifier: Modifier
) {
  val fadedColor = color.copy(alpha = 0.6f)
  // Zero or negative durations count as unknown, so a 0 from metadata falls through to the seconds
  // value.
  val trustedDurationMillis = durationMillis?.takeIf { it > 0 }
  // Example: durationMillis 0 with durationSeconds 7.4f skips the first branch and gives 7; when
  // both are unknown the result is null and the choice moves on to the playback-state branches.
  val fallbackDurationMs = when {
    trustedDurationMillis != null -> (trustedDurationMillis / 1000f).roundToInt()
    durationSeconds > 0f -> durationSeconds.roundToInt()
    else -> null
  }

  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    when {
      // remainingSeconds is rounded to whole seconds before formatting, so 12.6 shows as "0:13".
      isUnread || remainingSeconds > 0f -> {
        CustomTexts.customStringText(
          text = formatDuration(remainingSeconds.roundToInt()),
          color = fadedColor,
          fontSize = 11.sp
        )
      }

      fallbackDurationMs != null -> {
        CustomTexts.customStringText(
          text = formatDuration(fallbackDurationMs),
          color = fadedColor,
          fontSize = 11.sp
        )
      }

      // elapsedMillis is null when no playback position is known, which falls back to the fixed
      // zero label.
      !isPlaying || isPlayed -> {
        if (elapsedMillis != null) {
          TimePill(elapsedMillis, fadedColor)
        } else {
          CustomTexts.customStringText(
            text = "0:00",
            color = fadedColor,
            fontSize = 11.sp
          )
        }
      }

      else -> {
        CustomTexts.customStringText(
          text = "0:00",
          color = fadedColor,
          fontSize = 11.sp
        )
      }
    }
  }
}

/**
 * Measures the bubble and forwards everything to MessageBubble, with ChatActions as its content;
 * apart from the remembered reply callback it keeps no state.
 */
@Composable
fun VoiceMessageContent(
  message: Message,
  isOutgoing: Boolean,
  replyTo: Message?,
  color: Color,
  onAction: (Message, Any?) -> Unit,
  onPlay: () -> Unit,
  onSpeedChange: () -> Unit,
  onDownload: () -> Unit,
  onCancelDownload: () -> Unit,
  onRetry: () -> Unit,
  onTap: () -> Unit,
  isHighlighted: Boolean,
  isSelected: Boolean,
  scale: Float,
  offsetY: Float,
  offsetX: Float,
  totalMs: Long?,
  waveform: List<Int>,
  alpha: Float,
  onSeek: (Float) -> Unit,
  isDownloading: Boolean,
  isFileReady: Boolean,
  isUploading: Boolean,
  isRetryable: Boolean,
  downloadProgress: Float,
  attachment: Attachment?,
  modifier: Modifier
) {
  val layoutEngine = BubbleLayoutLocals.getBubbleLayoutEngine()
  val maxBubbleWidth = BubbleLayoutLocals.getBubbleLayoutAvailableWidthDp()
  val bubbleStyle = BubbleLayoutLocals.getMessageGroupPosition()
  // Asks the layout engine for a Voice layout; only the reply and forward flags vary, and every
  // other flag is fixed to false.
  val layoutResult = layoutEngine.measure(
    LayoutParams(
      LayoutKind.Voice,
      null,
      null,
      replyTo != null,
      message.isForward(),
      false,
      false,
      false,
      false
    ),
    LayoutBinding(
      maxBubbleWidth = maxBubbleWidth,
      isSender = isOutgoing,
      bubbleStyle = bubbleStyle
    )
  )
  // A fixed width from the engine takes precedence over the measured width, and either value is
  // read as dp.
  val voiceWidth = (layoutResult.fixedWidth ?: layoutResult.width).dp
  val senderInfo = LocalSenderInfo.current

  // Outgoing bubbles use the local sender name as the avatar id, and a blank name becomes null;
  // incoming bubbles use the message's sender id.
  val displayAvatarId = if (isOutgoing) {
    senderInfo.senderName.takeUnless { it.isBlank() }
  } else {
    message.senderId
  }
  val displayAvatarName = AvatarPlaceholder.rememberName(displayAvatarId, color)
  // The file counts as ready for ChatActions only when this item is selected, the file exists
  // locally and no upload is running.
  val fileReady = isSelected && isFileReady && !isUploading

  // Remembered on message and onAction, so the wrapper keeps its identity across recompositions
  // instead of being rebuilt each time.
  val onReplyClick = remember(message, onAction) {
    ChatLockEventWrapper(message, onAction, 6)
  }

  MessageBubble(
    message = message,
    isOutgoing = isOutgoing,
    layoutResult = layoutResult,
    modifier = modifier,
    replyTo = replyTo,
    onReplyClick = onReplyClick,
    content = {
      ChatActions(
        voiceWidth,
        fileReady,
        scale,
        onSpeedChange,
        displayAvatarName,
        displayAvatarId,
        color,
        isHighlighted,
        isDownloading,
        isFileReady,
        isUploading,
        isRetryable,
        downloadProgress,
        attachment,
        onPlay,
        onDownload,
        onCancelDownload,
        onRetry,
        waveform,
        alpha,
        onSeek,
        isOutgoing,
        onTap,
        offsetX,
        offsetY,
        totalMs,
        message
      )
    }
  )
}

/**
 * Derives all per-item state from the message's first attachment, the download state and the list
 * UI state, then renders VoiceMessageContent. Only the first attachment is considered. A message
 * without attachments gets a null attachment, no download request and no path.
 */
@Composable
fun VoiceMessageItem(
  message: Message,
  isOutgoing: Boolean,
  replyTo: Message?,
  color: Color,
  uiState: ZalveRioUiState,
  onAction: (Message, Any?) -> Unit,
  onPlay: () -> Unit,
  onSpeedChange: () -> Unit,
  onSeek: (Float) -> Unit,
  onCancelDownload: () -> Unit,
  onMessageAction: (Message, Any?) -> Unit,
  onReplyAction: (Message, Any?) -> Unit,
  onDownload: () -> Unit,
  onSpeedAction: (Attachment) -> Unit,
  onSpeedTap: (Attachment) -> Unit,
  modifier: Modifier = Modifier
) {
  val fileUtils = koinInject<FileUtils>()
  val mediaDownloader = koinInject<MediaDownloader2>()
  val waveformExtractor = koinInject<WaveformExtractor>()
  val activeAttachment = message.attachments.firstOrNull()
  val uploadId = activeAttachment?.uploadId
  val firstAttachmentPath = activeAttachment?.localPath
  val downloadRequest = remember(activeAttachment) {
    activeAttachment?.let { LinkMessageView.downloadRequestFor(it) }
  }
  // The download state is looked up by uploadId, which is null when there is no attachment.
  val downloadState = rememberDownloadState(mediaDownloader, uploadId)
  // Drag offsets, scale, alpha and the highlight flag apply only to the selected item. All other
  // items get neutral values: zero offsets and alpha, and a scale of 1.
  val isSelected = uiState.selectedId == message.id

  val isHighlighted = isSelected && uiState.selectedFlag
  val dragOffsetX = if (isSelected) uiState.dragX else 0f
  val dragOffsetY = if (isSelected) uiState.dragY else 0f
  val dragProgress = if (isSelected) uiState.dragAlpha else 0f
  val dragScale = if (isSelected) uiState.dragScale else 1f
  // Keyed on message.id, so an extracted waveform is dropped when this slot is reused for another
  // message.
  val extractedWaveform = remember(message.id) { mutableStateOf<List<Number>?>(null) }

  // A finished download always wins over the remembered path.
  val actualPath = remember(uploadId, firstAttachmentPath, downloadState) {
    // The order matters. An existing attachment path is used first, then a finished download, then
    // the upload path if that file exists. The result stays null when none of these applies.
    when {
      !firstAttachmentPath.isNullOrBlank() && fileUtils.exists(firstAttachmentPath) -> firstAttachmentPath
      downloadState is DownloadFinished -> downloadState.path
      !uploadId.isNullOrBlank() -> fileUtils.pathForUpload(uploadId)?.takeIf { fileUtils.exists(it) }
      else -> null
    }
  }.let { if (downloadState is DownloadFinished) downloadState.path else it }
  // Existence is checked again on every composition, because the remembered path may point to a
  // file removed after it was computed.
  val isStrictlyFileReady = actualPath != null && actualPath.isNotBlank() && fileUtils.exists(actualPath)

  // Starts from the stored duration only when it is positive. The state is recreated whenever the
  // message, the stored duration or the resolved path changes, and the effect below runs under the
  // same keys.
  val activeDurationMs = remember(message.id, activeAttachment?.duration, actualPath) {
    mutableStateOf(activeAttachment?.duration.takeIf { it != null && it > 0L })
  }

  LaunchedEffect(message.id, activeAttachment?.duration, actualPath) {
    LoadDurationCoroutine(activeAttachment, actualPath, fileUtils, activeDurationMs)
  }

  // Restarts when the path resolves or the stored waveform changes; it writes into
  // extractedWaveform, which is a key of baseline.
  LaunchedEffect(actualPath, activeAttachment?.waveform) {
    WaveformLoader(actualPath, activeAttachment, waveformExtractor, uploadId, extractedWaveform, onMessageAction)
  }

  val baseline = remember(message.id, activeAttachment?.waveform, extractedWaveform.value) {
    // A stored waveform takes precedence over an extracted one.
    val sourceWaveform = activeAttachment?.waveform ?: extractedWaveform.value
    if (sourceWaveform.isNullOrEmpty()) {
      // No stored waveform: build a stable pseudo-random one seeded by the attachment or message id.
      val randomSeed = (activeAttachment?.id ?: message.id)?.hashCode() ?: 0
      val rng = Random(randomSeed)
      List(50) { i ->
        val t = i.toFloat() / 50
        val wave1 = (sin(t * (PI * 2)).toFloat() + 1f) / 2f
        val noise = rng.nextFloat() * 0.6f + 0.4f
        waveLevel(noise, 0.4f, wave1 * 0.6f, 255f).coerceIn(24f, 255f).roundToInt()
      }
    } else {
      try {
        // Stored values are scaled from 0..100 to 0..255 by integer division and then floored at
        // 24: 50 becomes 127, 100 becomes 255, and 5 becomes 12, which is raised to 24.
        sourceWaveform.map { (it.toInt() * 255 / 100).coerceIn(24, 255) }
      } catch (e: Exception) {
        // If conversion throws, the result is a flat 50-bar line alternating between 24 and 25.
        List(50) { i -> if (i % 2 == 0) 24 else 25 }
      }
    }
  }

  // Shared with the play wrapper and the download effect below; keyed on message.id, so a reused
  // slot starts out as not uploading.
  val fileIsUploading = remember(message.id) { mutableStateOf(false) }
  val isNetworkConnected = rememberIsNetworkConnected()
  // Upload progress and retry state are computed on each composition from direction, message
  // status, attachment status and connectivity.
  val computedIsUploading = showsUploadProgress(
    isOutgoing = isOutgoing,
    messageStatus = message.status,
    attachmentStatus = activeAttachment?.status,
    isNetworkConnected = isNetworkConnected
  )
  val computedIsRetryable = isUploadRetryable(
    isOutgoing = isOutgoing,
    messageStatus = message.status,
    attachmentStatus = activeAttachment?.status,
    isNetworkConnected = isNetworkConnected
  )
  // A failed download also counts as downloading here. Progress is reported only while a
  // DownloadProgress is active and is 0 otherwise.
  val computedIsDownloading =
    downloadState is DownloadProgress || downloadState is DownloadFailed
  val downloadProgressValue = if (downloadState is DownloadProgress) downloadState.progress else 0f

  // Every value the wrapper reads is listed as a key, so a new wrapper is built whenever any of
  // them changes.
  val onSpeedChangeIfUploading = remember(
    onPlay,
    computedIsUploading,
    computedIsRetryable,
    isHighlighted,
    isSelected,
    uiState,
    onSpeedChange,
    isStrictlyFileReady,
    onAction,
    message,
    actualPath,
    uploadId,
    fileIsUploading,
    mediaDownloader,
    firstAttachmentPath,
    downloadRequest
  ) {
    RefreshAction(
      computedIsUploading,
      computedIsRetryable,
      isHighlighted,
      onPlay,
      isSelected,
      uiState,
      onSpeedChange,
      isStrictlyFileReady,
      onAction,
      message,
      actualPath,
      uploadId,
      mediaDownloader,
      firstAttachmentPath,
      downloadRequest,
      fileIsUploading
    )
  }

  // Runs again on every download state change, using the flags and the fileIsUploading state
  // captured in this composition.
  LaunchedEffect(downloadState) {
    HomePageViewModel(
      downloadState,
      isHighlighted,
      fileUtils,
      onAction,
      message,
      fileIsUploading
    )
  }

  // Rebuilt when file readiness changes, so the seek wrapper always receives the current value.
  val onVoiceSeek = remember(onSeek, isStrictlyFileReady) {
    ToolbarUiState(0, isStrictlyFileReady, onSeek)
  }

  val onSpeedChangeAction = remember(onCancelDownload) {
    ActionRunnable(onCancelDownload, 4)
  }

  // The download and cancel wrappers both bind the current attachment, each with its own callback
  // and code; each wrapper is rebuilt when its attachment or callback changes.
  val onDownloadAction = remember(onSpeedTap, activeAttachment) {
    ChatLockEventNoop(activeAttachment, onSpeedTap, 8)
  }

  val onCancelDownloadAction = remember(activeAttachment, onSpeedAction) {
    ChatLockEventNoop(activeAttachment, onSpeedAction, 9)
  }

  val onRetryAction = remember(uploadId, mediaDownloader) {
    ChatItemUi(3, uploadId, mediaDownloader)
  }

  // totalMs reads activeDurationMs during composition, so a duration found by the effect
  // recomposes the bubble.
  VoiceMessageContent(
    message = message,
    isOutgoing = isOutgoing,
    replyTo = replyTo,
    color = color,
    onAction = onReplyAction,
    onPlay = onSpeedChangeIfUploading,
    onSpeedChange = onSpeedChangeAction,
    onDownload = onDownloadAction,
    onCancelDownload = onCancelDownloadAction,
    onRetry = onRetryAction,
    onTap = onDownload,
    isHighlighted = isHighlighted,
    isSelected = isSelected,
    scale = dragScale,
    offsetY = dragOffsetY,
    offsetX = dragOffsetX,
    totalMs = activeDurationMs.value,
    waveform = baseline,
    alpha = dragProgress,
    onSeek = onVoiceSeek,
    isDownloading = computedIsDownloading,
    isFileReady = isStrictlyFileReady,
    isUploading = computedIsUploading,
    isRetryable = computedIsRetryable,
    downloadProgress = downloadProgressValue,
    attachment = activeAttachment,
    modifier = modifier
  )
}

/**
 * Draws the round control by priority: a cancel button while cancelable, a retry button while
 * loading, an upload cancel with progress while uploading, a download button before the file is
 * present, and play or pause otherwise. Only the first matching branch renders, so isUploading has
 * no effect while isCancelable is true.
 */
@Composable
fun VoicePrimaryControl(
  isPlaying: Boolean,
  isUploading: Boolean,
  isDownloaded: Boolean,
  isCancelable: Boolean,
  isLoading: Boolean,
  progress: Float,
  progressPercent: Int?,
  color: Color,
  messageId: String,
  onPrimaryClick: () -> Unit,
  onCancelClick: () -> Unit,
  onRetryClick: () -> Unit,
  onCancelUpload: () -> Unit
) {
  if (isCancelable) {
    Box(
      modifier = Modifier
        .size(ButtonSize)
        .clip(CircleShape)
        .background(color.copy(alpha = 0.18f))
        .clickable(onClick = onCancelClick),
      contentAlignment = Alignment.Center
    ) {
      // Without a percentage the ring spins indeterminately; with one it shows determinate
      // progress.
      if (progressPercent == null) {
        FastSpinningProgressIndicator(
          strokeWidth = 2.dp,
          modifier = Modifier.size(ButtonSize - 8.dp),
          color = color,
          trackColor = color.copy(alpha = 0.15f)
        )
      } else {
        val animatedProgress = remember(progressPercent) { CallClick(progressPercent, 3) }
        CircularProgressIndicator(
          progress = animatedProgress,
          modifier = Modifier.size(ButtonSize - 8.dp),
          color = color,
          strokeWidth = 2.dp,
          trackColor = color.copy(alpha = 0.15f)
        )
      }
      Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        modifier = Modifier.size(14.dp),
        tint = color
      )
    }
  } else if (isLoading) {

    // Remembered without keys; the effect below restarts for each messageId and updates it.
    val activeUploadMap = remember { mutableStateOf(false) }
    val fileUploader = koinInject<FileUploadUseCase2>()

    LaunchedEffect(messageId) {
      MessageFlowCollector(messageId, fileUploader, activeUploadMap)
    }

    // While the flag is set, the button has no click handler and shows a spinner; otherwise it
    // shows a retry glyph and taps go through the remembered wrapper.
    val baseClickableModifier = if (!activeUploadMap.value) {
      Modifier.clickable(
        onClick = remember(onRetryClick) {
          ClickActionWrapper(onRetryClick, activeUploadMap, 7)
        }
      )
    } else {
      Modifier
    }
    Box(
      modifier = Modifier
        .size(ButtonSize)
        .clip(CircleShape)
        .background(color.copy(alpha = 0.18f))
        .then(baseClickableModifier),
      contentAlignment = Alignment.Center
    ) {
      if (activeUploadMap.value) {
        FastSpinningProgressIndicator(
          strokeWidth = 2.dp,
          modifier = Modifier.size(ButtonSize - 8.dp),
          color = color,
          trackColor = color.copy(alpha = 0.15f)
        )
      } else {

        CustomTexts.customStringText(text = "↻", color = color, fontSize = MaterialTheme.typography.titleMedium.fontSize)
      }
    }
  } else if (isUploading) {
    Box(
      modifier = Modifier
        .size(ButtonSize)
        .clip(CircleShape)
        .background(color.copy(alpha = 0.18f))
        .clickable(onClick = onCancelUpload),
      contentAlignment = Alignment.Center
    ) {
      val animatedProgress = remember(progress) { ChatLockEvent(progress, 3) }
      CircularProgressIndicator(
        progress = animatedProgress,
        modifier = Modifier.size(ButtonSize - 8.dp),
        color = color,
        strokeWidth = 2.dp,
        trackColor = color.copy(alpha = 0.15f)
      )
      Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        modifier = Modifier.size(14.dp),
        tint = color
      )
    }
  } else if (!isDownloaded) {
    // Until the file is local, the primary click is offered as a download; after that, the same
    // callback drives playback and the icon follows isPlaying.
    Box(
      modifier = Modifier
        .size(ButtonSize)
        .clip(CircleShape)
        .background(color.copy(alpha = 0.18f))
        .clickable(onClick = onPrimaryClick),
      contentAlignment = Alignment.Center
    ) {
      Icon(
        imageVector = Icons.Default.Download,
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        tint = color
      )
    }
  } else {
    Box(
      modifier = Modifier
        .size(ButtonSize)
        .clip(CircleShape)
        .background(color.copy(alpha = 0.18f))
        .clickable(onClick = onPrimaryClick),
      contentAlignment = Alignment.Center
    ) {
      if (isPlaying) {
        Icon(
          imageVector = Icons.Default.Pause,
          contentDescription = null,
          modifier = Modifier.size(22.dp),
          tint = color
        )
      } else {
        // The play glyph is drawn at 26 dp, compared with 22 dp for pause.
        Icon(
          imageVector = Icons.Default.PlayArrow,
          contentDescription = null,
          modifier = Modifier.size(26.dp),
          tint = color
        )
      }
    }
  }
}

/**
 * Formats whole seconds as minutes and zero-padded seconds, with no hours field: 75 gives "1:15",
 * 5 gives "0:05" and 3600 gives "60:00".
 */
fun formatDuration(seconds: Int): String {
  val m = seconds / 60
  val s = seconds % 60
  return "$m:${s.toString().padStart(2, '0')}"
}

/**
 * Draws the sender avatar at a fixed size with a small voice badge over its bottom-end corner.
 */
@Composable
fun VoiceSenderAvatar(
  senderAvatarId: String,
  senderAvatarName: String,
  avatarUpdateTrigger: Long,
  modifier: Modifier
) {
  Box(
    modifier = modifier.size(AvatarSize),
    contentAlignment = Alignment.TopStart
  ) {
    // key makes the avatar start over with fresh composition state whenever the id or the trigger
    // changes, so bumping avatarUpdateTrigger reloads it for the same sender.
    key(senderAvatarId, avatarUpdateTrigger) {
      renderEntityAvatar(
        modifier = Modifier.size(AvatarSize),
        entityId = senderAvatarId,
        entityName = senderAvatarName,
        clipShape = CircleShape
      )
    }

    // Offset 2 dp right and down, so the badge hangs slightly past the avatar's corner.
    Box(
      modifier = Modifier
        .align(Alignment.BottomEnd)
        .offset(x = 2.dp, y = 2.dp)
        .size(BadgeSize)
        .clip(CircleShape)
        .background(BadgeColor),
      contentAlignment = Alignment.Center
    ) {
      Image(
        painter = PainterResources.painter(AppUtils.voiceBadgeIcon()),
        contentDescription = null,
        modifier = Modifier.size(11.dp)
      )
    }
  }
}
