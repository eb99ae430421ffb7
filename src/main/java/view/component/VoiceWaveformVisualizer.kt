/*
 * Renders a tappable voice-message waveform whose bars fill up as playback progresses. Colours
 * come from the outgoing-bubble theme while playing and from fixed greys otherwise. Progress is
 * clamped before use, and a WaveformCanvasDrawer built from the amplitudes, progress and colours
 * is handed to a full-size Canvas as its draw callback. Touch input is delegated to a
 * TapGestureHandler wrapping onProgressChange.
 */
package view.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.theme.getOnOutgoingBubble

@Composable
fun VoiceWaveformVisualizer(
    modifier: Modifier,
    amplitudes: List<Int>,
    progress: Float,
    onProgressChange: (Float) -> Unit,
    isPlaying: Boolean
) {
    val outgoingBubbleColors = MaterialTheme.colorScheme.getOnOutgoingBubble()
    val highlightColor = if (isPlaying) outgoingBubbleColors else Color(0xFF333333)
    val baseColor = if (isPlaying) outgoingBubbleColors.copy(alpha = 0.45f) else Color(0xFFB3B3B3)

    // NaN becomes 0 and other values are clamped, so 1.3 draws as 1 and -0.2 as 0.
    val safeProgress = remember(progress) { if (progress.isNaN()) 0f else progress.coerceIn(0f, 1f) }
    val waveformModifier = modifier.padding(top = 4.dp, bottom = 4.dp)
    // The handler is both the pointerInput key and its block, so a new onProgressChange restarts
    // gesture handling.
    val gestureHandler = remember(onProgressChange) { TapGestureHandler(onProgressChange) }

    Box(
        modifier = waveformModifier.pointerInput(gestureHandler, gestureHandler),
        contentAlignment = Alignment.TopStart
    ) {
        // The drawer is rebuilt only when one of these four inputs changes.
        val scope = remember(amplitudes, safeProgress, highlightColor, baseColor) {
            WaveformCanvasDrawer(
                amplitudes = amplitudes,
                progress = safeProgress,
                highlightColor = highlightColor,
                baseColor = baseColor
            )
        }

        Canvas(modifier = Modifier.matchParentSize(), onDraw = scope)
    }
}
