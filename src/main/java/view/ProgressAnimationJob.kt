/*
 * When animate is true, this runs a one-second linear countdown on the given Animatable; when
 * false, it does nothing.
 */
package view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal fun progressAnimationJob(
    animate: Boolean, progress: Animatable<Float, AnimationVector1D>
): suspend () -> Unit = {
    if (animate) {
        // Snapping to 1 first makes each run start from full even after an earlier partial run;
        // with linear easing, the value is 0.5 at 500 ms.
        progress.snapTo(1f)
        progress.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 1000,
                easing = LinearEasing
            )
        )
    }
}
