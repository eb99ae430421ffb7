/*
 * Animates a scale value with a non-bouncing spring of stiffness 400, toward 0.9 while pressed and
 * toward 0.55 once released, suspending until the animation ends or is cancelled.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

internal suspend fun PressScaleAnimation(isPressed: Boolean, scale: Animatable<Float, *>) {
    if (isPressed) {
        scale.animateTo(0.9f, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 400f))
    } else {
        scale.animateTo(0.55f, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 400f))
    }
}
