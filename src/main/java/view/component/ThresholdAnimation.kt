/*
 * Snaps a progress value toward one of two resting points with a non-bouncy spring. A value of
 * 0.725 or more shows the return destination and settles at 0.9. A lower value hides it, unless
 * manual settling is in progress, and settles at 0.55. For example, 0.8 goes to 0.9 and 0.6 goes
 * to 0.55.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ThresholdAnimation(
    progress: Animatable<Float, *>,
    manualSettlingInProgress: Boolean,
    returnDestinationVisible: MutableState<Boolean>
) {
    val thresholdProgress = 0.725f
    val snappedProgress = progress.value.toFloat() >= thresholdProgress
    if (snappedProgress) {
        returnDestinationVisible.value = true
    } else if (!manualSettlingInProgress) {
        returnDestinationVisible.value = false
    }
    progress.animateTo(
        targetValue = if (snappedProgress) 0.9f else 0.55f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioNoBouncy,
            stiffness = Spring.StiffnessMedium
        )
    )
}
