/*
 * Builds a suspend block that drives a fade-and-slide by stepping one progress value. On every
 * frame it writes the derived value, the offset and the running flag into states the caller owns.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import kotlinx.coroutines.CoroutineScope

/**
 * Effect body that runs a 220 ms animation from 0 to 1 and applies every frame to the given states.
 */
internal fun scrimFadeIn(
    startValue: Float,
    endValue: Float,
    startOffset: Offset,
    endOffset: Offset?,
    animatedValue: MutableFloatState,
    animatedOffset: MutableState<Offset>,
    isAnimating: MutableState<Boolean>,
    maxValue: State<Float>
): suspend CoroutineScope.() -> Unit = {
    Animatable(0f).animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 220)) {
        // Linear interpolation capped by maxValue, which is read on every frame. For example,
        // start 0, end 0.6 and max 0.4 give 0.3 at progress 0.5, and 0.4 instead of 0.6 at the
        // end.
        animatedValue.floatValue = (startValue + (endValue - startValue) * value).coerceAtMost(maxValue.value)
        // A null endOffset slides toward Offset.Zero.
        animatedOffset.value = lerp(startOffset, endOffset ?: Offset.Zero, value)
        // Turns false only on the last frame, when progress reaches 1.
        isAnimating.value = value < 1f
    }
}
