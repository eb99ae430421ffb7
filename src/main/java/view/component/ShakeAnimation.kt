/*
 * Shakes a value by snapping it to 0 and then stepping through offsets of shrinking size: ±14,
 * ±10, ±6, then back to 0. Each step is linear over 40 ms, about 280 ms in all.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal suspend fun ShakeAnimation(animatable: Animatable<Float, *>) {
    animatable.snapTo(0f)
    val offsets = listOf(14f, -14f, 10f, -10f, 6f, -6f, 0f)
    for (offset in offsets) {
        animatable.animateTo(offset, tween(durationMillis = 40, easing = LinearEasing))
    }
}
