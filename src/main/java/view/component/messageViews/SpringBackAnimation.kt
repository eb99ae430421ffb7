/*
 * Runs the release animation of a swipe, moving the animatable from where the finger let go back
 * to zero and clearing the shared states afterward.
 */
package view.component.messageViews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState

/**
 * Suspend function: snaps to [startValue], animates offset back to zero with spring, updates drag/progress state
 * while running and resets both when done.
 */
internal suspend fun SpringBackAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    startValue: Float,
    targetValue: Float,
    offsetState: MutableFloatState,
    progressState: MutableFloatState
) {
    // Snapping first makes the spring start from the release offset instead of the animatable's
    // last value.
    animatable.snapTo(startValue)
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        block = AnimationProgressUpdater(targetValue, offsetState, progressState)
    )
    // Cancellation makes animateTo throw, so these resets run only after a finished animation.
    offsetState.floatValue = 0f
    progressState.floatValue = 0f
}
