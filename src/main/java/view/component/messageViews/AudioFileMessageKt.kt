/*
 * Renders an audio attachment bubble in a chat list. AudioFileMessageItem gathers the file
 * location, download state, duration and shared player state, and AudioFileMessageContent turns
 * those values into a sized bubble with a seek bar and a seconds label. The item resolves a
 * playable path from the local file, a finished download or the stored upload copy, and reads the
 * duration from the file when the attachment has none. A play tap either goes to the caller's
 * callbacks or starts a download. A flag set at that moment makes playback begin once the download
 * completes, and cancelling the download clears it.
 */
package view.component.messageViews

import app.imageloader.CommonUtils
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import bubble.BubbleContentSpec
import bubble.BubbleContentType
import bubble.BubbleSizeConstraints
import bubble.bubbleMaxWidth
import bubble.bubbleMetrics
import bubble.rememberBubbleSizer
import dataModel.Message
import media.MediaFileStore
import org.koin.compose.koinInject
import player.AudioPlaybackState
import utils.mediaDownload.DownloadCompleted
import utils.mediaDownload.DownloadInProgress
import utils.mediaDownload.DownloadPending
import utils.mediaDownload.MediaDownloadManager

@Composable
fun AudioFileMessageContent(
    message: Message,
    isSending: Boolean,
    isQueued: Boolean,
    isSelected: Boolean,
    selectionProgress: Float,
    isSelectionMode: Boolean,
    isPlaying: Boolean,
    isManuallyPaused: Boolean,
    playbackProgress: Float,
    remainingSeconds: Float,
    totalSeconds: Float,
    onSelect: () -> Unit,
    onSeekByFraction: (Float) -> Unit,
    onDelete: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    // Only the first attachment is shown. With none, the body gets null and the width falls back
    // to a 16-character name.
    val attachment = message.attachments.firstOrNull()
    // Fraction under the user's finger while dragging the seek bar, null otherwise.
    val dragState = remember { mutableStateOf<Float?>(null) }
    // A drag overrides the player position, so the bar follows the finger until the body reports
    // null again. Playback progress is clamped to 0..1.
    val displayFraction = dragState.value ?: playbackProgress.coerceIn(0f, 1f)

    // While dragging, the label shows the dragged point: a fraction of 0.25 with remainingSeconds
    // 40 gives 10. Otherwise totalSeconds wins when isQueued is set or it is positive, and
    // remainingSeconds is the fallback. With AudioFileMessageItem's arguments, this shows the play
    // position while playing or after playback started, and the full duration before.
    val displaySeconds = when {
        dragState.value != null -> (dragState.value!! * remainingSeconds).toInt()
        isQueued || totalSeconds > 0f -> totalSeconds.toInt()
        else -> remainingSeconds.toInt()
    }

    val sizer = rememberBubbleSizer()
    val maxWidth = bubbleMaxWidth()
    val metrics = bubbleMetrics()
    // The bubble is measured as a file bubble whose width depends on the file name length. The
    // fixed width, when the sizer gives one, sets the column width so the body and the label share
    // it.
    val attachLayout = sizer.measure(
        BubbleContentSpec(
            BubbleContentType.File,
            null,
            attachment?.fileName?.length ?: 16,
            false,
            message.isForward,
            false,
            false,
            false,
            false,
        ),
        BubbleSizeConstraints(maxWidth, isSending, metrics),
    )
    val durationWidthDp = Dp(attachLayout.fixedWidth ?: attachLayout.width)

    AttachmentMessageFrame(message, isSending, attachLayout, modifier) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.width(durationWidthDp),
        ) {
            // The download button is hidden whenever isSelectionMode is true. AudioFileMessageItem
            // sets that when a playable path exists or the message is sending, so the button
            // appears only for a file that is neither on disk nor uploading. onDragFractionChanged
            // writes dragState, which feeds both the bar and the label.
            AttachmentFileBasicBody(
                message = message,
                attachment = attachment,
                isSending = isSending,
                isPlaying = isPlaying,
                isManuallyPaused = isManuallyPaused,
                playbackProgress = displayFraction,
                modifier = Modifier.fillMaxWidth(),
                showDownloadButton = !isSelectionMode,
                isDownloading = isSelected,
                downloadProgress = selectionProgress,
                isActive = isQueued,
                onDownloadClick = onRetry,
                onFailureClick = onDelete,
                onPlayPauseClick = onSelect,
                onSeekByFraction = onSeekByFraction,
                onDragFractionChanged = { dragState.value = it },
            )
            SeconsTextVoiceNote(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                displaySeconds = displaySeconds
            )
        }
    }
}

