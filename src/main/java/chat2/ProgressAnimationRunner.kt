/*
 * Drives progress from 1 down to 0 over three seconds at constant speed, doing nothing when
 * disabled; snapTo restarts from full even after a partial run.
 */
package chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

class ProgressAnimationRunner(
    private val enabled: Boolean,
    private val progress: Animatable<Float, *>
) {
    suspend fun run() {
        if (!enabled) return

        progress.snapTo(1f)
        progress.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 3_000,
                easing = LinearEasing
            )
        )
    }
}
