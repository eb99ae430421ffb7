/*
 * Renders an audio-file chat message as a bubble with a circular action button, a seek slider and
 * an elapsed-time label. AudioFileMessageItem gets the downloader and file utilities from Koin,
 * works out the playable local path, the duration and the playback fraction from the message and
 * list state, and passes flags and callbacks to AudioFileMessageContent. That function sizes the
 * bubble through the shared bubble layout calculator and passes the flags on to
 * AudioFileActionControl, which picks one button state. A per-message pending-play flag links a
 * tap on a file that is not yet downloaded to playback once its download finishes.
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bubble.LayoutBinding
import app.bubble.LayoutKind
import app.bubble.LayoutParams
import app.ui.bubble.BubbleLayoutLocals
import chat2.ZalveRioUiState
import app.core.FileUtils
import app.format.rememberDownloadState
import app.core.AppUtils
import view.component.CustomTexts.customStringText
import app.ui.text.PainterResources
import app.upload.FileUploadUseCase2
import utils.mediaDownload.DownloadFinished
import app.update.DownloadProgress
import utils.mediaDownload.DownloadQueued
import utils.mediaDownload.MediaDownloader2
import dataModel.Attachment
import dataModel.Message
import org.koin.compose.currentKoinScope
import org.koin.compose.koinInject

/**
 * Circular action button of an audio-file bubble. Depending on the flags it
 * shows an upload progress ring with a cancel icon, a retry button, a
 * download progress ring with a cancel icon, or a download / play icon.
 *
 * While showing the retry button, the upload with [uploadId] is looked up
 * and a spinner replaces the button as long as that upload is in progress.
 */
@Composable
fun AudioFileActionControl(color: Color, progressColor: Color, showCancel: Boolean, showRetry: Boolean, showProgress: Boolean, isDownloaded: Boolean, useOutgoingIcon: Boolean, progressPercent: Int?, progressFraction: Float, uploadId: String?, onTap: () -> Unit, onCancel: () -> Unit, onRetry: () -> Unit, onCancelUpload: () -> Unit, onDownload: () -> Unit, onLongClick: () -> Unit) {
                val baseTint = color

                // The progress-ring track uses 15% alpha of the content color, and the circular
                // button backgrounds below use 18%, so both stay tinted to match the bubble.
                val trackTint = baseTint.copy(alpha = 0.15f)

                // Branches are tested in order, so the first true flag wins. For example, if
                // showCancel and showProgress are both true, the cancel ring is shown and the
                // fraction ring never appears.
                when {
                    showCancel -> Box(modifier = Modifier.size(30.dp).clip(CircleShape).background(baseTint.copy(alpha = 0.18f)).clickable { onCancel() }, contentAlignment = Alignment.Center) {
                        // A null percent gives an indeterminate spinner. Otherwise the percent is
                        // scaled and clamped, so 45 becomes 0.45 and 150 is capped at 1.0.
                        if (progressPercent == null) {
                            FastSpinningProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.size(22.dp), color = progressColor, trackColor = trackTint)
                        } else {
                            CircularProgressIndicator(progress = { (progressPercent / 100f).coerceIn(0f, 1f) }, modifier = Modifier.size(22.dp), color = progressColor, strokeWidth = 2.dp, trackColor = trackTint)
                        }
                        Icon(imageVector = Icons.Default.Close, contentDescription = null, modifier = Modifier.size(12.dp), tint = baseTint)
                    }
                    showRetry -> {
                        // This state is not keyed, so it survives uploadId changes; the effect
                        // below overwrites it only when its lookup succeeds.
                        val uploadInProgress = remember { mutableStateOf(false) }
                        val fileUploadUseCase = koinInject<FileUploadUseCase2>()
                        // The effect re-runs whenever uploadId changes. A failing lookup is
                        // swallowed by runCatching and leaves the flag as it was.
                        LaunchedEffect(uploadId) { fileUploadUseCase.runCatching { inProgressUploadIds() }.onSuccess { ids -> uploadInProgress.value = ids.contains(uploadId) } }

                        // While an upload is in progress the box has no click handler, so taps are
                        // ignored. A tap sets the flag before calling onRetry, so the spinner
                        // appears at once and a second tap cannot start another retry.
                        val retryModifier = if (uploadInProgress.value) Modifier else Modifier.clickable { uploadInProgress.value = true; onRetry() }
                        Box(modifier = Modifier.size(30.dp).clip(CircleShape).background(baseTint.copy(alpha = 0.18f)).then(retryModifier), contentAlignment = Alignment.Center) {
                            if (uploadInProgress.value) {
                                FastSpinningProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.size(22.dp), color = progressColor, trackColor = trackTint)
                            } else {
                                customStringText("↻", color = baseTint, fontSize = MaterialTheme.typography.titleSmall.fontSize)
                            }
                        }
                    }
                    // The ring shows progressFraction clamped to 0..1, and tapping anywhere on the
                    // circle calls onCancelUpload.
                    showProgress -> Box(modifier = Modifier.size(30.dp).clip(CircleShape).background(baseTint.copy(alpha = 0.18f)).clickable { onCancelUpload() }, contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(progress = { progressFraction.coerceIn(0f, 1f) }, modifier = Modifier.size(22.dp), color = progressColor, strokeWidth = 2.dp, trackColor = trackTint)
                        Icon(imageVector = Icons.Default.Close, contentDescription = null, modifier = Modifier.size(12.dp), tint = baseTint)
                    }
                    else -> {
                        // Tap plays a downloaded file and starts the download otherwise.
                        val interactionSource = remember { MutableInteractionSource() }
                        // The choice is made at click time from the isDownloaded value of the
                        // current composition.
                        val onTapClick = { if (isDownloaded) { onTap() } else { onDownload() } }
                        // Passing indication = null turns off the press ripple; a long press goes
                        // to onLongClick instead of the tap action.
                        Box(modifier = Modifier.size(30.dp).combinedClickable(interactionSource = interactionSource, indication = null, onClick = onTapClick, onLongClick = onLongClick), contentAlignment = Alignment.Center) {
                            if (!isDownloaded) {
                                Icon(imageVector = Icons.Default.Download, contentDescription = null, modifier = Modifier.size(22.dp), tint = baseTint)
                            } else {
                                // useOutgoingIcon switches between the active and idle audio
                                // icons; the content composable passes its highlight flag here.
                                Icon(painter = PainterResources.load(if (useOutgoingIcon) AppUtils.activeAudioIcon() else AppUtils.idleAudioIcon()), contentDescription = null, modifier = Modifier.size(22.dp), tint = progressColor)
                            }
                        }
                    }
                }
            }

