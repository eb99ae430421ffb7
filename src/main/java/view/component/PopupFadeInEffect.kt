/*
 * Runs the popup's opening animation as a suspend call. A single Animatable value goes from 0 to 1
 * over 220 ms. On every frame, ExpandAnimationListener receives that value along with the start
 * point, origin size, offset, and the shared alpha, content, size and position states.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

class PopupFadeInEffect(
    private val startX: Float,
    private val startY: Float,
    private val originSize: Long,
    private val offset: Offset?,
    private val alphaState: MutableFloatState,
    private val contentState: MutableState<Boolean>,
    private val sizeState: MutableState<IntSize>,
    private val positionState: State<Offset>
){
    /**
     * Suspends until the tween finishes. If the calling coroutine is cancelled, the animation
     * stops and the cancellation propagates to the caller.
     */
    suspend operator fun invoke() {
        Animatable(0f).let {
            val expandTarget = 1f
            val expandSpec = tween<Float>(220)
            it.animateTo(
                expandTarget, expandSpec,
                block = ExpandAnimationListener(
                    startX, startY, originSize, offset,
                    alphaState,
                    contentState, sizeState,
                    positionState
                )
            )
        }
    }
}
