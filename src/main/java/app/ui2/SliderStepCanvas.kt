/*
 * Hosts the track drawing in a full-width, 24 dp tall Canvas and hands it a TickMarksDraw built
 * from the slider state, range, colors and step count.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun SliderStepCanvas(
    sliderState: SliderState,
    range: ClosedFloatingPointRange<Float>,
    contentColor: Color,
    primaryColor: Color,
    steps: Int,
    inactiveTickColor: Color,
) {
    val canvasModifier = Modifier.fillMaxWidth().height(24.dp)
    // Keyed on every input, so the same draw object survives recomposition; the thumb value is
    // read from sliderState at draw time, not captured here.
    val onDraw = remember(sliderState, range, contentColor, primaryColor, steps, inactiveTickColor) {
        TickMarksDraw(sliderState, range, contentColor, primaryColor, steps, inactiveTickColor)
    }
    Canvas(canvasModifier, onDraw)
}
