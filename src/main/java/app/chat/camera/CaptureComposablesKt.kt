/*
 * Runs an in-chat camera that takes a photo or records a video, then shows a review step where the
 * user can caption the capture, edit a photo (text, crop, draw) or play back a video before
 * sending it. ChatCaptureCameraScreen owns the state: while capturedPhoto is null it shows the
 * live preview and capture controls, and once a capture arrives it switches to
 * captureReviewContent. The review callbacks either replace the captured file with an edited one
 * or pass the path and caption to the caller and clear the state. launchOnce keeps the async edit
 * and send actions from overlapping, and correctImageOrientation rewrites a JPEG so its pixels
 * match its EXIF orientation.
 */
package app.chat.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.camera.core.ImageCapture
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.camera.review.PhotoItem
import app.camera.review.VideoItem
import app.imageeditor.EditableImage
import app.imageeditor.ImageCropScreen
import app.imageeditor.ImageEditActions
import app.imageeditor.ImageRotateScreen
import app.imageeditor.TextOverlayState
import app.imageeditor.rememberImageTextRenderer
import app.notify.PrivateIntent
import app.notify.ScreenAwakeEffect
import app.notify.WakeReason
import modifiers.roundedCorners
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import resources.Res
import resources.add_caption_hint
import resources.camera_capture_photo
import resources.camera_capture_video
import resources.ic_back
import resources.ic_close
import resources.ic_play
import resources.ic_send
import resources.switch_camera

val defaultFlags: Int = 0

/**
 * ARGB hex: the leading 0x99 byte is alpha 153/255, about 60% opaque black, so the camera preview
 * stays visible behind the control bars.
 */
val scrimColor: Color = Color(0x99000000)

val selectedChipColor: Color = Color(0xCC1A1A1A)

val selectedChipTextColor: Color = Color.White

val unselectedChipTextColor: Color = Color(0xB3FFFFFF)

val recordingAccentColor: Color = Color(0xFFE53935)

val alertColor: Color = Color(0xFF0084FF)

val captionBackgroundColor: Color = Color(0xCC2A2A2A)

val circleBackgroundColor: Color = Color(0x99000000)

@Composable
fun captionField(text: String, onTextChange: (String) -> Unit, modifier: Modifier) {
    // A single-line field with white text and cursor on a rounded translucent background; the
    // caller's modifier comes first so the weight passed in from a Row still applies.
    BasicTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier
            .fillMaxWidth()
            .roundedCorners(24)
            .background(captionBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
        singleLine = true,
        cursorBrush = SolidColor(Color.White),
        decorationBox = { innerTextField ->
            Box {
                // The hint is drawn only while the text is empty, layered in the same Box as the
                // real field, so it disappears on the first typed character.
                if (text.isEmpty()) {
                    Text(
                        text = stringResource(Res.string.add_caption_hint),
                        color = unselectedChipTextColor,
                        fontSize = 16.sp,
                    )
                }
                // The decoration box must call innerTextField, or the editable text and cursor are
                // never drawn.
                innerTextField()
            }
        },
    )
}

@Composable
fun captureModeChip(text: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // Selection drives three styles at once: a filled dark pill with bold white text, or a
    // transparent pill with dimmed, medium-weight text.
    val background = if (selected) selectedChipColor else Color.Transparent
    val textColor = if (selected) selectedChipTextColor else unselectedChipTextColor
    val weight = if (selected) FontWeight.Bold else FontWeight.Medium
    // The click has no ripple and is ignored while enabled is false, which the screen uses to lock
    // the mode during recording and stop handling.
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(background)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = textColor,
        fontSize = 15.sp,
        fontWeight = weight,
    )
}

@Composable
fun captureModeSelector(mode: CaptureMode, enabled: Boolean, onSelect: (CaptureMode) -> Unit) {
    // Two chips, video first; exactly one shows as selected because each compares mode against its
    // own type.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        captureModeChip(
            stringResource(Res.string.camera_capture_video),
            mode == CaptureMode.Video,
            enabled,
            { onSelect(CaptureMode.Video) },
        )
        captureModeChip(
            stringResource(Res.string.camera_capture_photo),
            mode == CaptureMode.Photo,
            enabled,
            { onSelect(CaptureMode.Photo) },
        )
    }
}

