/*
 * Handles one left-swipe gesture: resets any running spring-back, waits for a touch, decides past
 * the touch slop whether it is a leftward horizontal drag, then drives the shared offset and
 * progress until release, firing the collapse callback when far enough and launching a stored
 * spring-back.
 */
package view.component.messageViews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Suspend function: awaits a leftward horizontal drag, updates offset/progress while dragging, calls
 * [onCollapsed] when released past the threshold and then springs back.
 */
internal suspend fun AwaitPointerEventScope.SwipeDragGesture(
    gestureJob: Array<Job?>,
    swipeThreshold: Float,
    maxAnchoredDismissDrag: Float,
    coroutineScope: CoroutineScope,
    offsetState: MutableFloatState,
    progressState: MutableFloatState,
    onCollapsed: State<() -> Unit>,
    animatable: Animatable<Float, AnimationVector1D>
) {
    // Stops the previous spring-back so it cannot overwrite the fresh zero values.
    gestureJob[0]?.cancel()
    gestureJob[0] = null
    offsetState.floatValue = 0f
    progressState.floatValue = 0f

    // Counts the touch even when a child already consumed it.
    val down = awaitFirstDown(requireUnconsumed = false)

    var isDragging = false
    var accumulatedDx = 0f
    var accumulatedDy = 0f

    var event = awaitPointerEvent()
    while (true) {
        val dragChange = event.changes.firstOrNull { it.id == down.id }
        // Only the first pointer is followed; lifting it or losing it ends the loop.
        if (dragChange == null || !dragChange.pressed) break
        val positionChange = dragChange.positionChange()
        accumulatedDx += positionChange.x
        accumulatedDy += positionChange.y

        if (!isDragging) {
            if (abs(accumulatedDx) > viewConfiguration.touchSlop ||
                abs(accumulatedDy) > viewConfiguration.touchSlop
            ) {
                // Only a mainly horizontal movement to the left starts the drag
                if (abs(accumulatedDy) < abs(accumulatedDx) && accumulatedDx <= 0f) {
                    isDragging = true
                } else {
                    // Vertical or rightward motion ends the loop without consuming, leaving the
                    // events to other handlers.
                    break
                }
            } else {
                event = awaitPointerEvent()
                continue
            }
        }

        if (isDragging) {
            dragChange.consume()
            // E.g. with swipeThreshold 100, a total dx of -150 is held at -100.
            val clampedOffset = accumulatedDx.coerceIn(-swipeThreshold, 0f)
            offsetState.floatValue = clampedOffset
            // E.g. offset -100 with maxAnchoredDismissDrag 80 gives 1.25, capped at 1.2; a zero
            // maximum skips the division.
            progressState.floatValue =
                if (maxAnchoredDismissDrag == 0f) 0f else (-clampedOffset / maxAnchoredDismissDrag).coerceIn(
                    0f,
                    1.2f
                )
        }
        event = awaitPointerEvent()
    }

    if (isDragging) {
        val startOffset = offsetState.floatValue
        // E.g. with maxAnchoredDismissDrag 80, a release at -80 or further collapses; -60 only
        // springs back.
        if (startOffset <= -maxAnchoredDismissDrag) {
            onCollapsed.value()
        }
        gestureJob[0] = coroutineScope.launch {
            SpringBackAnimation(
                animatable = animatable,
                startValue = startOffset,
                targetValue = maxAnchoredDismissDrag,
                offsetState = offsetState,
                progressState = progressState
            )
        }
    }
}
