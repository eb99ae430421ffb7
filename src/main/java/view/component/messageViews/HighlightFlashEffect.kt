/*
 * Plays a one-shot highlight flash. The alpha jumps to the themed value and springs back to zero,
 * and each frame is copied into two shared float states that other code reads.
 */
package view.component.messageViews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState

suspend fun HighlightFlashEffect(
    highlightAlpha: Animatable<Float, AnimationVector1D>,
    themedHighlightAlpha: Float,
    initialBorderAlpha: Float,
    themedAlphaRef: MutableFloatState,
    borderAlphaRef: MutableFloatState
) {
    highlightAlpha.snapTo(themedHighlightAlpha)
    highlightAlpha.animateTo(
        targetValue = 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        )
    ) {
        themedAlphaRef.floatValue = value
        // The border fades in proportion to the highlight. For example, with initialBorderAlpha
        // 0.5 and a current value of 0.4, the border alpha is 0.2.
        borderAlphaRef.floatValue = initialBorderAlpha * value
    }
    // If the calling coroutine is cancelled mid-animation, animateTo throws, so these resets to
    // zero are skipped.
    themedAlphaRef.floatValue = 0f
    borderAlphaRef.floatValue = 0f
}
