/*
 * Serves as a suspend pointer-input block: when run, it wraps the drag offset and state holders in
 * reader and callback objects, converts both slop distances to pixels, and hands all of them to
 * UserRefreshBody, which awaitEachGesture runs for each gesture. dragOffset, dragState,
 * pointerState and velocityState are each given to more than one of these objects, so those
 * objects share that state. The handler reads no pointer events itself; it only wires state, flags
 * and the coroutine scope into that body.
 */
package view.component

import actions.StatePairAction
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import callbacks.FloatStateCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import listeners.StateListener

internal class PointerGestureHandler constructor(
    private val scope: CoroutineScope,
    private val slopDp: Dp,
    private val initialOffset: Float?,
    private val enabled: Boolean,
    private val dragOffset: MutableFloatState,
    private val dragState: MutableState<Any?>,
    private val pointerState: MutableState<Any?>,
    private val velocityState: State<Any?>,
    private val thresholdState: State<Any?>,
    private val visibleState: State<Any?>,
) : suspend (PointerInputScope) -> Unit {

    /**
     * Dp-to-pixel conversion needs the PointerInputScope receiver, so the whole body runs inside
     * with(pointerInputScope).
     */
    override suspend fun invoke(pointerInputScope: PointerInputScope): Unit = with(pointerInputScope) {
        val readDragOffset = FloatStateCallback(dragOffset, 26)
        val readDragState = StateListener(dragState, 29)
        val onDragReset = DragResetCallback(dragOffset, dragState, pointerState, velocityState)
        val onDragAnimate = DragAnimationCallback(scope, dragOffset, dragState, pointerState, velocityState)
        val readThreshold = StatePairAction(26, thresholdState, visibleState)
        // Both pixel values are computed once per run of the block, at the scope's density.
        val slopPx = ImageSize.toPx()
        val dismissSlopPx = slopDp.toPx()
        // Shared between gestures, so they live outside the per-gesture block
        val captured = kotlin.jvm.internal.I_2(0)
        val startedInside = kotlin.jvm.internal.I_2(0)
        val startPosition = Ref.LongRef()
        val initialTap = Ref.LongRef()
        // Starts at the origin, stored as a packed Offset.
        initialTap.element = Offset.Zero.packedValue
        awaitEachGesture(
            UserRefreshBody(
                startPosition,
                initialTap,
                slopPx,
                captured,
                startedInside,
                readDragOffset,
                readDragState,
                dismissSlopPx,
                initialOffset,
                onDragAnimate,
                onDragReset,
                enabled,
                scope,
                readThreshold,
                null,
            ),
        )
    }
}
