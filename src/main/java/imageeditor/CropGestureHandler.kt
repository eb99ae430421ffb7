/*
 * Handles one press-and-drag on the crop overlay: it decides which crop handle the touch hit, then
 * feeds the drag deltas into the normalized rect state.
 */
package imageeditor

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

suspend fun AwaitPointerEventScope.handleCropGesture(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    touchSlop: Float,
    rectState: MutableState<NormalizedRect>,
    handleSize: Float
) {
    val down = awaitFirstDown()
    val pos = down.position

    val currentRect = rectState.value.toRect(left, top, right, bottom)
    val x = pos.x
    val y = pos.y

    // For example, with rect left 100, top 100 and touchSlop 20, a press at (110, 95) is both
    // nearLeft and nearTop.
    val nearLeft = abs(x - currentRect.left) < touchSlop
    val nearRight = abs(x - currentRect.right) < touchSlop
    val nearTop = abs(y - currentRect.top) < touchSlop
    val nearBottom = abs(y - currentRect.bottom) < touchSlop
    val inHRange = x in (currentRect.left - touchSlop)..(currentRect.right + touchSlop)
    val inVRange = y in (currentRect.top - touchSlop)..(currentRect.bottom + touchSlop)

    // Corners are tested before edges, so a press near two edges picks the corner. An edge needs
    // the touch inside the slop-extended span of the other axis, and a touch inside the rect moves
    // it.
    val cropHandle = when {
        nearLeft && nearTop -> CropHandle.TopLeft
        nearRight && nearTop -> CropHandle.TopRight
        nearLeft && nearBottom -> CropHandle.BottomLeft
        nearRight && nearBottom -> CropHandle.BottomRight
        nearLeft && inVRange -> CropHandle.Left
        nearRight && inVRange -> CropHandle.Right
        nearTop && inHRange -> CropHandle.Top
        nearBottom && inHRange -> CropHandle.Bottom
        currentRect.contains(pos) -> CropHandle.Move
        else -> null
    }

    // When no handle is hit, the down is left unconsumed so other handlers can use it. Each call
    // handles only one gesture.
    if (cropHandle != null) {
        down.consume()
        drag(down.id) {
            rectState.value = rectState.value.dragHandle(cropHandle, it.positionChange(), right, bottom, handleSize)
        }
    }
}
