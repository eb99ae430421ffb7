/*
 * Builds the voice-message recorder bar for the chat input. VoiceRecorderBar gets an AudioPlayer
 * through Koin and owns the preview state holders: position in seconds, progress, selected id and
 * a playing flag. It starts a playback effect and a disposable effect with those holders, then
 * passes most of them to VoiceRecorderBarContent. VoiceRecorderBarContent reads the
 * ChatMessageInputUiState flags to choose what to show. While recording it shows a pulsing dot, a
 * red scrolling waveform and the elapsed time. Once a recorded path exists it shows a play or
 * pause button, a waveform that can be seeked during playback, and the playback position. User
 * actions leave through sendEvent or through the handler objects built here.
 */
package view.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.call.viewmodel.CallsFunction
import app.call.viewmodel.StateToggleAction
import app.chat.ui.ChatScreenLambda
import org.jetbrains.compose.resources.DrawableResource
import app.ui.text.PainterResources
import app.zalverio.AudioPlayer
import app.lazy.LazyFactory
import view.callDetail.ConstantArgInvoker
import view.ActionLambda
import chat2.ChatMessageInputUiState
import org.koin.compose.koinInject
import app.compose.providers.Dimens

/**
 * Shared red used by the pulsing dot, the ring and button of the toggle, the waveform while
 * recording, and the timer text while recording.
 */
private val recordColor = Color(0xFFE94242)
/**
 * Rounded shape that clips the row holding the indicator or playback button, the waveform and the
 * timer.
 */
private val barShape = RoundedCornerShape(18.dp)

/**
 * Draws the amplitude list on a Canvas through WaveBarsDrawer after smoothing it, adds a scrolling
 * phase while recording, and attaches seek gestures only when not recording and onSeek is given.
 */
@Composable
fun AudioWaveform(
    amplitudes: List<Float>,
    modifier: Modifier = Modifier,
    color: Color,
    isRecording: Boolean,
    onReset: () -> Unit,
    onSeek: ((Float) -> Unit)? = null
) {
    // rememberUpdatedState returns the same State object across recompositions and only updates
    // its value, so the handler remembered below always calls the newest onSeek without restarting
    // pointerInput.
    val onSeekState = rememberUpdatedState(onSeek)

    // Exponential smoothing: each output is 0.6 times the previous output plus 0.4 times the new
    // sample. For example [0, 1, 1] becomes [0, 0.4, 0.64]. Lists with fewer than two items are
    // returned unchanged. The result is recomputed only when the amplitudes key changes by
    // equality.
    val smoothedAmps = remember(amplitudes) {
        if (amplitudes.size < 2) amplitudes else ArrayList<Float>(amplitudes.size).apply {
            var prev = amplitudes[0]
            add(prev)
            for (i in 1 until amplitudes.size) {
                val cur = prev * 0.6f + amplitudes[i] * 0.4f
                add(cur)
                prev = cur
            }
        }
    }

    // Scrolling phase, animated only while recording
    val transition = rememberInfiniteTransition(label = "Waveform")
    // While recording, the phase runs linearly from 0 to 8 every 120 ms and jumps back to 0 on
    // each restart. Otherwise the phase is a remembered constant 0 state, so a paused or finished
    // waveform stays still.
    val offset: State<Float> = if (isRecording) {
        transition.animateFloat(
            initialValue = 0f,
            targetValue = 8f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 120, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "Offset"
        )
    } else {
        remember { mutableStateOf(0f) }
    }

    // Keyed on the offset State object, not its value, so animation frames do not rebuild the
    // drawer. It is rebuilt when isRecording swaps which State is used, or when the amplitudes,
    // colour or onReset change.
    val drawWave =
        remember(isRecording, smoothedAmps, onReset, color, offset) {
            WaveBarsDrawer(
                isRecording = isRecording,
                amps = smoothedAmps,
                offset = offset,
                color = color,
                onReset = onReset
            )
        }
    // Seeking is possible only on a finished waveform with a callback. pointerInput is keyed on
    // Unit, so its gesture coroutine survives recompositions, and the handler reaches the current
    // callback through onSeekState.
    val gestureModifier = if (!isRecording && onSeek != null) {
        // Stable handler that reads the latest onSeek through onSeekState
        val handler = remember(onSeekState) { GestureHandler(0, onSeekState) }
        Modifier.pointerInput(Unit, handler)
    } else {
        Modifier
    }
    // gestureModifier is appended after the caller's modifier, so it applies to the bounds the
    // caller's modifier gives the Canvas.
    Canvas(modifier = modifier.then(gestureModifier), onDraw = drawWave)
}

