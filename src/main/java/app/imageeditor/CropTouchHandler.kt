package app.imageeditor

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.math.abs

/**
 * Detects whether a touch-down lands on one of the crop box's resize handles (a corner or an
 * edge) or inside the box (to move it), then drives a [RectDragHandler] for the
 * drag's duration. Touches landing outside the box (but not on a corner/edge) are ignored.
 */
internal class CropTouchHandler(
    private val boxWidth: Float,
    private val boxHeight: Float,
    private val cropWidth: Float,
    private val cropHeight: Float,
    private val touchSlop: Float,
    private val cropState: MutableState<NormalizedRect>,
    private val minSize: Float,
) {
    suspend fun AwaitPointerEventScope.invoke() {
        val down = awaitFirstDown()
        val touch = down.position
        val cropRect = cropState.value.toRect(boxWidth, boxHeight, cropWidth, cropHeight)
        // Each test is a strict distance check on both sides of the line, so the grab band is 2 ×
        // touchSlop wide.
        val nearLeft = abs(touch.x - cropRect.left) < touchSlop
        val nearRight = abs(touch.x - cropRect.right) < touchSlop
        val nearTop = abs(touch.y - cropRect.top) < touchSlop
        val nearBottom = abs(touch.y - cropRect.bottom) < touchSlop
        val withinHorizontalSpan = touch.x in (cropRect.left - touchSlop)..(cropRect.right + touchSlop)
        val withinVerticalSpan = touch.y in (cropRect.top - touchSlop)..(cropRect.bottom + touchSlop)

        // Order matters: corners are tested before edges, so a touch near two sides resizes the
        // corner; edges come before Move, so a touch just inside an edge resizes instead of
        // moving.
        val handle = when {
            nearLeft && nearTop -> CropHandle.TopLeft
            nearRight && nearTop -> CropHandle.TopRight
            nearLeft && nearBottom -> CropHandle.BottomLeft
            nearRight && nearBottom -> CropHandle.BottomRight
            nearLeft && withinVerticalSpan -> CropHandle.Left
            nearRight && withinVerticalSpan -> CropHandle.Right
            nearTop && withinHorizontalSpan -> CropHandle.Top
            nearBottom && withinHorizontalSpan -> CropHandle.Bottom
            cropRect.contains(touch) -> CropHandle.Move
            else -> null
        }

        // Touches matching no handle stay unconsumed, so other pointer handlers still receive
        // them.
        if (handle != null) {
            down.consume()
            drag(down.id, RectDragHandler(handle, cropWidth, cropHeight, minSize, cropState))
        }
    }
}