/**
 * Review screen for a finished capture: an editable photo or a playable video under a back button,
 * an edit toolbar (photos only) and a caption-and-send bar, with the crop or draw editor shown
 * full screen over everything when one is open.
 */
@Composable
fun captureReviewContent(
    source: FilePathProvider,
    onDismiss: () -> Unit,
    onPhotoCaptured: (String) -> Unit,
    onVideoCaptured: (String) -> Unit,
) {
    // The caption is local state and is read only when send is tapped, so it is lost if the review
    // is dismissed.
    val captionText = remember { mutableStateOf("") }
    val isPlaying = remember { mutableStateOf(false) }
    val endedPlayer = remember { mutableStateOf<ExoPlayer?>(null) }
    val editorState = remember { TextOverlayState() }
    val renderImageText = rememberImageTextRenderer()
    val scope = rememberCoroutineScope()
    // Shared guard for the crop, draw and send actions through launchOnce, so only one of them
    // runs at a time, and it also disables the send button.
    val isSending = remember { mutableStateOf(false) }
    // A non-null path opens the crop editor on that file; clearing it closes the editor.
    val cropPath = remember { mutableStateOf<String?>(null) }
    val drawPath = remember { mutableStateOf<String?>(null) }
    Box(modifier = Modifier.fillMaxSize()) {
        // A photo is shown in the text editor and a video in the player; isPlaying is
        // passed down as the play request, and the player's end callback sets it back to false.
        when (source) {
            is PhotoItem -> EditableImage(source.path, editorState, Modifier.fillMaxSize())
            is VideoItem -> captureVideoPreview(
                source.path,
                isPlaying.value,
                { endedPlayer.value = it },
                { isPlaying.value = false },
            )
        }
        val isVideo = source is VideoItem
        // While a video is paused or has ended, a centred play button is shown; tapping it sets
        // isPlaying, which the preview turns into play(), rewinding first if playback had ended.
        if (isVideo && !isPlaying.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(circleBackgroundColor)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            endedPlayer.value = null
                            isPlaying.value = true
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(Res.drawable.ic_play),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = Color.White,
                )
            }
        }
        // While playing, a transparent full-size layer catches taps anywhere and pauses by
        // clearing isPlaying.
        if (isVideo && isPlaying.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { isPlaying.value = false },
                    ),
            )
        }
        // Controls are hidden while a text layer is being edited.
        val showControls = editorState.activeOverlay == null && editorState.selectedOverlay == null
        if (showControls) {
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(8.dp),
            ) {
                Icon(painterResource(Res.drawable.ic_back), contentDescription = null, tint = Color.White)
            }
        }
        // The edit toolbar exists only for photos; its crop and draw actions first flatten any
        // text layers into the image, then open the matching editor on the resulting path.
        if (showControls && source is PhotoItem) {
            ImageEditActions(
                {
                    launchOnce(scope, isSending) {
                        // submitImageText returns the rendered file if there were text layers,
                        // otherwise the original path, so the crop editor always gets the latest
                        // version of the image.
                        cropPath.value = submitImageText(editorState, renderImageText, onPhotoCaptured, source.path)
                    }
                },
                {
                    launchOnce(scope, isSending) {
                        drawPath.value = submitImageText(editorState, renderImageText, onPhotoCaptured, source.path)
                    }
                },
                {
                    // Opens the text editor on a new overlay unless one is open already.
                    if (editorState.getSelected() == null) editorState.selectOverlay(null)
                },
                Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(8.dp),
            )
        }
        // The outer layout direction is captured so that it can be restored inside the row that is
        // forced to left-to-right.
        val layoutDirection = LocalLayoutDirection.current
        if (showControls) {
            // Forcing LTR keeps the caption on the left and send on the right in every locale,
            // while the nested provider gives the caption field back the locale's direction so
            // typed text still flows correctly.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(scrimColor)
                        .navigationBarsPadding()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                        captionField(captionText.value, { captionText.value = it }, Modifier.weight(1f))
                    }
                    IconButton(
                        onClick = {
                            launchOnce(scope, isSending) {
                                if (source is PhotoItem) {
                                    submitImageText(editorState, renderImageText, onPhotoCaptured, source.path)
                                }
                                // Despite the name, this is the screen's general send callback: it
                                // chooses the photo or video path from the current capture and
                                // passes the caption with it.
                                onVideoCaptured(captionText.value)
                            }
                        },
                        enabled = !isSending.value,
                    ) {
                        Icon(painterResource(Res.drawable.ic_send), contentDescription = null, tint = Color.White)
                    }
                }
            }
        }
        // Reading the path into a local lets the smart cast to non-null work inside the branch.
        val cropValue = cropPath.value
        if (cropValue != null) {
            ImageCropScreen(
                cropValue,
                { edited ->
                    onPhotoCaptured(edited)
                    // The edited file replaces the capture under review before the editor closes;
                    // cancelling just closes it and keeps the previous image.
                    cropPath.value = null
                },
                { cropPath.value = null },
            )
        }
        val drawValue = drawPath.value
        if (drawValue != null) {
            ImageRotateScreen(
                drawValue,
                { edited ->
                    onPhotoCaptured(edited)
                    drawPath.value = null
                },
                { drawPath.value = null },
            )
        }
    }
}

