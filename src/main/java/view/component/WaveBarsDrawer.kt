/*
 * Draws an audio waveform as rounded 3.5px bars spaced 6.5px apart. When visible, the newest
 * samples run leftward from the right edge, shifted by levelState. Otherwise items are resampled
 * to fit the width. Bars up to the fraction from levelProvider are drawn in full colour and the
 * rest at 22% alpha.
 */
package view.component

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect

class WaveBarsDrawer(
    private val visible: Boolean,
    private val items: List<Float>,
    private val levelProvider: () -> Float,
    private val barColor: Color,
    private val levelState: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val w = scope.size.width
        val h = scope.size.height
        // This is how many bars fit the width; for example, a width of 130 gives 20 bars. It is
        // never below 1.
        val targetCount = (w / 6.5f).toInt().coerceAtLeast(1)
        val barW = 3.5f
        val gap = barW + 3.0f
        val corner = CornerRadius(barW, barW)
        if (visible) {
            // Newest samples are laid out from the right edge, shifted by the scroll offset
            items.takeLast(targetCount).asReversed().forEachIndexed { i, amp ->
                val left = levelState.value + (w - i * gap - barW)
                // Bars entirely outside the canvas are skipped.
                if (left < -gap || left > w) return@forEachIndexed
                // The amplitude is scaled by 1.35 and clamped to between 5 and h; for example, an
                // amp of 0.5 with h = 40 gives 27.
                val barH = (amp * 1.35f * h).coerceIn(5f, h)
                val top = (h - barH) / 2
                scope.drawRoundRect(barColor, Offset(left, top), Size(barW, barH), corner)
            }
            return
        }
        val downsampled = when {
            items.isEmpty() -> List(targetCount) { 0.12f }
            items.size == targetCount -> items
            // Extra samples are max-pooled into buckets of at least one sample each; for example,
            // 50 samples over 20 bars puts samples 0 and 1 in bar 0.
            items.size > targetCount -> List(targetCount) { i ->
                val start = i * items.size / targetCount
                val end = ((i + 1) * items.size / targetCount)
                    .let { e -> if (e < start + 1) start + 1 else e }
                items.subList(start, end).fold(0f) { acc, v -> maxOf(acc, v) }
            }
            else -> List(targetCount) { i ->
                val posF = i.toFloat() / (targetCount - 1).coerceAtLeast(1) * (items.size - 1)
                val base = posF.toInt().coerceIn(0, items.size - 1)
                val frac = posF - base
                val next = (base + 1).coerceAtMost(items.size - 1)
                items[base] + (items[next] - items[base]) * frac
            }
        }
        // The trailing 3px gap is dropped, so 20 bars span 127px.
        val totalWidth = (downsampled.size * gap - 3.0f).coerceAtLeast(barW)
        val playedWidth = levelProvider().coerceIn(0f, 1f) * totalWidth
        val unplayed = barColor.copy(alpha = 0.22f)
        downsampled.forEachIndexed { i, amp ->
            val left = i * gap
            val barH = (amp * 1.35f * h).coerceIn(5f, h)
            val top = (h - barH) / 2
            val size = Size(barW, barH)
            // Fraction of this bar that lies inside the played region
            val tLeft = ((playedWidth - left) / barW).coerceIn(0f, 1f)
            // The faded bar is drawn underneath whenever the bar is not fully played.
            if (tLeft < 1f) scope.drawRoundRect(unplayed, Offset(left, top), size, corner)
            if (tLeft > 0f) {
                // The clip limits the full-colour bar to its played part.
                scope.clipRect(left, 0f, tLeft * barW + left, h, ClipOp.Intersect) {
                    drawRoundRect(barColor, Offset(left, top), size, corner)
                }
            }
        }
    }
}
