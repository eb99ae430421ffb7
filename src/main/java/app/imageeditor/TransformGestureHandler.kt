/*
 * Edits a shared TextOverlayState during one pointer gesture. Its draft holds the overlay while a
 * drag runs, isEditing flags whether the finger is over the drop zone, and overlays is rewritten
 * by index on each event. Canvas scale, offset and drop-zone geometry are fixed at construction.
 */
package app.imageeditor

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.math.abs

class TransformGestureHandler(
    private val holder: TextOverlayState,
    private val item: TextOverlay,
    private val contentScaleX: Float,
    private val contentScaleY: Float,
    private val offsetX: Float,
    private val offsetY: Float,
    private val touchWidth: Float,
    private val touchRadius: Float,
    private val touchTop: Float,
    private val touchInset: Float,
    private val selectedState: State<*>
) {
    /**
     * Drives the transform gesture for a single overlay. Tracks the pan total to
     * decide when a gesture has crossed the touch-slop threshold (drag/pinch),
     * then applies pan and scale updates while keeping the overlay center inside
     * the canvas bounds. An overlay released inside the bottom target zone is removed;
     * a gesture that never crossed the threshold selects the overlay instead.
     */
    suspend fun AwaitPointerEventScope.handle() {
        // Passing requireUnconsumed = false lets the gesture start even when another handler has
        // already consumed the press.
        awaitFirstDown(requireUnconsumed = false)
        var totalPan = Offset.Zero
        // A value of 0 means the gesture has not passed slop yet. A value of 1 means dragging, and
        // it never goes back to 0 within a gesture.
        var dragState = 0
        while (true) {
            val gesture = awaitPointerEvent()
            val panDelta = gesture.calculatePan()
            val zoomChange = gesture.calculateZoom()
            val overlay = item
            val overlayId = overlay.overlayId
            if (dragState == 0) {
                totalPan += panDelta
                // For example, with a touchSlop of 8, pans of (5,0) then (4,0) total 9 and start
                // the drag. Any zoom other than exactly 1 starts it at once.
                if (totalPan.getDistance() > viewConfiguration.touchSlop || zoomChange != 1f) {
                    holder.draft.value = overlay
                    dragState = 1
                }
            }
            if (dragState != 0) {
                val st = holder
                val items = st.overlays
                // The overlay is looked up by id on every event because its entry is replaced with
                // a copy below. If it is gone, the event is only consumed.
                val foundIndex = items.indexOfFirst { it.overlayId == overlayId }
                if (foundIndex >= 0) {
                    val current = items[foundIndex]
                    val firstChange = gesture.changes.firstOrNull { it.pressed }
                    if (firstChange != null) {
                        val pressed = firstChange.position
                        // Maps the normalized center to canvas pixels and shifts it by half this
                        // element's size. Adding the local touch position then gives the finger's
                        // canvas point.
                        val cx = (current.center.x * contentScaleX) + offsetX - (size.width / 2f)
                        val cy = (current.center.y * contentScaleY) + offsetY - (size.height / 2f)
                        val handlePoint = Offset(cx + pressed.x, cy + pressed.y)
                        // For example, touchWidth 400 with touchRadius 50 accepts x strictly
                        // between 150 and 250.
                        st.isEditing.value =
                            abs(
                                handlePoint.x - (touchWidth / 2f)
                            ) < touchRadius &&
                                handlePoint.y > (touchTop - touchInset)
                    }

                    // Pan is divided by the content scale to stay in normalized units. For
                    // example, x 0.98 plus a 40 px pan at scale 1000 gives 1.02, clamped to 1.
                    val clampedCenter = Offset(
                        clamp(
                            current.center.x + (panDelta.x / contentScaleX),
                            0f,
                            1f
                        ),
                        clamp(
                            current.center.y + (panDelta.y / contentScaleY),
                            0f,
                            1f
                        )
                    )

                    // A center x of 0.25 under a 1.5 pinch gives 0.375, stored as 0.3.
                    items[foundIndex] = current.copy(
                        center = clampedCenter,
                        sizeFraction = clamp(
                            current.sizeFraction * zoomChange,
                            0.03f,
                            0.3f
                        )
                    )
                }
                // Consuming every change while dragging keeps other handlers from acting on the
                // same movement.
                gesture.changes.forEach { it.consume() }
            }
            if (!gesture.changes.any { it.pressed }) break
        }
        if (dragState != 0) {
            if (holder.isEditing.value) {
                // Release over the drop zone removes every overlay with this id.
                holder.overlays.removeAll(IdMatchPredicate(item, 0))
            }
            holder.draft.value = null
            holder.isEditing.value = false
            return
        }
        // Reached only by a tap that never passed slop. The cast fails unless selectedState holds
        // a TextOverlay or null.
        holder.selectOverlay(selectedState.value as TextOverlay?)
    }
}