//region — Layout

/**
 * Bubble of an audio-file message: the action button, a seek bar and the
 * listened time. The bubble width comes from the shared bubble layout
 * calculation; a long press anywhere on the bubble fires [onLongClick].
 */
@Composable
internal fun AudioFileMessageContent(message: Message, isOutgoing: Boolean, isHighlighted: Boolean, isDownloading: Boolean, downloadFraction: Float, hasCaption: Boolean, showsUpload: Boolean, isRetryable: Boolean, progressFraction: Float, durationSeconds: Float, highlightProgress: Float, onTap: () -> Unit, onValue: (Float) -> Unit, onLongClick: () -> Unit, onRetry: () -> Unit, onDownload: () -> Unit, onCancel: () -> Unit, onStop: () -> Unit, onPlay: () -> Unit, modifier: Modifier = Modifier) {
                    // Only the first attachment is used; with no attachment, upload and file-name
                    // lookups below fall back to null or defaults.
                    val attachment = message.attachments.firstOrNull()
                    // Fraction the user is dragging to on the seek bar; null while not dragging.
                    val displayProgress = remember { mutableStateOf<Float?>(null) }

                    // While the user drags, the slider follows the drag position instead of
                    // playback progress.
                    val displayedFraction = displayProgress.value ?: progressFraction.coerceIn(0f, 1f)
                    // Seconds shown next to the seek bar.
                    val listeningProgress = displayProgress.value?.let { (it * durationSeconds).toInt() } ?: if (isHighlighted || highlightProgress > 0f) highlightProgress.toInt() else durationSeconds.toInt()

                    val layoutCalculator = BubbleLayoutLocals.getBubbleLayoutEngine()
                    val maxBubbleWidth = BubbleLayoutLocals.getBubbleLayoutAvailableWidthDp()
                    val bubbleStyle = BubbleLayoutLocals.getMessageGroupPosition()
                    // Caption length comes from the attachment's file name, or 16 when there is no
                    // attachment or no name, so the bubble width scales with the name.
                    val selection = layoutCalculator.calculate(params = LayoutParams(kind = LayoutKind.File, captionLength = attachment?.fileName?.length ?: 16, isForward = message.isForward), binding = LayoutBinding(maxWidth = maxBubbleWidth, isOutgoing = isOutgoing, bubbleStyle = bubbleStyle))
                    // widthOverride wins over the computed width when present; the raw number is
                    // used directly as dp.
                    val actionWidthDp = Dp(selection.widthOverride ?: selection.width)
                    // Keying pointerInput on onLongClick restarts the gesture detector when a new
                    // callback instance arrives, so a long press never calls a stale lambda.
                    MessageBubble(message = message, isOutgoing = isOutgoing, layout = selection, modifier = modifier.pointerInput(onLongClick) { detectTapGestures(onLongPress = { onLongClick() }) }) {
                        val contentColor = if (isOutgoing) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                        Row(modifier = Modifier.width(actionWidthDp), verticalAlignment = Alignment.CenterVertically) {
                            // isDownloaded is set from hasCaption, meaning a local source was
                            // resolved. progressPercent is always null, so the cancel branch
                            // always shows the indeterminate spinner. The control's onRetry,
                            // onCancelUpload and onDownload slots receive this function's
                            // onDownload, onStop and onPlay.
                            AudioFileActionControl(color = contentColor, progressColor = MaterialTheme.colorScheme.primary, showCancel = showsUpload, showRetry = isRetryable, showProgress = isDownloading, isDownloaded = hasCaption, useOutgoingIcon = isHighlighted, progressPercent = null, progressFraction = downloadFraction, uploadId = attachment?.uploadId, onTap = onTap, onCancel = onCancel, onRetry = onDownload, onCancelUpload = onStop, onDownload = onPlay, onLongClick = onLongClick)
                            Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
                                // Seeking is enabled only when a local source exists. When a drag
                                // ends, the dragged fraction (0..1) is sent to onValue and the
                                // drag state is cleared, so the bar returns to playback progress.
                                // If no drag occurred, nothing is sent.
                                Slider(value = displayedFraction, onValueChange = { displayProgress.value = it }, onValueChangeFinished = { displayProgress.value?.let { onValue(it) }; displayProgress.value = null }, enabled = hasCaption)
                                // Formats as m:ss, for example 125 seconds becomes "2:05".
                                Text(text = "${listeningProgress / 60}:${(listeningProgress % 60).toString().padStart(2, '0')}", color = contentColor, style = MaterialTheme.typography.labelSmall)
                            }
                        }
                    }
                }

