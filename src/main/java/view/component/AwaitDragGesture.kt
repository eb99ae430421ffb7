/*
 * Reads one pointer gesture and turns it into a swipe-back when it is a rightward drag that begins
 * near the left edge. The press cancels any settle job held in hoverJobs[0] and resets the shared
 * flags. Movement past touch slop then decides once whether the drag starts, and after that the
 * offset follows the finger. On release the code chooses to cancel or commit and launches
 * DragSettleCoroutine in scope. It stores that job back into hoverJobs[0] so the next press can
 * interrupt it.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.BackStackEntryResolver
import kotlin.math.abs

/**
 * Tracks a rightward horizontal drag that starts left of [activationMaxFraction], mirrors it
 * into [offsetAnimatable] and, on release, launches the settle animation.
 *
 * Handles velocity tracking, drag settlement, and cancellation.
 */
internal suspend fun AwaitPointerEventScope.AwaitDragGesture(
    activationMaxFraction: Float,
    widthFloat: Float,
    thresholdFraction: Float,
    scope: CoroutineScope,
    hoverJobs: Array<Job?>,
    offsetAnimatable: MutableFloatState,
    isDragging: MutableState<Boolean>,
    isCommitted: MutableState<Boolean?>,
    animatable: Animatable<Float, AnimationVector1D>,
    onFillSnapshot: BackStackEntryResolver,
    snapshotRef: State<Unit?>
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    // A press whose x exceeds activationMaxFraction returns before any shared state is touched.
    if (down.position.x > activationMaxFraction) return  // outside edge zone — ignore

    // The slot is cleared before the old settle job is cancelled, so a new press always interrupts
    // a running settle animation first.
    val previousJob = hoverJobs[0]
    hoverJobs[0] = null
    previousJob?.cancel()
    SwipeBackContainer.resetSwipeState(offsetAnimatable, isDragging, isCommitted)

    val velocityTracker = androidx.compose.ui.input.pointer.util.VelocityTracker()

    fun addVelocity(change: androidx.compose.ui.input.pointer.PointerInputChange) {
        velocityTracker.addPosition(change.uptimeMillis, change.position)
    }

    addVelocity(down)

    // The value is null while undecided, true once accepted as a rightward drag, and false when
    // rejected.
    var dragStarted: Boolean? = null
    var accumulatedDx = 0f
    var accumulatedDy = 0f

    try {
        while (true) {
            val event = awaitPointerEvent()
            // If the tracked pointer is missing from the event, or is lifted, the loop ends and
            // release handling follows.
            val change = event.changes.firstOrNull { it.id == down.id } ?: break

            addVelocity(change)

            if (!change.pressed) break

            val delta = change.positionChange()
            accumulatedDx += delta.x
            accumulatedDy += delta.y

            if (dragStarted == null) {
                val threshold = viewConfiguration.touchSlop
                // With dx=12 and dy=6, 12 ≥ 9 and dx > 0, so the drag starts. With dx=12 and
                // dy=10, both ratios fail, so the gesture is abandoned.
                if (abs(accumulatedDx) > threshold || abs(accumulatedDy) > threshold) {
                    if ((abs(accumulatedDx) >= abs(accumulatedDy) * 1.5f ||
                                abs(accumulatedDx) / 3f > abs(accumulatedDy)) && accumulatedDx > 0f
                    ) {
                        dragStarted = true
                        SwipeBackContainer.setFlag(isDragging, true)
                        isCommitted.value = true
                        ConfirmDialogState.dialogShowing = true
                        ConfirmDialogState.actionPending = true
                        ConfirmDialogState.dismissing = true
                        ConfirmDialogState.updateVisibleState()
                        ConfirmDialogState.updateActiveState()
                    } else {
                        dragStarted = false
                        break
                    }
                }
            }

            // Once the drag has started, events are consumed so that other handlers ignore them.
            // The offset is clamped to 0..widthFloat.
            if (dragStarted == true) {
                change.consume()
                offsetAnimatable.floatValue = accumulatedDx.coerceIn(0f, widthFloat)
            }
        }
    } catch (e: CancellationException) {
        // A cancelled gesture resets the swipe state instead of propagating.
        SwipeBackContainer.resetSwipeState(offsetAnimatable, isDragging, isCommitted)
        return
    }

    // This covers a gesture that ended before slop, was rejected, or lost its pointer. No settle
    // job is launched.
    if (dragStarted != true) {
        SwipeBackContainer.resetSwipeState(offsetAnimatable, isDragging, isCommitted)
        return
    }

    val dx = offsetAnimatable.floatValue
    val velocity = velocityTracker.calculateVelocity()
    val velocityX = velocity.x
    val velocityY = velocity.y

    // The reduced rule cancels when vx ≤ -1000, or when dx is below the threshold without a
    // horizontal fling of at least 1200. With a threshold of 300, dx=200, vx=1500 and vy=100
    // commits, and dx=400 with vx=-1200 cancels.
    val shouldCancel = velocityX <= -1000f ||
            !(dx >= thresholdFraction) &&
            !(velocityX >= 1200f && abs(velocityX) > abs(velocityY)) &&
            (dx < thresholdFraction && (velocityX < 3500f || abs(velocityX) < abs(velocityY)) || dx < thresholdFraction)

    isCommitted.value = true

    val dragJob = scope.launch {
        DragSettleCoroutine(
            animatable,
            dx,
            shouldCancel,
            widthFloat,
            velocityX,
            onFillSnapshot,
            offsetAnimatable,
            snapshotRef,
            isDragging,
            isCommitted
        )
    }
    // The job is kept so that the next press can cancel it.
    hoverJobs[0] = dragJob
}
