/*
 * Draws a row of rounded vertical bars and a position circle onto a DrawScope. Because the class
 * is a function object, it can be passed wherever a DrawScope lambda is expected. Each call
 * resamples values to the number of bars that fit the width and scales heights against the largest
 * value. Bars left of the fillFraction point use the active color.
 */
package view.component

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.roundToInt

/**
 * fillFraction is multiplied by the width to get the threshold and isn't clamped. Above 1 every
 * bar is active, below 0 none is, and only the marker position is clamped.
 */
class ValueBarsDrawer(
    val values: List<Int>,
    val fillFraction: Float,
    val activeColor: Color,
    val inactiveColor: Color
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val containerWidth = scope.size.width
        val containerHeight = scope.size.height
        // A zero-sized container or empty values draws nothing, not even the marker.
        if (containerWidth <= 0f || containerHeight <= 0f) return
        if (values.isEmpty()) return

        // Bar dimensions
        val barWidth = 3f * scope.density
        val gap = 2f * scope.density
        val barStep = barWidth + gap

        // Number of bars that fit within the container width.
        val maxBars = (containerWidth / barStep).toInt().coerceAtLeast(1)
        val displayValues: List<Int> = if (values.size == maxBars) {
            values
        } else if (values.size > maxBars) {
            // More source values than bars: average each bucket.
            val ratio = values.size.toFloat() / maxBars
            (0 until maxBars).map { i ->
                val start = (i * ratio).toInt()
                // For 25 values into 10 bars the ratio is 2.5. Bar 0 averages indices 0 to 2 and
                // bar 1 averages indices 2 to 4, so neighbouring buckets can share a value.
                val end = ((i + 1) * ratio).roundToInt().coerceAtMost(values.size)
                if (end <= start) {
                    values[start]
                } else {
                    val slice = values.subList(start, end)
                    // The sum is taken as Double so large Ints can't overflow, and the average is
                    // truncated to Int.
                    slice.sumOf { it.toDouble() }.div(slice.size).toInt()
                }
            }
        } else {
            // Fewer source values than bars: linear interpolation between neighbours.
            (0 until maxBars).map { i ->
                if (values.size == 1) {
                    // A single value is repeated, which avoids the lastIndex - 1 of -1 below.
                    values[0]
                } else {
                    // Here maxBars exceeds values.size of at least 2, so the divisor is never
                    // zero. With 3 values and 5 bars, bar 2 maps to position 1.0.
                    val exactPos = i.toFloat() / (maxBars - 1) * (values.size - 1)
                    // The index is capped at lastIndex - 1 so idx + 1 stays in range. The last bar
                    // gets idx 1 and t 1, which yields values[2].
                    val idx = exactPos.toInt().coerceIn(0, values.lastIndex - 1)
                    val t = exactPos - idx
                    (values[idx] + (values[idx + 1] - values[idx]) * t).roundToInt()
                }
            }
        }

        // If the largest value is below 1, the divisor becomes 1, so all-zero input can't divide
        // by zero.
        val maxValue = displayValues.maxOrNull()?.takeIf { it >= 1 } ?: 1
        // The floor is the larger of 4dp and a quarter of the height, e.g. 10px in a 40px-high
        // container.
        val minBarHeight = (4f * scope.density).coerceAtLeast(containerHeight * 0.25f)
        val cornerPx = barWidth * 0.5f
        val activeThresholdX = containerWidth * fillFraction

        // Bars are vertically centered; bars whose center lies left of the
        // fill threshold use the active color.
        displayValues.forEachIndexed { i, value ->
            val startX = i * barStep
            val rawHeight = (value.toFloat() / maxValue) * containerHeight
            val barHeight = rawHeight.coerceAtLeast(minBarHeight)
            val barTopY = (containerHeight - barHeight) / 2f
            // The bar's center decides its color. A bar at 20px that is 6px wide is active when
            // the threshold is at least 23px.
            val barColor = if (startX + barWidth / 2f <= activeThresholdX) activeColor else inactiveColor
            scope.drawRoundRect(
                color = barColor,
                topLeft = Offset(startX, barTopY),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(cornerPx)
            )
        }

        // Position marker at the fill threshold, kept inside the container.
        val circleRadius = 5f * scope.density
        // The clamp keeps the whole circle inside the edges when it fits, e.g. fillFraction 0 puts
        // the center at one radius.
        val circleX = activeThresholdX.coerceIn(
            circleRadius,
            (containerWidth - circleRadius).coerceAtLeast(circleRadius)
        )
        scope.drawCircle(
            color = activeColor,
            radius = circleRadius,
            center = Offset(
                x = circleX,
                y = containerHeight / 2f
            )
        )
    }
}
