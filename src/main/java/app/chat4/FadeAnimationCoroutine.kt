/*
 * Fades an alpha value in to a target, or out to zero.
 */
package app.chat4

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

class FadeAnimationCoroutine(
    private val animateIn: Boolean,
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val targetAlpha: Float
) {
    suspend fun run() {
        if (animateIn) {
            alpha.animateTo(targetAlpha, tween(350, easing = FastOutSlowInEasing))
        } else if (alpha.value > 0f) {
            // Fade-out is skipped once alpha is already zero, and it runs faster (280 ms) than
            // fade-in (350 ms).
            alpha.animateTo(0f, tween(280, easing = FastOutSlowInEasing))
        }
    }
}
