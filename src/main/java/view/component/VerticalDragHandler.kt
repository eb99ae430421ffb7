/*
 * Runs vertical drag detection, reporting each drag delta to scope and calling onDragStop on both
 * drag end and cancel. The kind value picks between two sets of callback wrappers: 0 uses
 * ActionRunnable, while any other value uses DatabaseHolder. Each wrapper gets its own integer
 * tag.
 */
package view.component

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import ui.compose.ActionRunnable
import view.component.messageViews.EventCallbackAdapter

class VerticalDragHandler(
    private val onDragStop: () -> Unit,
    private val scope: (Float) -> Unit,
    private val kind: Int,
) : suspend (PointerInputScope) -> Unit {

        /**
         * Detection suspends inside the pointerInput block. Routing cancel to onDragStop as well
         * means stop handling runs even when a drag is interrupted.
         */
        override suspend fun invoke(pointerInputScope: PointerInputScope): Unit = with(pointerInputScope) {
            when (kind) {
                0 -> detectVerticalDragGestures(
                    onDragEnd = ActionRunnable(onDragStop, 28),
                    onDragCancel = ActionRunnable(onDragStop, 29),
                    onVerticalDrag = EventCallbackAdapter(scope, 7)
                )
                else -> detectVerticalDragGestures(
                    onDragEnd = DatabaseHolder(onDragStop, 0),
                    onDragCancel = DatabaseHolder(onDragStop, 1),
                    onVerticalDrag = EventCallbackAdapter(scope, 8)
                )
            }
        }
    }
