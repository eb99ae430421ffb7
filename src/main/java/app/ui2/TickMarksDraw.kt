/*
 * Draws a stepped slider track: a thin full-width line in the inactive color, then the active span
 * from the start edge to the thumb's fraction drawn over it, then evenly spaced tick marks below.
 */
package app.ui2

import androidx.compose.material3.SliderState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class TickMarksDraw(
    val sliderState: SliderState,
    val range: ClosedFloatingPointRange<Float>,
    val inactiveColor: Color,
    val activeColor: Color,
    val tickCount: Int,
    val tickColor: Color,
): (DrawScope) -> Unit {
    override operator fun invoke(scope: DrawScope) {
        with(scope) {
            // Fraction of the range covered, e.g. value 30 in 0..100 gives 0.3.
            val progress = (sliderState.value - range.start) / (range.endInclusive - range.start)
            val width = size.width
            // In RTL the active part of the track starts at the right edge
            val activePos = if (layoutDirection == LayoutDirection.Rtl) width else 0f
            // With width 200 and progress 0.3, the end is 60 in LTR and 140 in RTL, where the
            // active line runs from 200 back to 140.
            val activeEndPos = if (layoutDirection == LayoutDirection.Rtl) {
                width - (width - 0f) * progress
            } else {
                0f + (width - 0f) * progress
            }
            val yPos = size.height / 2f
            drawLine(
                color = this@TickMarksDraw.inactiveColor,
                start = Offset(0f, yPos),
                end = Offset(width, yPos),
                strokeWidth = 2.dp.toPx()
            )
            drawLine(
                color = this@TickMarksDraw.activeColor,
                start = Offset(activePos, yPos),
                end = Offset(activeEndPos, yPos),
                strokeWidth = 2.dp.toPx()
            )
            // One tick at each end plus one per step
            for (i in 0 until (2 + this@TickMarksDraw.tickCount)) {
                // Spacing is width over tickCount + 1, so width 200 with 3 steps puts ticks at 0,
                // 50, 100, 150 and 200, the same points the Slider snaps to.
                val tickPos = (width - 0f) / (this@TickMarksDraw.tickCount + 1) * i + 0f
                // Ticks run from 4 dp to 8 dp below the track center, so they hang under the line
                // instead of crossing it.
                val tickY1 = yPos + 4.dp.toPx()
                val tickY2 = tickY1 + 4.dp.toPx()
                drawLine(
                    color = this@TickMarksDraw.tickColor,
                    start = Offset(tickPos, tickY1),
                    end = Offset(tickPos, tickY2),
                    strokeWidth = 1.dp.toPx()
                )
            }
        }
    }
}
