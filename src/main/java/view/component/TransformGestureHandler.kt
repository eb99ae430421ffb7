/*
 * Handles one pointer gesture, from first down until every pointer lifts, and picks between a
 * double-tap zoom, a pinch or pan transform, and a single tap. The last tap's time and position
 * and the pending tap and zoom jobs live in Ref holders owned by the caller, so they carry over
 * from one gesture to the next. A second down within the double-tap timeout and slop switches the
 * scale through onDoubleTapZoom. Otherwise zoom and pan are summed until they pass touch slop,
 * then each event sends a clamped scale and offset to onTransform. A plain single tap schedules
 * doubleTapBlock after the timeout, and any later down cancels that job.
 */
package view.component

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

suspend fun AwaitPointerEventScope.TransformGestureHandler(
    lastTapPosition: Ref.ObjectRef<Offset>,
    lastTapUptime: Ref.LongRef,
    doubleTapSlop: Float,
    tapJobRef: Ref.ObjectRef<Job?>,
    zoomJobRef: Ref.ObjectRef<Job?>,
    zoomProvider: () -> Float,
    centroidProvider: () -> Offset,
    boundsScale: Float,
    pinchBounds: Float?,
    onDoubleTapZoom: (Float, Offset) -> Job?,
    onTransform: (Float, Offset) -> Unit,
    allowZoomWithoutPinch: Boolean,
    coroutineScope: CoroutineScope,
    doubleTapBlock: () -> Unit
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    val touchSlop = viewConfiguration.touchSlop
    val doubleTapTimeout = viewConfiguration.doubleTapTimeoutMillis

    // A stored time of 0 means no tap is waiting. For example, with a 300 ms timeout, a previous
    // tap at 1000 and a down at 1250 within doubleTapSlop, this counts as a double tap.
    val pendingDoubleTap =
        lastTapUptime.element != 0L && down.uptimeMillis - lastTapUptime.element <= doubleTapTimeout &&
                (down.position - lastTapPosition.element).getDistance() <= doubleTapSlop

    if (pendingDoubleTap) {
        tapJobRef.element?.cancel()
        tapJobRef.element = null
        // Clearing the stored time means a third quick tap starts fresh and does not make another
        // double tap.
        lastTapUptime.element = 0L
        zoomJobRef.element?.cancel()

        val originPosition = down.position
        val oldScale = zoomProvider()
        // Scales at or below 1.01 zoom to 2.5, and any higher scale resets to 1.
        val targetScale = if (oldScale <= 1.01f) 2.5f else 1f
        // With zero pan, the offset only keeps the tapped point in place while the scale changes,
        // and it is clamped to the bounds.
        val clampedOffset = calculatePanOffset(
            oldPos = centroidProvider(),
            oldZoom = oldScale,
            newZoom = targetScale,
            centroid = originPosition,
            pan = Offset.Zero,
            canvasSize = size,
            boundsScale = boundsScale,
            bounds = pinchBounds
        )
        zoomJobRef.element = onDoubleTapZoom(targetScale, clampedOffset)

        // Waiting for the release stops the rest of this gesture from being read as a drag.
        awaitPointersReleased()
        return
    }

    tapJobRef.element?.cancel()
    tapJobRef.element = null

    var isTransforming = false
    var totalZoom = 1f
    var totalPan = Offset.Zero
    var lastTapEventTime = down.uptimeMillis
    var lastTapEventPosition = down.position
    var maxPointers = 1

    var event = awaitPointerEvent()
    while (true) {
        // When no pointer is pressed, the gesture is over, and the last change's time and position
        // are kept as the tap.
        val activeChanges = event.changes.filter { it.pressed }
        if (activeChanges.isEmpty()) {
            lastTapEventTime = event.changes.lastOrNull()?.uptimeMillis ?: lastTapEventTime
            lastTapEventPosition = event.changes.lastOrNull()?.position ?: lastTapEventPosition
            break
        }
        maxPointers = maxOf(maxPointers, activeChanges.size)

        var currentZoom = calculateZoom(event)
        var currentPan = calculatePan(event)

        var isJustStarted = false
        if (!isTransforming) {
            totalZoom *= currentZoom
            totalPan += currentPan

            val centroidSize = calculateCentroidSize(event, useCurrent = false)
            // Relative zoom is turned into pixels. For example, a totalZoom of 1.1 with a centroid
            // size of 100 gives 10 px, which is then compared with touch slop.
            val zoomMotion = abs(1 - totalZoom) * centroidSize
            val panMotion = totalPan.getDistance()

            if (zoomMotion > touchSlop || panMotion > touchSlop) {
                zoomJobRef.element?.cancel()
                zoomJobRef.element = null
                isTransforming = true
                isJustStarted = true
            }
        }

        // A one-finger drag at 1x is not applied, and its events are left unconsumed.
        val isActuallyTransforming = maxPointers > 1 || zoomProvider() > 1.01f
        if (isTransforming && isActuallyTransforming) {
            val centroid = calculateCentroid(event, useCurrent = false)
            if (isJustStarted) {
                // On the first transforming event, the motion summed below slop is applied all at
                // once, so none of it is lost.
                currentZoom = totalZoom
                currentPan = totalPan
            }

            if (centroid.isSpecified && currentZoom.isFinite() && currentZoom > 0) {
                val oldScale = zoomProvider()
                // The scale is clamped to the range 1 to 4. For example, 3.5 × 1.3 = 4.55 becomes
                // 4.
                val newScale = (oldScale * currentZoom).coerceIn(1f, 4f)

                if (maxPointers <= 1 && oldScale <= 1f) {
                    currentPan = Offset.Zero
                }

                if (currentZoom != 1f || currentPan != Offset.Zero) {
                    val clampedOffset = calculatePanOffset(
                        oldPos = centroidProvider(),
                        oldZoom = oldScale,
                        newZoom = newScale,
                        centroid = centroid,
                        pan = currentPan,
                        canvasSize = size,
                        boundsScale = boundsScale,
                        bounds = pinchBounds
                    )
                    onTransform(newScale, clampedOffset)
                }
            }

            event.changes.forEach { it.consume() }
        }

        event = awaitPointerEvent()
    }

    // Only a one-finger gesture that never passed slop counts as a tap.
    if (!isTransforming && maxPointers == 1) {
        lastTapUptime.element = lastTapEventTime
        lastTapPosition.element = lastTapEventPosition

        // When zoomed in and allowZoomWithoutPinch is false, no delayed single-tap action is
        // scheduled.
        if (allowZoomWithoutPinch || zoomProvider() <= 1.01f) {
            tapJobRef.element = coroutineScope.launch {
                delay(doubleTapTimeout)
                doubleTapBlock()
            }
        }
    } else {
        lastTapUptime.element = 0L
    }
}
