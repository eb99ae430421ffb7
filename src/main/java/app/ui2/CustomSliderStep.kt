/*
 * Wraps the Material 3 Slider with a round primary-colored thumb and a custom stepped track, and
 * passes the same range and steps to both so the drawn ticks sit on the slider's snap points.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.getSelectedContainer

@Composable
fun CustomSlider(
    value: Float,
    onProgressChange: (Float) -> Unit,
    modifier: Modifier,
    range: ClosedFloatingPointRange<Float>,
    steps: Int,
) {
    val primaryColor = MaterialTheme.colorScheme.primary
    val inactiveTickColor = MaterialTheme.colorScheme.getSelectedContainer()
    // By argument order, the selected-container color becomes the full-width track background and
    // this 35% primary becomes the tick color.
    val inactiveTrackColor = primaryColor.copy(alpha = 0.35f)

    Slider(
        value = value,
        onValueChange = onProgressChange,
        modifier = modifier.fillMaxWidth().height(32.dp),
        steps = steps,
        thumb = { ThumbContent(primaryColor) },
        track = { sliderState ->
            SliderStepCanvas(sliderState, range, inactiveTickColor, primaryColor, steps, inactiveTrackColor)
        },
        valueRange = range,
    )
}