/**
 * Circle toggle drawn as a 72 dp ring behind a 56 dp button. While recording, the ring scales
 * between 1 and 1.08 over 900 ms each way and its alpha fades up to 0.28. While paused, the scale
 * stays at 1 and the ring fades out to 0 alpha in 220 ms.
 */
@Composable
private fun RecordToggleButton(
    isRecording: Boolean,
    onClick: () -> Unit
) {
    // Recording indicator pulses; the paused state is static.
    val transition = rememberInfiniteTransition(label = "recBtn")
    // Delegated with by, so reading pulse reads the State on each recomposition, whether it comes
    // from the animation or from the constant 1.
    val pulse by if (isRecording) {
        transition.animateFloat(
            initialValue = 1f,
            targetValue = 1.08f,
            animationSpec = infiniteRepeatable(
                animation = tween(900, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "recPulse"
        )
    } else {
        remember { mutableStateOf(1f) }
    }

    // Extra glow ring that fades in only while recording
    val ringAlpha by animateFloatAsState(
        targetValue = if (isRecording) 0.28f else 0f,
        animationSpec = tween(220),
        label = "ringAlpha"
    )

    Box(
        modifier = Modifier.size(72.dp),
        contentAlignment = Alignment.Center
    ) {
        // Pulsing ring (only visually alive while recording)
        Box(
            modifier = Modifier
                .size(72.dp)
                .scale(pulse)
                .clip(CircleShape)
                .background(recordColor.copy(alpha = ringAlpha))
        )

        // Main button
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(
                    if (isRecording) recordColor
                    else recordColor.copy(alpha = 0.12f)
                )
                .clickable(
                    role = Role.Button,
                    onClick = onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            // While recording the icon offers pausing; while paused it offers resuming.
            Icon(
                painter = PainterResources.painter(
                    if (isRecording) LazyFactory.pauseIcon() else LazyFactory.resumeIcon()
                ),
                contentDescription = if (isRecording) "Pause recording" else "Resume recording",
                modifier = Modifier.size(26.dp),
                tint = if (isRecording) Color.White else recordColor
            )
        }
    }
}

/**
 * Small circle action button for the recorder bar.
 */
@Composable fun RecorderCircleButton(
    icon: DrawableResource,
    onClick: () -> Unit,
    contentDescription: String,
    background: Color,
    tint: Color,
    modifier: Modifier = Modifier,
    diameter: Dp,
    iconSize: Dp
) {
    // Clip comes before background and clickable, so the fill and the click indication are drawn
    // as a circle of the given diameter.
    Box(
        modifier = modifier
            .size(diameter)
            .clip(CircleShape)
            .background(background)
            .clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = PainterResources.painter(icon),
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = tint
        )
    }
}

@Composable
private fun RecordingPulseDot(modifier: Modifier) {
    // Alpha runs from 1 down to 0.25 in 700 ms and back again, one full blink every 1.4 s, for as
    // long as the dot stays in composition.
    val transition = rememberInfiniteTransition(label = "recDot")
    val alpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0.25f,
        animationSpec = infiniteRepeatable(
            animation = tween(700, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "recDotAlpha"
    )
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(recordColor.copy(alpha = alpha))
    )
}

/**
 * Bar shown while a voice message is being recorded or after a recording finished:
 * recording indicator or playback button, waveform, time, and the action row below.
 */
@Composable fun VoiceRecorderBar(
    state: ChatMessageInputUiState,
    sendEvent: (ChatMessageInputEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The injected AudioPlayer is shared by the effects below and by the handlers that the content
    // builds.
    val audioPlayer = koinInject<AudioPlayer>()
    // These four holders are remembered here, not in the content, so the playback effect and the
    // disposable effect update the same objects the content reads.
    val previewPositionSec = remember { mutableStateOf(0) }
    val previewProgress = remember { mutableStateOf(0f) }
    val selectedPreviewId = remember { mutableStateOf<Any?>(null) }
    val isPreviewPlaying = remember { mutableStateOf(false) }

    // Keyed on isRecordedVoicePlaying: each time playback starts or stops, the running coroutine
    // is cancelled and PlaybackProgressEffect runs again with the same holders and the current
    // state.
    LaunchedEffect(state.isRecordedVoicePlaying) {
        PlaybackProgressEffect(
            state,
            audioPlayer,
            selectedPreviewId,
            previewPositionSec,
            previewProgress,
            isPreviewPlaying,
            sendEvent
        )
    }
    // Keyed on Unit, so the effect object is built once when the bar enters composition and its
    // disposal runs when the bar leaves. It receives isPreviewPlaying and the player.
    DisposableEffect(Unit, CallsFunction(23, isPreviewPlaying, audioPlayer))

    // isPreviewPlaying is not passed on; only the two effects above receive it.
    VoiceRecorderBarContent(
        state,
        sendEvent,
        previewPositionSec,
        audioPlayer,
        modifier,
        selectedPreviewId,
        previewProgress
    )
}

@Composable
fun VoiceRecorderBarContent(
    state: ChatMessageInputUiState,
    sendEvent: (ChatMessageInputEvent) -> Unit,
    previewPositionSec: MutableState<Int>,
    audioPlayer: AudioPlayer,
    modifier: Modifier,
    selectedPreviewId: MutableState<Any?>,
    previewProgress: MutableState<Float>
) {
    // Playback tools need both a recorded path and recording stopped. While recording, the pulsing
    // dot is shown instead, even if an older path is still set.
    val hasRecording = state.recordedVoicePath != null
    val showPlaybackTools = !state.isRecordingVoice && hasRecording
    // A new actions object is built on every recomposition from the current state and holders, and
    // it is handed to the action row at the bottom.
    val actions = DownloadAction(
        state, audioPlayer, sendEvent, selectedPreviewId, previewPositionSec, previewProgress, 0
    )

    val colors = MaterialTheme.colorScheme
    // The waveform colour fades over 220 ms between recording red and the theme primary when
    // recording starts or stops.
    val waveformColor by animateColorAsState(
        targetValue = if (state.isRecordingVoice) recordColor else colors.primary,
        animationSpec = tween(220),
        label = "waveColor"
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(barShape)
                .background(colors.surfaceVariant.copy(alpha = 0.55f))
                .padding(horizontal = Dimens.spacingSmall, vertical = Dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While the recorded voice plays, the button shows pause and runs ActionLambda with
            // the player and state. Otherwise it shows play and runs ConstantArgInvoker over
            // sendEvent.
            if (showPlaybackTools) {
                val (ic, onIcon) = if (state.isRecordedVoicePlaying) LazyFactory.pauseIcon() to ActionLambda(
                    audioPlayer, selectedPreviewId, state, sendEvent, 3
                )
                else LazyFactory.playIcon() to ConstantArgInvoker(sendEvent, 15)
                RecorderCircleButton(
                    icon = ic,
                    onClick = onIcon,
                    contentDescription = "Audio Controller",
                    background = colors.surface,
                    tint = colors.primary,
                    diameter = 40.dp,
                    iconSize = 20.dp
                )
            } else {
                if (state.isRecordingVoice) {
                    RecordingPulseDot(
                        Modifier
                            .padding(start = Dimens.spacingSmall)
                            .size(10.dp)
                    )
                    Spacer(Modifier.width(Dimens.spacingSmall))
                } else {
                    // With neither recording nor a recorded path, a 40 dp spacer takes the place
                    // of the 40 dp playback button, so the leading slot keeps its size.
                    Spacer(Modifier.size(40.dp))
                }
            }

            // The weighted box is always laid out, even when empty, so the timer stays pushed to
            // the end of the row.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .padding(horizontal = Dimens.spacingSmall),
                contentAlignment = Alignment.Center
            ) {
                // Seeking needs both conditions: onSeek is passed only during playback, and
                // AudioWaveform attaches gestures only when not recording.
                if (state.isRecordingVoice || hasRecording) {
                    AudioWaveform(
                        amplitudes = state.amplitudes,
                        modifier = Modifier.fillMaxSize(),
                        color = waveformColor,
                        isRecording = state.isRecordingVoice,
                        onReset = StateToggleAction(previewProgress, 28),
                        onSeek = if (state.isRecordedVoicePlaying) {
                            ChatScreenLambda(
                                audioPlayer, state, previewProgress, previewPositionSec, 8
                            )
                        } else null
                    )
                }
            }

            // During playback the timer shows the preview position; otherwise it shows the
            // recorded duration. For example 75 gives "1:15", 5 gives "0:05", and 605 gives
            // "10:05", since only the seconds are zero-padded.
            val displaySec = if (state.isRecordedVoicePlaying) previewPositionSec.value
            else state.recordedVoiceDurationSec
            val min = displaySec / 60
            val sec = displaySec % 60
            // A monospace font keeps every digit the same width, so the timer text does not shift
            // in width as the seconds tick.
            CustomWeightedText(
                text = "$min:" + sec.toString().padStart(2, '0'),
                modifier = Modifier.padding(end = Dimens.spacingSmall),
                color = if (state.isRecordingVoice) recordColor else colors.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium.copy(fontFamily = FontFamily.Monospace)
            )
        }

        Spacer(Modifier.height(Dimens.spacingMedium))

        // The action row is forced to left-to-right, so its controls keep the same order in
        // right-to-left locales.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            VoiceRecorderBarActions(actions, sendEvent, state.isRecordingVoice)
        }
    }
}
