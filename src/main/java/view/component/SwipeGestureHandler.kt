/*
 * Installs the swipe-back pointer handler. It derives the usable width and the commit threshold
 * from the layout size, then runs AwaitDragGesture once per gesture. All the state it receives is
 * shared with that function and with the settle coroutine.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import navigation.BackStackEntryResolver

class SwipeGestureHandler(
    private val enabled: Boolean,
    private val activationMaxFraction: Float,
    private val scope: CoroutineScope,
    private val hoverJobs: Array<Job?>,
    private val offsetAnimatable: MutableFloatState,
    private val isDragging: MutableState<Boolean>,
    private val isCommitted: MutableState<Boolean?>,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val onFillSnapshot: BackStackEntryResolver,
    private val snapshotRef: State<Unit?>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(pointerInputScope: PointerInputScope): Unit = with(pointerInputScope) {
        // When the handler is disabled, invoke returns at once and no pointer events are read.
        if (enabled) {
            // The width is read once per invocation and clamped to at least 1. A width of 0 gives
            // a threshold of about 0.33, and a width of 900 gives 300.
            val widthFloat = size.width.toFloat()
            val thresholdFraction = 0.33333334f
            val safeWidth = if (widthFloat < 1f) 1f else widthFloat
            // awaitEachGesture repeats the block for every new press until the pointer input is
            // cancelled.
            awaitEachGesture {
                AwaitDragGesture(
                    activationMaxFraction,
                    safeWidth,
                    safeWidth * thresholdFraction,
                    scope,
                    hoverJobs,
                    offsetAnimatable,
                    isDragging,
                    isCommitted,
                    animatable,
                    onFillSnapshot,
                    snapshotRef
                )
            }
        }
    }
}
