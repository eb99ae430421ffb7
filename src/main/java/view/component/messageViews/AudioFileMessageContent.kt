/*
 * Draws the body of an audio-attachment chat bubble as a composable object. Callers invoke it with
 * two colors, and the second one tints all text, icons and tracks. A circular badge shows an icon
 * over the duration. Beside it, one row holds the action control, a seek slider and a play button,
 * and a second row holds the file name and the message metadata. All playback state and actions
 * come in through the constructor. The only state it writes is the caller's seekPosition holder,
 * while the slider is dragged.
 */
package view.component.messageViews

import view.component.CustomTexts.customStringText
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dataModel.Attachment
import dataModel.Message
import app.core.AppUtils
import app.theme.LocalDarkModeState

/**
 * Implements a composable function type, so an instance can be passed wherever a two-color content
 * lambda is expected. sliderPosition sets the value the slider shows, while seekPosition is a
 * caller-owned holder that stores the drag target until release.
 */
class AudioFileMessageContent(
    private val isOutgoing: Boolean,
    private val width: Dp,
    private val durationSeconds: Int,
    private val isPlaying: Boolean,
    private val isEnabled: Boolean,
    private val isLoaded: Boolean,
    private val isFinished: Boolean,
    private val isError: Boolean,
    private val attachment: Attachment?,
    private val progress: Float,
    private val onPause: () -> Unit,
    private val onResume: () -> Unit,
    private val onDelete: () -> Unit,
    private val onShare: () -> Unit,
    private val onOpen: () -> Unit,
    private val onRetry: () -> Unit,
    private val sliderPosition: Float,
    private val onSeek: (Float) -> Unit,
    private val onPlayClick: () -> Unit,
    private val seekPosition: MutableState<Float>,
    private val message: Message
) : @Composable (Color, Color) -> Unit {
    @Composable
    override fun invoke(
        statusColor: Color,
        data: Color
    ) {
        // In dark mode the accent comes from the passed content color, and in light mode it is a
        // fixed color. Incoming bubbles always use a second fixed color for the slider.
        val isDarkMode = LocalDarkModeState.current.value
        val accent = if (isDarkMode) data else Color(0xFFFFB74D)
        val accentSubtle = Color(0xFF8BC34A)
        val sliderColorVal = if (isOutgoing) accent else accentSubtle

        // Outgoing bubbles get a translucent content-color circle in dark mode and a fixed fill in
        // light mode. Incoming bubbles reuse the incoming slider color.
        val iconBgColor = if (isOutgoing) {
            if (isDarkMode) data.copy(alpha = 0.22f) else Color(0xFFFF5722)
        } else {
            accentSubtle
        }

        // The badge icon and the duration use the content color only for outgoing dark-mode
        // bubbles, and white otherwise.
        val thumbColor    = if (isOutgoing && isDarkMode) data else androidx.compose.ui.graphics.Color.White
        val labelColor    = data.copy(alpha = 0.7f)
        val playColor     = data.copy(alpha = 0.85f)
        val timestampColor = data.copy(alpha = 0.6f)

        Row(
            modifier = Modifier.width(width),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(iconBgColor),
                contentAlignment = Alignment.Center
            ) {
                // For durationSeconds = 125, the label is built from 125 / 60 = 2 before the
                // colon, and 125 % 60 = 5 is passed to zeroPad with width 2 after it.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        painter = painterResource(AppIcons.audioBadge()),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = thumbColor
                    )
                    // Duration as minutes:seconds
                    customStringText(
                        text = "${durationSeconds / 60}:${zeroPad(2, (durationSeconds % 60).toString())}",
                        color = thumbColor,
                        fontSize = 10.sp
                    )
                }
            }

            // Takes the width left after the 50 dp badge inside the fixed bubble width.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = appSpacing().contentGap),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The type and id are null when there is no attachment.
                    AudioFileActionControl(
                        data, sliderColorVal, isPlaying, isEnabled, isLoaded, isFinished, isError,
                        attachment?.let { AppUtils.resolveAttachmentType(it) }, progress, attachment?.id,
                        onPause, onResume, onDelete, onShare, onOpen, onRetry
                    )
                    // The thumb follows sliderPosition, not the finger, so it moves only when the
                    // caller updates that value. Drag values are stored in seekPosition only while
                    // the audio is loaded or finished; otherwise they are dropped.
                    Slider(
                        value = sliderPosition,
                        onValueChange = { v ->
                            if (isLoaded || isFinished) seekPosition.value = v
                        },
                        modifier = Modifier.weight(1f).height(20.dp),
                        onValueChangeFinished = {
                            if ((isLoaded || isFinished) && !isError) {
                                // On release, this seeks to the last stored drag value and then
                                // calls onPause. Both calls are skipped when the audio is neither
                                // loaded nor finished, or has an error.
                                onSeek(seekPosition.value)
                                onPause()
                            }
                        },
                        colors = SliderDefaults.colors(
                            thumbColor = sliderColorVal,
                            activeTrackColor = sliderColorVal,
                            inactiveTrackColor = data.copy(alpha = 0.2f)
                        )
                    )
                    // The play button appears only while not playing. clip comes before clickable
                    // so the touch ripple stays circular, and the inner padding shrinks the glyph
                    // inside the 28 dp hit area.
                    if (!isPlaying) {
                        Icon(
                            painter = painterResource(AppIcons.audioAction()),
                            contentDescription = null,
                            modifier = Modifier
                                .size(28.dp)
                                .clip(CircleShape)
                                .clickable(onClick = onPlayClick)
                                .padding(4.dp),
                            tint = playColor
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            start = 4.dp,
                            top = 2.dp,
                            end = 4.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Falls back to a fixed label when there is no attachment. weight with fill =
                    // false lets a long name shrink and ellipsize to one line while the metadata
                    // keeps its width.
                    customStringText(
                        text = attachment?.fileName ?: "Audio File",
                        modifier = Modifier.weight(1f, fill = false),
                        color = labelColor,
                        fontSize = 11.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(appSpacing().contentGap))
                    MessageMetadata(
                        message = message,
                        isOutgoing = isOutgoing,
                        timestampColor = timestampColor
                    )
                }
            }
        }
    }
}
