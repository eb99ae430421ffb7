/*
 * Animates a scale value with a critically damped spring, to 0.9 while pressed and to 0.55
 * otherwise, suspending until done.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun SwipeBackScaleAnimation(pressed: Boolean, scale: Animatable<Float, AnimationVector1D>) {
    if (pressed) scale.animateTo(0.9f, spring(dampingRatio = 1f, stiffness = 400f))
    else scale.animateTo(0.55f, spring(dampingRatio = 1f, stiffness = 400f))
}