@Composable
fun AudioFileMessageItem(
    message: Message,
    isSending: Boolean,
    playbackState: AudioPlaybackState,
    isSelectionMode: (Message, String) -> Unit,
    onSelect: () -> Unit,
    onSeekByFraction: () -> Unit,
    onDelete: (Float) -> Unit,
    onRetry: (Message) -> Unit,
    modifier: Modifier,
) {
    val fileStore = koinInject<MediaFileStore>()
    val downloadUseCase: MediaDownloadManager = koinInject()
    val attachment = message.attachments.firstOrNull()
    // Keyed remembers keep these values across recompositions and refresh them only when the
    // attachment's values change.
    val uploadId = remember(attachment?.uploadId) { attachment?.uploadId }
    val path = remember(attachment?.localPath) { attachment?.localPath }
    val cryptoInfo = remember(attachment) { attachment?.let { downloadRequestFor(it) } }
    // A change in this state reruns storedPath and the completion effect below.
    val downloadState = CommonUtils.rememberDownloadState(downloadUseCase, uploadId)
    val isCurrent = message.id == playbackState.playingMessageId
    val isPlaying = isCurrent && playbackState.isPlaying
    val playPos = if (isCurrent) playbackState.position else 0f
    // Prefer the local file, then a finished download, then the stored copy of the upload.
    val storedPath = remember(uploadId, path, downloadState) {
        // A blank or missing local path falls through. The upload copy counts only if its file
        // exists, otherwise the result is null.
        when {
            path != null && !path.isBlank() && fileStore.fileExists(path) -> path
            downloadState is DownloadCompleted -> downloadState.path
            uploadId != null && !uploadId.isBlank() ->
                fileStore.localPathForUpload(uploadId)?.takeIf { fileStore.fileExists(it) }
            else -> null
        }
    }
    // A completed download takes precedence even over an existing local file.
    val playablePath = if (downloadState is DownloadCompleted) downloadState.path else storedPath
    // Keying on the path resets the value when the path changes. A zero or negative duration
    // becomes null, so the effect below reads the file instead.
    val effectiveDurationSeconds = remember(message.id, attachment?.duration, playablePath) {
        mutableStateOf(attachment?.duration?.takeIf { it > 0L })
    }
    LaunchedEffect(message.id, attachment?.duration, playablePath) {
        // The file is read only when no positive duration is known and a path exists.
        if (attachment != null && effectiveDurationSeconds.value == null && playablePath != null) {
            effectiveDurationSeconds.value = fileStore.readDuration(playablePath)
        }
    }
    // For the current message, the player's own duration wins when it is positive. Otherwise the
    // known duration is used, otherwise 0.
    val totalDuration = when {
        isCurrent && playbackState.duration > 0f -> playbackState.duration
        effectiveDurationSeconds.value != null -> effectiveDurationSeconds.value!!.toFloat()
        else -> 0f
    }
    // A zero total is guarded: a position of 15 with a 60 second total gives 0.25, and an unknown
    // total gives 0.
    val playbackProgress = if (totalDuration > 0f) playPos / totalDuration else 0f
    val isManuallyPaused = remember(message.id) { mutableStateOf(false) }
    // Here offline only means there is no playable path. Network state comes from rememberIsOnline
    // and feeds just the two indicators.
    val offline = playablePath.isNullOrBlank()
    val isOnline = rememberIsOnline()
    val showUploadIndicator =
        shouldShowUploadIndicator(isSending, message.status, attachment?.status, isOnline)
    val showFailedIndicator =
        shouldShowFailedIndicator(isSending, message.status, attachment?.status, isOnline)
    val isDownloadActive = downloadState is DownloadInProgress || downloadState is DownloadPending
    val downloadProgress = if (downloadState is DownloadInProgress) downloadState.progress else 0f

    // The branches are tried in order. If playing, onSelect runs. A paused current message with a
    // position calls onSeekByFraction. A file on disk goes to isSelectionMode with its path.
    // Otherwise a download starts for the upload id, and with neither file nor id the tap does
    // nothing.
    val togglePlayback: () -> Unit = {
        if (isPlaying) {
            onSelect()
        } else if (isCurrent && playbackState.position > 0f) {
            onSeekByFraction()
        } else if (playablePath != null && fileStore.fileExists(playablePath)) {
            isSelectionMode(message, playablePath)
        } else if (uploadId != null) {
            // Start playback once the download has finished.
            isManuallyPaused.value = true
            downloadUseCase.download(uploadId, path, cryptoInfo)
        }
    }
    // This reruns on each download state change. Only a completion while the flag is set clears it
    // and starts playback, and only if nothing is playing and the file exists.
    LaunchedEffect(downloadState) {
        if (downloadState is DownloadCompleted && isManuallyPaused.value) {
            isManuallyPaused.value = false
            if (!isPlaying && fileStore.fileExists(downloadState.path)) {
                isSelectionMode(message, downloadState.path)
            }
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    // A long press sends the message to onRetry. The plain click does nothing, and a null
    // indication draws no ripple.
    val clickableModifier = modifier.combinedClickable(
        interactionSource = interactionSource,
        indication = null,
        onLongClick = { onRetry(message) },
        onClick = {},
    )

    // Values map into the content as follows: isQueued receives isPlaying, remainingSeconds the
    // total duration, totalSeconds the play position, isPlaying and isManuallyPaused the upload
    // and failure indicators, and onSelect the toggle above.
    AudioFileMessageContent(
        message = message,
        isSending = isSending,
        isQueued = isPlaying,
        isSelected = isDownloadActive,
        selectionProgress = downloadProgress,
        isSelectionMode = !offline || isSending,
        isPlaying = showUploadIndicator,
        isManuallyPaused = showFailedIndicator,
        playbackProgress = playbackProgress,
        remainingSeconds = totalDuration,
        totalSeconds = playPos,
        onSelect = togglePlayback,
        onSeekByFraction = onDelete,
        onDelete = { onRetry(message) },
        onRetry = {
            if (downloadState is DownloadInProgress || downloadState is DownloadPending) {
                // Cancelling clears the play-after-download flag, so a later completion does not
                // start playback.
                isManuallyPaused.value = false
                if (uploadId != null) downloadUseCase.cancel(uploadId)
            } else if (uploadId != null) {
                // When no download is active, the download starts again without setting the flag,
                // so completion does not start playback.
                downloadUseCase.download(uploadId, path, cryptoInfo)
            }
        },
        modifier = clickableModifier,
    )
}
