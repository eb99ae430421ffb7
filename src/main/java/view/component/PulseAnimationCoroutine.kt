/*
 * Animates a pulse value one step toward whichever of 0.55 and 0.9 it is nearer, using a stiff
 * spring with no bounce.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class PulseAnimationCoroutine(
    private val pulseAnimatable: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 0.725 is the midpoint, so a value of 0.8 heads to 0.9 and 0.6 heads to 0.55.
        pulseAnimatable.animateTo(
            targetValue =
                if (pulseAnimatable.value >= 0.725f) 0.9f else 0.55f,
            animationSpec =
                spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = 1500.0f,
                ),
        )
    }
}
