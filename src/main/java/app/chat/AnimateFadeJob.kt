/*
 * Fades the given animatable linearly from 1 to 0 over three seconds, doing nothing when disabled.
 */
package app.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal class AnimateFadeJob(
    private val enabled: Boolean,
    private val animatable: Animatable<Float, AnimationVector1D>,
) {

    suspend fun execute() {
        if (!enabled) return
        // Snapping first makes every run start from 1, even if an earlier fade stopped lower.
        animatable.snapTo(1f)
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = tween(durationMillis = 3000, easing = LinearEasing)
        )
    }
}
