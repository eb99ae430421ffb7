/*
 * Builds a full-screen video player for a chat message: VideoPlayerPage creates a
 * ChatSettingsStore and hands it to VideoPlayerContent as the MessageInfo controller.
 * VideoPlayerContent turns the controller's flows into Compose state, works out which attachment
 * applies, and renders the page under a forced left-to-right layout. The top bar, bottom bar,
 * center control, overlay and overflow menu draw only from the flags and callbacks passed in. The
 * mutable state they share (controls visibility, overflow menu, pending action, view mode, speed,
 * mute) is created once in VideoPlayerContent and passed down as MutableState objects.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import app.chat.OnMessageSave
import app.messaging3.ChatDestination
import app.util2.formatDuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.chat.OnMessageDelete
import app.chat.OnMessageForward
import app.chat.UiAction
import dataModel.Message
import effects.SuspendEffect
import app.core.FileUtils
import media.ViewMode
import navigation.BackAction
import app.notify.ScreenAwakeEffect
import app.notify.WakeReason
import org.koin.compose.koinInject
import player.ChatSettingsStore
import player.MessageInfo
import sheets.ActionSheet

/**
 * Seek slider, time label, speed button and download button, pinned bottom-center and faded in and
 * out with visible. The slider keeps its own copy of the position so playback updates cannot pull
 * the thumb away while the user drags it.
 */
@Composable
fun BoxScope.VideoPlayerBottomBar(
    visible: Boolean,
    progress: Float,
    positionText: String,
    durationText: String,
    playbackSpeed: Float,
    onSeek: (Float) -> Unit,
    onDownload: () -> Unit,
    onSeekFinished: (Float) -> Unit,
    onSpeedClick: (Float) -> Unit
) {
    // Seeded from progress only on first composition; later changes arrive through the
    // LaunchedEffect below.
    var sliderPosition by remember { mutableStateOf(progress) }
    // Set on the first onValueChange and cleared in onValueChangeFinished, so it spans exactly one
    // drag gesture.
    var isDragging by remember { mutableStateOf(false) }
    // Follow the playback progress unless the user is dragging the slider
    LaunchedEffect(progress) {
        // The effect is keyed on progress, so once a drag ends the slider keeps the dragged value
        // until progress next changes.
        if (!isDragging) {
            sliderPosition = progress
        }
    }
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // onSeek fires on every drag step with the live value, while onSeekFinished fires once
            // with the final sliderPosition.
            Slider(
                value = sliderPosition,
                onValueChange = {
                    isDragging = true
                    sliderPosition = it
                    onSeek(it)
                },
                onValueChangeFinished = {
                    isDragging = false
                    onSeekFinished(sliderPosition)
                }
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "$positionText / $durationText", color = Color.White)
                Spacer(modifier = Modifier.weight(1f))
                // The current speed is handed back, and the caller decides the next one; this
                // composable never changes the speed itself.
                TextButton(onClick = { onSpeedClick(playbackSpeed) }) {
                    // Shows the Float's default string form, so a speed of 1f reads "1.0x" and
                    // 1.5f reads "1.5x".
                    Text(text = "${playbackSpeed}x", color = Color.White)
                }
                IconButton(onClick = onDownload) {
                    Icon(Icons.Default.Download, contentDescription = null, tint = Color.White)
                }
            }
        }
    }
}

/**
 * Single center widget that shows a retry button, a spinner or play/pause, in that order of
 * priority.
 */
