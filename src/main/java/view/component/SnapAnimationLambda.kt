package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that snaps [animatable] to [targetValue] without animating.
 */
fun snapAnimationLambda(
    animatable: Animatable<Float, AnimationVector1D>,
    targetValue: Float
): suspend CoroutineScope.() -> Unit = {
    animatable.snapTo(targetValue)
}
