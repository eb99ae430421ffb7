/*
 * Draws the bottom control row of a video player: the current time, a seek slider, the total
 * duration and a playback speed chip, all in white. The slider reads and writes the caller's
 * positionState. It uses draggingState so that a drag reaches the caller as one onDragStart, an
 * onSeek for each move and one onSeekEnd. Tapping the chip calls onSpeedChange with the current
 * speed; picking the next speed is left to the caller.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import view.component.CustomText

/**
 * This is an extension on AnimatedVisibilityScope, so it can only be called inside
 * AnimatedVisibility content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimatedVisibilityScope.VideoPlayerBottomBar(
    currentTimeLabel: String,
    onDragStart: () -> Unit,
    onSeek: (Float) -> Unit,
    onSeekEnd: (Float) -> Unit,
    durationLabel: String,
    speed: Float,
    onSpeedChange: (Float) -> Unit,
    positionState: MutableState<Float>,
    draggingState: MutableState<Boolean>
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        CustomText(
            text = currentTimeLabel,
            color = Color.White,
            fontSize = 12.sp
        )
        // The range is the Slider default of 0f to 1f, so positionState holds a fraction; for
        // example, 0.5f is the midpoint. On release, the flag is cleared and onSeekEnd receives
        // the last stored position. A tap on the track also goes through onValueChange first, so
        // it fires onDragStart as well.
        Slider(
            value = positionState.value,
            onValueChange = { value ->
                // First change of a drag marks the seek as started
                if (!draggingState.value) {
                    // The flag is set before onDragStart is called, so later moves in the same
                    // drag skip this branch until onValueChangeFinished clears it.
                    draggingState.value = true
                    onDragStart()
                }
                positionState.value = value
                onSeek(value)
            },
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            onValueChangeFinished = {
                draggingState.value = false
                onSeekEnd(positionState.value)
            },
            thumb = {
                Box(modifier = Modifier.size(12.dp).background(Color.White, CircleShape))
            },
            track = { sliderState ->
                SliderDefaults.Track(sliderState = sliderState)
            }
        )
        // The duration label mirrors the current-time label on the other side of the slider.
        CustomText(
            text = durationLabel,
            color = Color.White,
            fontSize = 12.sp
        )
        // The 16dp start padding lies outside both the background and the tap area, while the
        // inner padding sits inside both.
        Box(
            modifier = Modifier.padding(start = 16.dp)
                .background(Color.White.copy(alpha = 0.2f), CircleShape)
                .clickable { onSpeedChange(speed) }.padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The Float is shown as is: 1.5f gives "1.5x" and 1f gives "1.0x".
            CustomText(
                text = "${speed}x",
                color = Color.White,
                fontSize = 12.sp,
                weight = FontWeight.Bold
            )
        }
    }
}
