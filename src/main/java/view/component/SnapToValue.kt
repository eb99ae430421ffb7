/*
 * Jumps the animatable straight to targetValue, cancelling any running animation, without
 * animating.
 */
package view.component

import androidx.compose.animation.core.Animatable

internal suspend fun SnapToValue(animatable: Animatable<Float, *>, targetValue: Float) {
    animatable.snapTo(targetValue)
}