/**
 * Runs block once in scope and ignores further calls until it finishes; the flag is cleared in
 * finally, so a failure or cancellation never leaves the actions locked. Example: a double tap on
 * send launches one coroutine, because the second tap sees started already true.
 */
fun launchOnce(scope: CoroutineScope, started: MutableState<Boolean>, block: suspend () -> Unit) {
    if (started.value) {
        return
    }
    // The flag is set synchronously before launching, so a second call in the same frame is
    // already rejected.
    started.value = true
    scope.launch {
        try {
            block()
        } finally {
            started.value = false
        }
    }
}

@Composable
fun captureShutterButton(mode: CaptureMode, enabled: Boolean, recording: Boolean, onClick: () -> Unit) {
    // The accent animates to white only when not recording in photo mode; video mode or an active
    // recording uses the red accent.
    val accentColor = animateColorAsState(
        targetValue = if (!enabled && mode != CaptureMode.Video) Color.White else recordingAccentColor,
        label = "shutterAccent",
    )
    // The outer ring is the accent at 35% alpha, inset by a darker translucent layer, around an
    // inner core in the full accent colour.
    Box(
        modifier = Modifier
            .size(76.dp)
            .clip(CircleShape)
            .background(accentColor.value.copy(alpha = 0.35f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = recording,
                onClick = onClick,
            )
            .padding(5.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.2f))
            .padding(4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(if (enabled) 28.dp else 56.dp)
                .clip(if (enabled) RoundedCornerShape(6.dp) else CircleShape)
                .background(accentColor.value),
        )
    }
}

/**
 * Plays the file at path in a controller-less PlayerView, driven only by playWhenReady; it reports
 * playback end through onEnded and onClick.
 */
