/*
 * Suspends while alpha fades to finalAlpha over 350 ms when visible, or to zero over 280 ms when
 * hidden.
 */
package app.groupchat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

private suspend fun visibilityAnimation(
    visible: Boolean,
    alpha: Animatable<Float, AnimationVector1D>,
    finalAlpha: Float
) {
    if (visible) {
        alpha.animateTo(finalAlpha, tween(350, easing = FastOutSlowInEasing))
    } else if (alpha.value > 0f) {
        // Reached only while alpha is above zero, so hiding an already invisible value starts no
        // animation.
        alpha.animateTo(0f, tween(280, easing = FastOutSlowInEasing))
    }
}
