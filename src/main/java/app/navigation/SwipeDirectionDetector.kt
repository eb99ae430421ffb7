/*
 * Tracks one pointer from press to release. Once the drag passes touch slop, it locks the gesture
 * as horizontal or vertical. At release, it reports a direction from the total horizontal drag.
 */
package app.navigation

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

/**
 * Detects a horizontal swipe. Reports 1 for a drag to the left and -1 for a drag to the right
 * once it passes [threshold]; [invertDirection] flips the sign.
 * Slight diagonal drags count as long as horizontal motion is dominant.
 */
suspend fun AwaitPointerEventScope.SwipeDirectionDetector(
    threshold: Float,
    invertDirection: Boolean,
    onSwipe: (Int) -> Unit,
) {
    // Accepting an already-consumed down lets this start even when a child handled the press.
    val down = awaitFirstDown(requireUnconsumed = false)
    var totalDragX = 0f
    var totalDragY = 0f
    var committed: Boolean? = null // null=undecided, true=horizontal, false=vertical gesture

    do {
        val event = awaitPointerEvent()
        val dragEvent = event.changes.firstOrNull { it.id == down.id }
        // Lifting the finger or losing that pointer ends the gesture.
        if (dragEvent == null || !dragEvent.pressed) break

        val delta = dragEvent.positionChange()
        totalDragX += delta.x
        totalDragY += delta.y

        if (committed == null) {
            val slop = viewConfiguration.touchSlop
            if (abs(totalDragX) > slop || abs(totalDragY) > slop) {
                // This is judged on running totals, not on one delta: 30 px across and 15 px down
                // counts as horizontal, since 30 >= 22.5.
                val isHorizontal = abs(totalDragX) >= abs(totalDragY) * 1.5f ||
                    abs(totalDragX) / 3 > abs(totalDragY)
                committed = isHorizontal
                if (!isHorizontal) {
                    // A vertical gesture stops here without consuming anything and never calls
                    // onSwipe.
                    break
                }
            }
        }

        if (committed == true) {
            // Consuming the event keeps parent scrollers from also moving during a horizontal
            // swipe.
            dragEvent.consume()
        }
    } while (true)

    if (committed == true) {
        // With a threshold of 100, a total of -150 gives 1, +150 gives -1, and 50 gives 0 with no
        // callback.
        val direction = when {
            totalDragX <= -threshold -> 1
            totalDragX >= threshold -> -1
            else -> 0
        }
        val finalDirection = if (invertDirection) -direction else direction
        if (finalDirection != 0) {
            onSwipe(finalDirection)
        }
    }
}