@Composable
fun BoxScope.VideoPlayerCenterControl(
    controlsVisible: Boolean,
    isPlaying: Boolean,
    isBuffering: Boolean,
    playbackError: String?,
    onRetry: () -> Unit,
    onPlayPause: () -> Unit
) {
    // A null, empty or whitespace-only error string all count as no error here.
    val hasError = !playbackError.isNullOrBlank()
    // Buffering and errors stay on screen even when the controls are hidden, so the user can
    // always see them.
    AnimatedVisibility(
        visible = controlsVisible || isBuffering || hasError,
        modifier = Modifier.align(Alignment.Center),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Error wins over buffering. For example, isBuffering = true with playbackError = "x"
        // shows Refresh, not the spinner.
        when {
            hasError -> IconButton(onClick = onRetry) {
                Icon(Icons.Default.Refresh, contentDescription = null, tint = Color.White)
            }
            isBuffering -> CircularProgressIndicator(color = Color.White)
            else -> IconButton(onClick = onPlayPause) {
                Icon(
                    if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Owns the page-level state, subscribes to the controller's flows and starts loading. It then
 * hands everything to videoPlayerPageContent. onExit defaults to onBack when no separate exit
 * handler is given.
 */
@Composable
fun VideoPlayerContent(
    videoUrl: String,
    senderName: String,
    messageTime: String,
    message: Message,
    otherSideUserId: String,
    fileId: String? = null,
    isFullscreen: Boolean = false,
    onEvent: (UiAction) -> Unit,
    controller: MessageInfo,
    onBack: () -> Unit,
    onExit: () -> Unit = onBack
) {
    val controlsVisible = remember { mutableStateOf(true) }
    val pendingAction = remember { mutableStateOf<UiAction?>(null) }
    val viewMode = remember { mutableStateOf(ViewMode.Gallery) }
    val showOverflowMenu = remember { mutableStateOf(false) }
    // Each collectAsState subscribes for as long as this composable stays in the composition and
    // recomposes the page on every emission.
    val isPlaying by controller.isPlaying().collectAsState()
    val isBuffering by controller.isBuffering().collectAsState()
    val playbackPosition by controller.playbackPosition().collectAsState()
    val playbackDuration by controller.playbackDuration().collectAsState()
    // Speed and mute live only in this composition; the speed reaches the controller through the
    // LaunchedEffect below.
    val playbackSpeed = remember { mutableStateOf(1f) }
    val isMuted = remember { mutableStateOf(false) }
    val isReady by controller.isReady().collectAsState()
    val playbackError by controller.playbackError().collectAsState()

    ScreenAwakeEffect(
        reason = WakeReason.VoiceRecording,
        enabled = playbackError == null && (isPlaying == true || isReady == true)
    )

    // Attachment lookup is skipped in fullscreen and when no fileId is given.
    val fileIdAttachment = if (!isFullscreen && fileId != null) {
        message.findAttachment(fileId)
    } else {
        null
    }
    // Uses the found attachment's own id rather than the incoming fileId. For example, with
    // isFullscreen = false, a fileId is resolved by findAttachment; if it returns null, both
    // values are null.
    val effectiveFileId = if (!isFullscreen && fileIdAttachment != null) {
        fileIdAttachment.id
    } else {
        null
    }
    val baseMessage = message
    // effectiveMessage is passed down next to the unmodified message, so the page can use either
    // one.
    val effectiveMessage = withAttachment(baseMessage, fileIdAttachment, effectiveFileId)

    // The callbacks, in order: clear the menu flag; dispatch any pending action and reset viewMode
    // to Gallery; clear the pending action and the menu flag. The last argument is the current
    // menu flag.
    ActionSheet(
        { showOverflowMenu.value = false },
        {
            // Nothing is dispatched when no action is pending, but viewMode is still reset.
            pendingAction.value?.let(onEvent)
            viewMode.value = ViewMode.Gallery
        },
        {
            pendingAction.value = null
            showOverflowMenu.value = false
        },
        showOverflowMenu.value
    )

    SuspendEffect {
        controller.pause()
    }
    // Keyed on the URL, so a new videoUrl reloads the controller while recompositions with the
    // same URL do not.
    LaunchedEffect(videoUrl) {
        controller.loadVideo(videoUrl)
    }
    // Also runs once on first composition, so the controller always starts at 1f even if it held
    // another speed before.
    LaunchedEffect(playbackSpeed.value) {
        controller.setPlaybackSpeed(playbackSpeed.value)
    }

    // Forces left-to-right so the slider direction and control order stay the same in
    // right-to-left locales.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr
    ) {
        videoPlayerPageContent(
            controlsVisible = controlsVisible,
            controller = controller,
            senderName = senderName,
            messageTime = messageTime,
            message = message,
            otherSideUserId = otherSideUserId,
            onBack = onBack,
            onEvent = onEvent,
            effectiveMessage = effectiveMessage,
            onExit = onExit,
            effectiveFileId = effectiveFileId,
            isPlaying = isPlaying,
            pendingAction = pendingAction,
            viewMode = viewMode,
            showOverflowMenu = showOverflowMenu,
            isReady = isReady,
            playbackError = playbackError,
            isBuffering = isBuffering,
            playbackPosition = playbackPosition,
            playbackDuration = playbackDuration,
            playbackSpeed = playbackSpeed,
            isMuted = isMuted
        )
    }
}

/**
 * More-options button with a dropdown. Forward is always offered; Delete appears only for the
 * user's own message. Each item closes the menu before it dispatches its UiAction.
 */
@Composable
fun VideoPlayerOverflowMenu(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    message: Message,
    isOwnMessage: Boolean,
    onEvent: (UiAction) -> Unit
) {
    Box {
        IconButton(onClick = { onExpandedChange(true) }) {
            Icon(Icons.Default.MoreVert, contentDescription = null, tint = Color.White)
        }
        // Material3 DropdownMenu takes its default container shape from shapes.extraSmall, so
        // overriding it here rounds only this menu's corners to 16.dp.
        MaterialTheme(
            shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(16.dp))
        ) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { onExpandedChange(false) }
            ) {
                DropdownMenuItem(
                    text = { Text(text = "Forward") },
                    onClick = {
                        onExpandedChange(false)
                        onEvent(OnMessageForward(message, null))
                    }
                )
                if (isOwnMessage) {
                    DropdownMenuItem(
                        text = { Text(text = "Delete") },
                        onClick = {
                            onExpandedChange(false)
                            onEvent(OnMessageDelete(message, null))
                        }
                    )
                }
            }
        }
    }
}

/**
 * Full-size 30% black scrim that fades with visible, meant to sit behind the white controls.
 */
@Composable
fun VideoPlayerOverlays(visible: Boolean) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.3f))
        )
    }
}

