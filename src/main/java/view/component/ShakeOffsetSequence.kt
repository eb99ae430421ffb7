/*
 * Plays a short horizontal shake on the given Animatable. Starting from rest, it steps through
 * offsets that alternate in sign and shrink in size, ending at zero.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal class ShakeOffsetSequence(
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
) {
    suspend fun run() {
        offsetAnimatable.snapTo(0f)
        val values = listOf(14f, -14f, 10f, -10f, 6f, -6f, 0f)
        // Each step takes 40 ms with linear easing and waits for the previous one, so the seven
        // steps take about 280 ms.
        for (value in values) {
            offsetAnimatable.animateTo(
                value,
                animationSpec = tween(durationMillis = 40, easing = LinearEasing),
            )
        }
    }
}
