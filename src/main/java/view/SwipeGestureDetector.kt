/*
 * Recognises at most one horizontal swipe per call. It tracks the first pointer down until that
 * pointer is released. Once the drag passes touch slop, it decides whether the drag is horizontal.
 * It then reports a signed direction to one of two callbacks, picked by where the press began.
 */
package view

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange

suspend fun PointerInputScope.detectSwipes(
    swipeThreshold: Float,
    reverseDirection: Boolean,
    onSwipeFromLeft: (Int) -> Unit,
    onSwipeFromRight: (Int) -> Unit,
) {
    awaitPointerEventScope {
        val down = awaitFirstDown(requireUnconsumed = false)
        // True for a press in the left half of the area, whatever its y position; this alone
        // selects onSwipeFromLeft over onSwipeFromRight.
        val fromLeftEdge = down.position.x < size.width / 2f
        var deltaX = 0f
        var deltaY = 0f
        var decided: Boolean? = null
        while (true) {
            val event = awaitPointerEvent()
            val change = event.changes.firstOrNull { it.id == down.id } ?: break
            if (!change.pressed) break
            val delta = change.positionChange()
            deltaX += delta.x
            deltaY += delta.y

            if (decided == null) {
                val slop = viewConfiguration.touchSlop
                if (kotlin.math.abs(deltaX) > slop || kotlin.math.abs(deltaY) > slop) {
                    // The drag counts as horizontal when |dx| is at least 1.5 times |dy|: dx 30
                    // with dy 15 qualifies, while dx 20 with dy 15 does not and ends tracking with
                    // no callback.
                    decided = kotlin.math.abs(deltaX) >= kotlin.math.abs(deltaY) * 1.5f ||
                        kotlin.math.abs(deltaX) / 3f > kotlin.math.abs(deltaY)
                    if (decided == false) break
                }
            }
            if (decided == true) change.consume()
        }

        if (decided != true) return@awaitPointerEventScope
        var dir = when {
            // A leftward drag reaching the threshold gives 1 and a rightward one gives -1: with
            // threshold 100, dx -150 gives 1, or -1 when reversed, while dx 60 gives 0 and no
            // callback fires.
            deltaX <= -swipeThreshold -> 1
            deltaX >= swipeThreshold -> -1
            else -> 0
        }
        if (reverseDirection) dir = -dir
        if (dir == 0) return@awaitPointerEventScope
        if (fromLeftEdge) onSwipeFromLeft(dir) else onSwipeFromRight(dir)
    }
}