/**
 * Entry point that builds the controller from the application context and an injected FileUtils.
 * Using the application context rather than the activity keeps the store from holding a
 * screen-scoped context.
 */
@Composable
fun VideoPlayerPage(
    videoUrl: String,
    senderName: String,
    messageTime: String,
    message: Message,
    otherSideUserId: String,
    fileId: String?,
    isFullscreen: Boolean,
    onEvent: (UiAction) -> Unit,
    onBack: BackAction,
    onExit: () -> Unit
) {
    val context = LocalContext.current.applicationContext
    val fsUtils = koinInject<FileUtils>()
    // Rebuilt only if the injected FileUtils instance changes, so the store survives ordinary
    // recompositions.
    val chatSettings = remember(fsUtils) {
        ChatSettingsStore(
            appContext = context,
            fsUtils = fsUtils
        )
    }
    // Releases the store when the page leaves the composition or when a new store replaces it.
    DisposableEffect(chatSettings) {
        onDispose { chatSettings.release() }
    }
    VideoPlayerContent(
        videoUrl = videoUrl,
        senderName = senderName,
        messageTime = messageTime,
        message = message,
        otherSideUserId = otherSideUserId,
        fileId = fileId,
        isFullscreen = isFullscreen,
        onEvent = onEvent,
        controller = chatSettings,
        onBack = { onBack() },
        onExit = onExit
    )
}

/**
 * Back button, sender name and time, plus the overflow menu. All of it fades with visible, and the
 * menu keeps its open state here.
 */
