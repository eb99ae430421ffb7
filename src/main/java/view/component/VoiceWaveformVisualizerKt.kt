/*
 * Renders a voice message waveform on a Canvas and lets the user seek by dragging across it. The
 * incoming fraction is cleaned into 0..1. That fraction, the amplitudes and two colors chosen by
 * active are passed to a ValueBarsDrawer, which serves as the Canvas draw block. A pointer handler
 * follows each gesture, adds up horizontal movement and, once the drag is long enough, reports new
 * fractions through onProgressChange.
 */
package view.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.dp
import kotlin.math.absoluteValue
import theme.accentColor

@Composable
fun VoiceWaveformVisualizer(
    modifier: Modifier,
    amplitudes: List<Float>,
    fraction: Float,
    onProgressChange: (Float) -> Unit,
    active: Boolean,
) {
    val fillColor = MaterialTheme.colorScheme.accentColor()
    // When inactive, fixed colors replace the accent-based fill and its 45% alpha background.
    val backgroundColor = if (active) {
        fillColor.copy(alpha = .45f)
    } else {
        Color(4289967027)
    }
    val progressColor = if (active) {
        fillColor
    } else {
        Color(4281545523)
    }
    val normalizedFraction = remember(fraction) {
        // NaN becomes 0 and other values are clamped, so 1.3 draws as 1 and -0.2 as 0.
        fraction.takeIf { !it.isNaN() }?.coerceIn(0f, 1f) ?: 0f
    }
    val currentOnProgressChange = rememberUpdatedState(onProgressChange)
    val gestureModifier = modifier.padding(top = 4.dp, bottom = 4.dp).pointerInput(Unit) {
        // These persist across gestures but are reset at each first down.
        var totalDrag = 0f
        var dragSeekActive = false

        fun seekTo(offsetX: Float) {
            // Clamping means drags past either edge seek to exactly 0 or 1, and x 150 on a 300 px
            // width gives 0.5.
            val targetFraction = (offsetX / size.width.toFloat()).coerceIn(0f, 1f)
            currentOnProgressChange.value(targetFraction)
        }

        awaitEachGesture {
            awaitFirstDown()
            totalDrag = 0f
            dragSeekActive = false
            do {
                // The Initial pass sees events before handlers lower in the chain do.
                val currentEvent = awaitPointerEvent(PointerEventPass.Initial)
                // A second pointer ends the gesture; if a drag seek was under way, the moved
                // changes are consumed first so other handlers ignore them.
                if (currentEvent.changes.size != 1) {
                    if (dragSeekActive) {
                        currentEvent.changes.forEach { change ->
                            if (change.positionChange() != Offset.Zero) {
                                change.consume()
                            }
                        }
                    }
                    return@awaitEachGesture
                }
                val dragAmount = currentEvent.changes.first().position - currentEvent.changes.first().previousPosition
                totalDrag += dragAmount.x.absoluteValue
                // Seeking starts once total horizontal travel passes a tenth of the width, then
                // runs on every later event: on 300 px, moves of 20 and 15 px reach 35 > 30, so
                // the second event seeks. A plain tap never seeks.
                if (totalDrag > size.width * .1f) {
                    dragSeekActive = true
                    seekTo(currentEvent.changes.first().position.x)
                }
            } while (currentEvent.changes.any { it.pressed })
        }
    }
    val contentAlignment = Alignment.TopStart
    Box(modifier = gestureModifier, contentAlignment = contentAlignment) {
        // The drawer is rebuilt only when one of its four inputs changes.
        val drawer = remember(amplitudes, normalizedFraction, progressColor, backgroundColor) {
            ValueBarsDrawer(amplitudes, normalizedFraction, progressColor, backgroundColor)
        }
        Canvas(modifier = Modifier.matchParentSize(), onDraw = drawer)
    }
}
