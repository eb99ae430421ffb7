package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zalverio.VoicePlayerController
import app.util.compat.CompatHelpers
import app.resources2.StringResources
import org.koin.compose.koinInject
import app.compose.providers.Dimens

val cornerRadius: Dp = 16.dp

/**
 * A compact inline voice player. Displays:
 * - Play/Pause button
 * - Title (sender name, or a fallback string)
 * - Subtitle (preview text for non-voice messages, a voice label otherwise) and time
 * - Seek bar with tap-to-seek
 * - Speed indicator (tap to change speed)
 * - Close button to stop playback
 *
 * The row is always tappable and reports the tap through [onAction].
 *
 * When [isHighlighted] is true, the player gets a card highlight
 * (surface variant background, soft border, slight shadow).
 */
@Composable
fun MiniVoicePlayer(
    modifier: Modifier = Modifier,
    isHighlighted: Boolean = false,
    onAction: (String?, String?) -> Unit,
) {
    // Controller resolved from Koin.
    val controller: VoicePlayerController = koinInject()
    val state by controller.stateFlow.collectAsState()

    // Hide when not actively playing a message
    if (state.playingMessageId == null) {
        // Nothing is composed while no message is playing, so the modifier and highlight have no
        // effect then.
        return
    }

    val baseColor = if (isHighlighted) {
        MaterialTheme.colorScheme.surfaceVariant
    } else {
        MaterialTheme.colorScheme.surface
    }

    val textColor = MaterialTheme.colorScheme.onSurface
    val subtextColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
    val accentColor = MaterialTheme.colorScheme.primary

    // Highlighted rendering: a 3dp shadow, clipped background and a 1dp border
    // with a 0.35 alpha outline color.
    val focusOutlineVariant = MaterialTheme.colorScheme.outline.copy(alpha = 0.35f)

    val cardShape = RoundedCornerShape(cornerRadius)

    // Pre-compute format strings for time and speed
    val timeText = "${formatDuration(state.currentPositionSec.coerceAtLeast(0f).toInt())} / ${formatDuration(state.durationSec.coerceAtLeast(0f).toInt())}"

    // Whole speeds drop the decimal (1.0 becomes "1x"). Other speeds are truncated to one decimal,
    // not rounded, so 1.25 becomes "1.2x" and 1.75 becomes "1.7x".
    val speedText = "${if (state.playbackSpeed == state.playbackSpeed.toInt().toFloat()) {
        state.playbackSpeed.toInt().toString()
    } else {
        ((state.playbackSpeed * 10).toInt() / 10f).toString()
    }}x"
    // Pre-compute clamped fractions for leaf composables
    val progressClamped = state.progress.coerceIn(0f, 1f)
    // Resolve display strings
    val displayEmptyText = state.senderName?.takeIf { !it.isBlank() } ?: CompatHelpers.getComposeStringResource(StringResources.callStringThree)

    // The secondary row shows the message preview for non-voice messages,
    // falling back to a generic label when there is no preview text.
    val subtitleText = when {
        // A non-voice message shows its preview, or a generic label when the preview is null or
        // blank. A voice message always gets the voice label, even if contentLabel is set.
        !state.isVoiceMessage && !state.contentLabel.isNullOrBlank() -> state.contentLabel
        !state.isVoiceMessage -> CompatHelpers.getComposeStringResource(StringResources.callStringTwenty)
        else -> CompatHelpers.getComposeStringResource(StringResources.previewVoiceMessage)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (!isHighlighted) {
                    // Without the highlight, the background is a plain rectangle with no clip,
                    // shadow or border.
                    Modifier.background(baseColor)
                } else {
                    // Order matters here. The shadow comes first with clip = false so it is drawn
                    // outside the rounded shape. The clip comes before the background so the fill
                    // takes the rounded corners. The border is drawn last, on top.
                    Modifier
                        .shadow(3.dp, cardShape, clip = false)
                        .clip(cardShape)
                        .background(baseColor)
                        .border(
                            width = 1.dp,
                            color = focusOutlineVariant,
                            shape = cardShape,
                        )
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Main row: play/pause, titles, time, speed, close
        val rowInteraction = remember { MutableInteractionSource() }

        // The play/pause, speed and close controls have their own clickable modifiers and consume
        // their taps. Only taps elsewhere on the row reach onAction.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = rowInteraction,
                    indication = ripple(),
                    onClick = { onAction(state.chatId, state.playingMessageId) },
                )
                .padding(horizontal = Dimens.horizontalPadding, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Play/Pause button
            val playPauseInteraction = remember { MutableInteractionSource() }

            // The tap reads isPlaying at the moment of the tap to choose pause or resume.
            Icon(
                imageVector = if (state.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = null,
                tint = accentColor,
                modifier = Modifier
                    .size(22.dp)
                    .clickable(
                        interactionSource = playPauseInteraction,
                        indication = ripple(bounded = false),
                        onClick = { if (state.isPlaying) controller.pause() else controller.resume() },
                    ),
            )

            // Title / subtitle column (takes the remaining space)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Shows the sender name, or the fallback string when the name is null or blank.
                CustomWeightedText(
                    text = displayEmptyText,
                    color = textColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Subtitle and time share one line, so a long subtitle can push the time into the
                // ellipsis.
                CustomWeightedText(
                    text = "$subtitleText · $timeText",
                    color = subtextColor,
                    fontSize = 11.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // Speed indicator
            val speedInteraction = remember { MutableInteractionSource() }

            CustomWeightedText(
                text = speedText,
                color = accentColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .clickable(
                        interactionSource = speedInteraction,
                        indication = ripple(bounded = false),
                        onClick = { controller.cycleSpeed() },
                    )
                    .padding(horizontal = 4.dp, vertical = 2.dp),
            )

            // Close button
            val closeInteraction = remember { MutableInteractionSource() }

            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = subtextColor,
                modifier = Modifier
                    .size(18.dp)
                    .clickable(
                        interactionSource = closeInteraction,
                        indication = ripple(bounded = false),
                        onClick = { controller.stop() },
                    ),
            )
        }

        // Interactive seek bar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f))
                .pointerInput(controller) {
                    // Because pointerInput is keyed on the controller, this block keeps running
                    // while progress changes. The width is read at tap time, so it matches the
                    // current layout.
                    detectTapGestures { offset ->
                        val totalWidth = this@pointerInput.size.width
                        // Tap-to-seek: convert the touch x-position into a fraction of the bar
                        // width and ask the controller to seek.
                        if (totalWidth <= 0) {
                            // With zero width (for example before layout), the division below
                            // would give Infinity or NaN, so the tap is ignored instead.
                            return@detectTapGestures
                        }
                        // For a tap at x = 150 on a 300px bar, the fraction is 0.5. Taps past
                        // either edge are clamped to 0 or 1.
                        val fraction = (offset.x / totalWidth).coerceIn(0f, 1f)
                        // seekTo receives a 0..1 fraction of the track, not seconds.
                        controller.seekTo(fraction)
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // The fill is never narrower than 0.001 of the bar, even when progress is 0. On a
            // 1000px bar that is 1px.
            Box(
                modifier = Modifier
                    .fillMaxWidth(if (progressClamped < 0.001f) 0.001f else progressClamped)
                    .height(3.dp)
                    .background(accentColor),
            )
        }
    }
}

/** Formats whole seconds as m:ss. */
fun formatDuration(seconds: Int): String =
    "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}"