@Composable
fun VideoPlayerTopBar(
    visible: Boolean,
    senderName: String,
    messageTime: String,
    message: Message,
    otherSideUserId: String,
    onBack: () -> Unit,
    onEvent: (UiAction) -> Unit
) {
    // Local to the top bar, separate from the showOverflowMenu state that VideoPlayerContent
    // passes to ActionSheet.
    var menuExpanded by remember { mutableStateOf(false) }
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 16.dp),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(text = senderName, color = Color.White)
                Text(text = messageTime, color = Color.White)
            }
            VideoPlayerOverflowMenu(
                expanded = menuExpanded,
                onExpandedChange = { menuExpanded = it },
                message = message,
                isOwnMessage = message.senderId != otherSideUserId,
                onEvent = onEvent
            )
        }
    }
}

/**
 * The page itself: the video on black, a tap anywhere shows or hides the controls, then the scrim,
 * top bar, center control and bottom bar. Delete from the menu waits for the ActionSheet's
 * confirmation (pending action); forward goes out at once. Download saves the shown video to
 * Photos and Videos. The speed button steps 1x, 1.5x, 2x and back to 1x.
 */
@Composable
fun videoPlayerPageContent(
    controlsVisible: MutableState<Boolean>,
    controller: MessageInfo,
    senderName: String,
    messageTime: String,
    message: Message,
    otherSideUserId: String,
    onBack: () -> Unit,
    onEvent: (UiAction) -> Unit,
    effectiveMessage: Message,
    onExit: () -> Unit,
    effectiveFileId: String?,
    isPlaying: Boolean,
    pendingAction: MutableState<UiAction?>,
    viewMode: MutableState<ViewMode>,
    showOverflowMenu: MutableState<Boolean>,
    isReady: Boolean,
    playbackError: String?,
    isBuffering: Boolean,
    playbackPosition: Long,
    playbackDuration: Long,
    playbackSpeed: MutableState<Float>,
    isMuted: MutableState<Boolean>
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { controlsVisible.value = !controlsVisible.value }
            )
    ) {
        val player = controller.player
        if (player != null) {
            AndroidView(
                factory = { context -> PlayerView(context).apply { useController = false } },
                update = { view -> view.player = player },
                modifier = Modifier.fillMaxSize()
            )
        }
        VideoPlayerOverlays(controlsVisible.value)
        VideoPlayerTopBar(
            visible = controlsVisible.value,
            senderName = senderName,
            messageTime = messageTime,
            message = effectiveMessage,
            otherSideUserId = otherSideUserId,
            onBack = onBack,
            onEvent = { action ->
                if (action is OnMessageDelete) {
                    pendingAction.value = action
                    showOverflowMenu.value = true
                } else {
                    onEvent(action)
                }
            }
        )
        VideoPlayerCenterControl(
            controlsVisible = controlsVisible.value,
            isPlaying = isPlaying,
            isBuffering = isBuffering,
            playbackError = playbackError,
            onRetry = { controller.retry() },
            onPlayPause = { if (isPlaying) controller.pause() else controller.play() }
        )
        val duration = playbackDuration.coerceAtLeast(0L)
        VideoPlayerBottomBar(
            visible = controlsVisible.value,
            progress = if (duration > 0L) playbackPosition.coerceIn(0L, duration).toFloat() / duration else 0f,
            positionText = formatDuration((playbackPosition / 1000L).toInt().coerceAtLeast(0)),
            durationText = formatDuration((duration / 1000L).toInt()),
            playbackSpeed = playbackSpeed.value,
            onSeek = {},
            onDownload = { onEvent(OnMessageSave(effectiveMessage, ChatDestination.PhotosVideos, false)) },
            onSeekFinished = { fraction -> controller.seekTo((fraction * duration).toLong()) },
            onSpeedClick = { speed ->
                playbackSpeed.value = when (speed) {
                    1f -> 1.5f
                    1.5f -> 2f
                    else -> 1f
                }
            }
        )
    }
}
