/*
 * Draws a voice-message waveform as rounded vertical bars plus a circular scrubber knob.
 * Amplitudes are resampled to however many bars fit the canvas width, averaging bins when there
 * are too many samples and interpolating linearly when there are too few. Each bar is scaled to
 * the loudest displayed value and given a minimum height. Bars whose centre is at or before the
 * progress position take the highlight colour. The knob is drawn last, so it sits over the bars.
 */
package view.component

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.roundToInt

/**
 * Implements the DrawScope function type so an instance can be passed directly as a Canvas onDraw.
 */
class WaveformCanvasDrawer(
    val amplitudes: List<Int>,
    val progress: Float,
    val highlightColor: Color,
    val baseColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val width = size.width
            val height = size.height
            // A zero-sized canvas or no samples draws nothing, not even the knob.
            if (width <= 0f || height <= 0f) return
            if (amplitudes.isEmpty()) return

            val density = scope.density
            val barWidth = 3f * density
            val gap = 2f * density
            val step = barWidth + gap
            // With density 2 the step is 10 px, so a 305 px width gives 30 bars; at least one bar
            // is always drawn.
            val maxBars = (width / step).toInt().coerceAtLeast(1)

            // Resample amplitudes to `maxBars`, averaging each bin when there are more amplitudes than bars
            val displayAmplitudes = when {
                amplitudes.size == maxBars -> amplitudes
                amplitudes.size > maxBars -> {
                    // For 10 samples and 4 bars, binSize is 2.5, giving bins [0,3), [2,5), [5,8)
                    // and [7,10); because starts truncate and ends round, neighbouring bins can
                    // share a sample.
                    val binSize = amplitudes.size.toFloat() / maxBars
                    val downsampled = ArrayList<Int>(maxBars)
                    for (i in 0 until maxBars) {
                        val startIndex = (i * binSize).toInt()
                        val endIndex = ((i + 1) * binSize).roundToInt().coerceAtMost(amplitudes.size)
                        if (endIndex <= startIndex) {
                            downsampled.add(amplitudes[startIndex])
                        } else {
                            val average = amplitudes.subList(startIndex, endIndex).map { it.toDouble() }.average().toInt()
                            downsampled.add(average)
                        }
                    }
                    downsampled
                }
                else -> {
                    // Upsample using linear interpolation
                    val upsampled = ArrayList<Int>(maxBars)
                    for (i in 0 until maxBars) {
                        if (amplitudes.size == 1) {
                            upsampled.add(amplitudes[0])
                        } else {
                            // Reaching here with several samples means maxBars is at least 2, so
                            // the divisor is never zero. For 3 samples and 5 bars the indices are
                            // 0, 0.5, 1, 1.5 and 2. The last one clamps lowerIndex to 1 with
                            // fraction 1, which yields the final sample.
                            val floatIndex = i.toFloat() / (maxBars - 1) * (amplitudes.size - 1)
                            val lowerIndex = floatIndex.toInt().coerceIn(0, amplitudes.lastIndex - 1)
                            val upperIndex = lowerIndex + 1
                            val fraction = floatIndex - lowerIndex
                            upsampled.add(((amplitudes[upperIndex] - amplitudes[lowerIndex]) * fraction + amplitudes[lowerIndex].toFloat()).roundToInt())
                        }
                    }
                    upsampled
                }
            }

            // Heights are scaled to the largest displayed amplitude, floored at 1 so the division
            // never divides by zero.
            val maxAmp = (displayAmplitudes.maxOrNull() ?: 1).coerceAtLeast(1)
            val progressX = width * progress
            // Quiet bars never shrink below a quarter of the height or 4 dp, whichever is larger.
            val minBarHeight = (height * 0.25f).coerceAtLeast(4f * density)

            displayAmplitudes.forEachIndexed { index, amp ->
                val left = index * step
                var barHeight = (amp / maxAmp.toFloat()) * height
                if (barHeight < minBarHeight) barHeight = minBarHeight
                val top = (height - barHeight) / 2f
                // A bar counts as played once its horizontal centre is at or left of the progress
                // position.
                val isReached = left + barWidth / 2f <= progressX
                
                val color = if (isReached) highlightColor else baseColor
                
                drawRoundRect(
                    color = color,
                    topLeft = Offset(left, top),
                    size = Size(barWidth, barHeight),
                    cornerRadius = CornerRadius(barWidth * 0.5f, barWidth * 0.5f)
                )
            }
            
            // Draw the scrubber knob
            val knobRadius = 5f * density
            // The knob stays inside the edges when the canvas is at least 2 * knobRadius (10 dp)
            // wide; on a narrower canvas it sits at one radius.
            val knobX = progressX.coerceIn(knobRadius, (width - knobRadius).coerceAtLeast(knobRadius))
            drawCircle(
                color = highlightColor,
                radius = knobRadius,
                center = Offset(knobX, height / 2f)
            )
        }
    }
}