@Composable
fun captureVideoPreview(path: String, playWhenReady: Boolean, onEnded: (ExoPlayer) -> Unit, onClick: () -> Unit) {
    val context = LocalContext.current
    // Keyed on path so that a new file gets a fresh player; it is prepared with autoplay off, so
    // nothing plays until playWhenReady turns true.
    val player = remember(path) {
        val player = ExoPlayer.Builder(context).build()
        player.setMediaItem(MediaItem.fromUri(Uri.parse(path)))
        // With REPEAT_MODE_OFF playback reaches STATE_ENDED instead of looping, which the end
        // handling relies on.
        player.setRepeatMode(Player.REPEAT_MODE_OFF)
        player.prepare()
        player.setPlayWhenReady(false)
        player
    }
    val isPlaying = remember(path) { mutableStateOf(false) }
    val isBuffering = remember(path) { mutableStateOf(false) }
    val hasEnded = remember(path) { mutableStateOf(false) }
    // The screen is kept on only while playback is running or buffering and has not ended.
    ScreenAwakeEffect(WakeReason.VoiceRecording, !hasEnded.value && (isPlaying.value || isBuffering.value))
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying.value = playing
            }

            // Buffering and ended are mutually exclusive flags taken from the state; on end, the
            // parent is told which player finished and onClick clears its play request.
            override fun onPlaybackStateChanged(playbackState: Int) {
                isBuffering.value = playbackState == Player.STATE_BUFFERING
                hasEnded.value = playbackState == Player.STATE_ENDED
                if (playbackState == Player.STATE_ENDED) {
                    onEnded(player)
                    onClick()
                }
            }
        }
        player.addListener(listener)
        // The listener is removed and the player released when the player changes or the preview
        // leaves composition, so each prepared player is freed exactly once.
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    LaunchedEffect(playWhenReady) {
        if (playWhenReady) {
            // After the end, play() alone would not restart, so the player rewinds to 0 and the
            // ended flag is cleared before playing again.
            if (hasEnded.value) {
                player.seekTo(0)
                hasEnded.value = false
            }
            player.play()
        } else {
            player.pause()
        }
    }
    AndroidView(
        factory = { viewContext ->
            PlayerView(viewContext).apply {
                this.player = player
                useController = false
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { view -> view.player = player },
    )
}

/**
 * Full-screen capture flow. Taking a photo or finishing a recording stores the file in
 * capturedPhoto, which replaces the preview with the review UI; sending or dismissing the review
 * clears it, and the camera is then bound again.
 */
@Composable
fun ChatCaptureCameraScreen(
    videoOnly: CaptureMode?,
    onDismiss: () -> Unit,
    onPhotoCaptured: (String, String) -> Unit,
    onVideoCaptured: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the current mode, seeded from videoOnly; it is force-unwrapped below, so the screen
    // must be given a non-null mode.
    val showVideo = remember { mutableStateOf(videoOnly) }
    // Toggled between 1 and 0 by the switch button; each change reruns the camera binding effect.
    val cameraId = remember { mutableStateOf(1) }
    val isVoiceRecording = remember { mutableStateOf(false) }
    val recordingElapsedMillis = remember { mutableLongStateOf(0L) }
    // cleaningUp is true from the stop tap until the recorder reports the finished file; cleanedUp
    // is true only after binding completes. Together they gate the shutter.
    val cleaningUp = remember { mutableStateOf(false) }
    val cleanedUp = remember { mutableStateOf(false) }
    val capturedPhoto = remember { mutableStateOf<FilePathProvider?>(null) }
    // Photo capture tuned for latency (capture mode 1).
    val defaultMode: ImageCapture = remember {
        ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
    }
    // Remembered once, so rebinding after a camera switch or a finished review reuses the same
    // controller and recorder configuration.
    val cameraController: VideoCapture<Recorder> = remember {
        val qualities = arrayOf(Quality.FHD, Quality.HD, Quality.SD)
        val fallbackQuality = qualities[1]
        val qualitySelector = QualitySelector.fromOrderedList(listOf(*qualities), FallbackStrategy.lowerQualityOrHigherThan(fallbackQuality))
        val recorder = Recorder.Builder().setQualitySelector(qualitySelector).build()
        VideoCapture.withOutput(recorder)
    }
    // The handle of the active recording; every stop path (shutter, close, back, leaving the
    // screen) closes it and clears it.
    val captureState = remember { mutableStateOf<AutoCloseable?>(null) }
    // Set by the AndroidView factory when the preview view is created; the binding effect waits
    // until it is non-null.
    val finalPath = remember { mutableStateOf<PreviewView?>(null) }
    val timeoutTracker: PrivateIntent = koinInject()
    val recording = isVoiceRecording.value
    // While recording, the auto-hide timer is paused; onDispose resumes it when recording flips
    // back to false or the screen is removed, and it runs only if this effect instance had paused
    // it.
    DisposableEffect(recording) {
        if (recording) {
            timeoutTracker.beginActivity(WakeReason.VideoRecording)
        }
        onDispose {
            if (recording) {
                timeoutTracker.endActivity(WakeReason.VideoRecording)
            }
        }
    }
    BackHandler {
        // In review, back discards the capture and returns to the camera without leaving the
        // screen; otherwise it stops any recording and dismisses.
        if (capturedPhoto.value != null) {
            deleteCapturedFile(capturedPhoto)
        } else {
            if (isVoiceRecording.value) {
                captureState.value?.close()
                captureState.value = null
            }
            onDismiss()
        }
    }
    // Stops any recording when the screen leaves composition, so the recorder is not left running.
    DisposableEffect(Unit) {
        onDispose {
            captureState.value?.close()
            captureState.value = null
        }
    }
    // Restarting on each change of the recording flag resets the counter to zero; while recording,
    // it adds 1000 every second until the effect is cancelled when the flag turns false.
    LaunchedEffect(isVoiceRecording.value) {
        recordingElapsedMillis.longValue = 0L
        if (isVoiceRecording.value) {
            while (true) {
                delay(1000L)
                recordingElapsedMillis.longValue += 1000L
            }
        }
    }
    LaunchedEffect(cleaningUp.value) {
        if (cleaningUp.value) {
            // Suspends until the recording flag turns false, which happens when the recording
            // callback delivers the file, and only then re-enables the controls.
            snapshotFlow { isVoiceRecording.value }.first { !it }
            cleaningUp.value = false
        }
    }
    // Keyed on the preview view, camera id and review state, so binding reruns after the view
    // appears, after a camera switch and after the review closes.
    LaunchedEffect(finalPath.value, cameraId.value, capturedPhoto.value) {
        val previewView = finalPath.value
        // No binding while reviewing a capture, because the preview view is not in composition
        // then.
        if (previewView == null || capturedPhoto.value != null) {
            return@LaunchedEffect
        }
        cleanedUp.value = false
        bindCameraUseCases(context, lifecycleOwner, previewView, cameraId.value, defaultMode, cameraController)
        cleanedUp.value = true
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        val capture = capturedPhoto.value
        if (capture != null) {
            captureReviewContent(
                capture,
                { deleteCapturedFile(capturedPhoto) },
                { editedPath -> capturedPhoto.value = PhotoItem(editedPath) },
                { caption ->
                    when (val sent = capturedPhoto.value) {
                        is PhotoItem -> onPhotoCaptured(sent.path, caption)
                        is VideoItem -> onVideoCaptured(sent.path, caption)
                        null -> Unit
                    }
                    capturedPhoto.value = null
                },
            )
        } else {
            AndroidView(
                factory = { viewContext -> PreviewView(viewContext).also { finalPath.value = it } },
                modifier = Modifier.fillMaxSize(),
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(
                    onClick = {
                        if (isVoiceRecording.value) {
                            captureState.value?.close()
                            captureState.value = null
                        }
                        onDismiss()
                    },
                ) {
                    Icon(painterResource(Res.drawable.ic_close), contentDescription = null, tint = Color.White)
                }
                Spacer(modifier = Modifier.weight(1f))
                if (isVoiceRecording.value) {
                    // Example: 75000 elapsed ms gives 75 seconds, shown as "1:15"; a negative
                    // value is clamped to zero.
                    var seconds = (recordingElapsedMillis.longValue / 1000).toInt()
                    if (seconds < 0) {
                        seconds = 0
                    }
                    Text(
                        text = String.format("%d:%02d", seconds / 60, seconds % 60),
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(recordingAccentColor)
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .background(scrimColor)
                    .padding(top = 16.dp, bottom = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 28.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.size(48.dp))
                    // Argument order: mode, recording state, then readiness, which decides whether
                    // taps are accepted.
                    captureShutterButton(
                        showVideo.value!!,
                        isVoiceRecording.value,
                        cleanedUp.value && !cleaningUp.value,
                        {
                            // Photo mode captures a single image and opens review. In video mode,
                            // a tap while recording starts the asynchronous stop, and otherwise it
                            // starts a recording whose callback clears the flag and opens the file
                            // in review.
                            if (showVideo.value == CaptureMode.Photo) {
                                capturePhoto(context, defaultMode) { path ->
                                    capturedPhoto.value = PhotoItem(path)
                                }
                            } else if (isVoiceRecording.value) {
                                cleaningUp.value = true
                                captureState.value?.close()
                                captureState.value = null
                            } else {
                                captureState.value = startVideoRecording(context, cameraController) { path ->
                                    isVoiceRecording.value = false
                                    capturedPhoto.value = VideoItem(path)
                                }
                                // The flag is set after the recording starts, so it only turns
                                // true once a recording handle exists.
                                isVoiceRecording.value = true
                            }
                        },
                    )
                    IconButton(
                        onClick = {
                            if (!isVoiceRecording.value && !cleaningUp.value) {
                                cameraId.value = if (cameraId.value == 1) 0 else 1
                            }
                        },
                        enabled = !isVoiceRecording.value && !cleaningUp.value,
                    ) {
                        Icon(painterResource(Res.drawable.switch_camera), contentDescription = null, tint = Color.White)
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                captureModeSelector(
                    showVideo.value!!,
                    !isVoiceRecording.value && !cleaningUp.value,
                    { showVideo.value = it },
                )
            }
        }
    }
}

fun deleteCapturedFile(captureState: MutableState<FilePathProvider?>) {
    val value = captureState.value
    if (value != null) {
        runCatching {
            File(value.path.removePrefix("file://")).delete()
        }
    }
    captureState.value = null
}

/**
 * Flattens the editor's text layers into the image at defaultMessage, which is the source path.
 * With no layers, or when the renderer returns null, it returns that path unchanged and leaves the
 * editor alone. Otherwise it clears the layers and selection, hides the editor, passes the
 * rendered path to onError and returns it.
 */
suspend fun submitImageText(
    editorState: TextOverlayState,
    onDone: suspend (String, TextOverlayState) -> String?,
    onError: (String) -> Unit,
    defaultMessage: String,
): String {
    if (editorState.overlays.isEmpty()) {
        return defaultMessage
    }
    val text = onDone(defaultMessage, editorState) ?: return defaultMessage
    // Editor state is reset only after a successful render, so a failed render keeps the user's
    // text layers in place.
    editorState.overlays.clear()
    editorState.selectedOverlay = null
    editorState.activeOverlay = null
    editorState.isEditing.value = false
    onError(text)
    return text
}

/**
 * Rewrites the JPEG at imagePath with its pixels transformed to match its EXIF orientation, then
 * sets the tag to 1 so the image is not rotated a second time when shown.
 */
fun correctImageOrientation(imagePath: String) {
    // An unreadable EXIF header counts as orientation 1, so the file is left untouched.
    val orientation = runCatching { ExifInterface(imagePath).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL) }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
    // 0 means undefined and 1 means already upright; neither needs a rewrite.
    if (orientation == ExifInterface.ORIENTATION_UNDEFINED || orientation == ExifInterface.ORIENTATION_NORMAL) {
        return
    }
    var bitmap: Bitmap = BitmapFactory.decodeFile(imagePath) ?: return
    val matrix = Matrix()
    // EXIF values 2–8 map to a mirror, a rotation or both. Example: 6 (camera turned 90°
    // clockwise) rotates by 90, so a 4000×3000 bitmap becomes 3000×4000.
    val isValidOrientation: Boolean = when (orientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
            matrix.postScale(-1.0f, 1.0f)
            true
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            matrix.postRotate(180.0f)
            true
        }
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            matrix.postScale(1.0f, -1.0f)
            true
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.postRotate(90.0f)
            matrix.postScale(-1.0f, 1.0f)
            true
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            matrix.postRotate(90.0f)
            true
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.postRotate(270.0f)
            matrix.postScale(-1.0f, 1.0f)
            true
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            matrix.postRotate(270.0f)
            true
        }
        else -> false
    }

    if (isValidOrientation) {
        try {
            val rotated: Bitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            // createBitmap may return the same instance when the matrix does nothing, so the
            // source is recycled only when a new bitmap was created.
            if (rotated !== bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            bitmap = rotated
        } catch (e: OutOfMemoryError) {
            bitmap.recycle()
            return
        }
    }

    val imageFile = File(imagePath)
    // Writing to a sibling .tmp file first means a failed write never corrupts the original image.
    val tempFile = File(imageFile.parentFile, imageFile.name + ".tmp")

    try {
        val success = FileOutputStream(tempFile).use { outputStream ->
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)) {
                tempFile.delete()
                false
            } else {
                // The data is flushed to disk before the rename, so the replaced file is complete
                // even if the process dies right after.
                outputStream.fd.sync()
                true
            }
        }
        if (success) {
            val exif = ExifInterface(tempFile.absolutePath)
            exif.setAttribute("Orientation", "1")
            exif.saveAttributes()
            // The rename replaces the original in one step; if it fails, the temp file is copied
            // over the original and then removed.
            if (!tempFile.renameTo(imageFile)) {
                tempFile.copyTo(imageFile, overwrite = true)
                tempFile.delete()
            }
        }
    } catch (e: Exception) {
        // Any I/O or EXIF error discards the temp file and leaves the original as it was.
        tempFile.delete()
    } finally {
        // The bitmap is recycled in every outcome, including when an exception was caught.
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }
}