//endregion

//region — Item Composable

/**
 * Per-item wrapper for an audio-file message. Resolves the file utilities
 * and the media downloader from Koin, works out the playable local path
 * (stored path, finished download or cached upload), the duration and the
 * playback progress, and delegates to [AudioFileMessageContent].
 */
@Composable
fun AudioFileMessageItem(message: Message, isSelected: Boolean, listState: ZalveRioUiState, onAutoDownload: (Message, String) -> Unit, onTap: () -> Unit, onLongPress: () -> Unit, onDurationChanged: (Float) -> Unit, onSeek: (Message) -> Unit, onCancel: () -> Unit, onStop: (Attachment) -> Unit, onResume: (Attachment) -> Unit, modifier: Modifier = Modifier) {
                    val koinScope = currentKoinScope()
                    // Both lookups are remembered per Koin scope, so they are resolved once and
                    // not on every recomposition.
                    val fileUtils = remember(koinScope) { koinScope.get<FileUtils>() }
                    val mediaDownloadFile = remember(koinScope) { koinScope.get<MediaDownloader2>() }

                    val attachment = message.attachments.firstOrNull()
                    // The attachment's uploadId serves as the download request id, the cancel key
                    // and the key for the cached upload file lookup.
                    val fileName = attachment?.uploadId
                    val storedAttachmentPath = attachment?.localPath
                    // The request is rebuilt only when the attachment changes, and it is null when
                    // the message has no attachment.
                    val downloadRequest = remember(attachment) { attachment?.let { toDownloadRequest(it) } }
                    // Download state is observed by request id, so a download started elsewhere
                    // for the same id is also reflected here.
                    val downloadState = rememberDownloadState(downloader = mediaDownloadFile, requestId = fileName)

                    val isMessageHighlighted = message.id == listState.playingMessageId
                    // shouldHighlight requires both that this message is the list's highlighted
                    // one and that highlighting is active. highlightProgress is forced to 0 for
                    // every other message.
                    val shouldHighlight = isMessageHighlighted && listState.isPlaying
                    val highlightProgress = if (isMessageHighlighted) listState.currentPositionSec else 0f
                    // An existing stored path wins, then a finished download, then the cached upload file.
                    val cachedSource = remember(fileName, storedAttachmentPath, downloadState) {
                        if (storedAttachmentPath != null && !storedAttachmentPath.isBlank() && fileUtils.fileExists(storedAttachmentPath)) {
                            storedAttachmentPath
                        } else if (downloadState is DownloadFinished) {
                            downloadState.path
                        } else if (fileName != null && !fileName.isBlank()) {
                            // getFileName turns the uploadId into a path, and the path is kept
                            // only if that file exists.
                            fileUtils.getFileName(fileName)?.takeIf { fileUtils.fileExists(it) }
                        } else {
                            null
                        }
                    }
                    // A freshly-finished download overrides the remembered path.
                    val resolvedSource = if (downloadState is DownloadFinished) { downloadState.path } else { cachedSource }

                    val finalStoredDuration = attachment?.duration
                    // The state resets whenever a key changes. It starts from the stored duration
                    // when that is positive, and otherwise from null until the effect below
                    // measures the file.
                    val displayDurationState: MutableState<Long?> = remember(message.id, finalStoredDuration, resolvedSource) { mutableStateOf(if (finalStoredDuration != null && finalStoredDuration > 0L) finalStoredDuration else null) }

                    // Skips when a positive stored duration exists or no source is resolved.
                    // Otherwise it stores the value from getAudioDuration converted to seconds,
                    // only if it is positive, so a failed read leaves the duration null.
                    LaunchedEffect(message.id, finalStoredDuration, resolvedSource) { if (attachment != null && finalStoredDuration != null && finalStoredDuration > 0) { return@LaunchedEffect /* Already populated from stored metadata. */ }; if (resolvedSource.isNullOrBlank()) { return@LaunchedEffect }; val durationMs = fileUtils.getAudioDuration(resolvedSource); if (durationMs != null && durationMs > 0) { displayDurationState.value = durationMs / 1000 } }

                    // For the highlighted message, the list's highlightDuration takes precedence
                    // when positive. Otherwise the stored or measured value is used, or 0 when it
                    // is unknown.
                    val durationSeconds = if (isMessageHighlighted && listState.durationSec > 0f) listState.durationSec else displayDurationState.value?.toFloat() ?: 0f
                    // For example, 30 s into a 120 s file gives 0.25. A zero duration gives 0
                    // instead of dividing by zero.
                    val playbackFraction = if (durationSeconds > 0f) highlightProgress / durationSeconds else 0f
                    // Set when playback was requested before the file was downloaded.
                    val pendingPlay = remember(message.id) { mutableStateOf(false) }

                    // True once any local source is resolved; it switches the button to play and
                    // enables the slider.
                    val hasCaption = !resolvedSource.isNullOrBlank()
                    val showCaption = hasCaption
                    val isNetworkConnected = rememberIsNetworkConnected()
                    // isSelected is passed as the outgoing flag both here and to the content
                    // composable.
                    val showsUpload = showsUploadProgress(isOutgoing = isSelected, messageStatus = message.status, attachmentStatus = attachment?.status, isNetworkConnected = isNetworkConnected)
                    val isRetryable = isUploadRetryable(isOutgoing = isSelected, messageStatus = message.status, attachmentStatus = attachment?.status, isNetworkConnected = isNetworkConnected)
                    val isDownloadInProgress = downloadState is DownloadProgress
                    // A queued download counts as downloading, but its fraction stays 0 until
                    // DownloadProgress arrives.
                    val isDownloading = isDownloadInProgress || downloadState is DownloadQueued
                    val downloadProgress = when (downloadState) { is DownloadProgress -> downloadState.fraction; else -> 0f }

                    // Priority order: an active highlight calls onTap; a highlighted message with
                    // progress calls onLongPress; an existing local file is passed to
                    // onAutoDownload; otherwise a download starts and pendingPlay is set. With no
                    // request, the tap does nothing.
                    val onPlayPause = {
                        when {
                            shouldHighlight -> onTap()
                            isMessageHighlighted && listState.currentPositionSec > 0f -> onLongPress()
                            resolvedSource != null && fileUtils.fileExists(resolvedSource) -> onAutoDownload(message, resolvedSource)
                            fileName != null && downloadRequest != null -> { pendingPlay.value = true; mediaDownloadFile.startDownload(downloadRequest) }
                            else -> Unit
                        }
                    }

                    // Plays the file once a download requested by a tap has finished.
                    LaunchedEffect(downloadState) { if (downloadState is DownloadFinished && pendingPlay.value) { pendingPlay.value = false; if (!shouldHighlight && fileUtils.fileExists(downloadState.path)) { onAutoDownload(message, downloadState.path) } } }

                    // onStop also clears pendingPlay so a cancelled download cannot trigger
                    // playback later. onPlay starts a download only when none is currently
                    // reporting progress.
                    AudioFileMessageContent(message = message, isOutgoing = isSelected, isHighlighted = shouldHighlight, isDownloading = isDownloading, downloadFraction = downloadProgress, hasCaption = showCaption, showsUpload = showsUpload, isRetryable = isRetryable, progressFraction = playbackFraction, durationSeconds = durationSeconds, highlightProgress = highlightProgress, onTap = onPlayPause, onValue = { seconds -> onDurationChanged(seconds) }, onLongClick = { onSeek(message) }, onRetry = onCancel, onDownload = { attachment?.let { onResume(it) } }, onCancel = { attachment?.let { onStop(it) } }, onStop = { pendingPlay.value = false; fileName?.let { mediaDownloadFile.cancelDownload(it) } }, onPlay = { if (fileName != null && downloadRequest != null && downloadState !is DownloadProgress) { pendingPlay.value = false; mediaDownloadFile.startDownload(downloadRequest) } }, modifier = modifier)
                }

//endregion
