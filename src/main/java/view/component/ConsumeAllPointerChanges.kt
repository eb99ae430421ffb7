/*
 * Consumes every change of every pointer event, looping until the calling coroutine is cancelled.
 */
package view.component

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

public suspend fun AwaitPointerEventScope.ConsumeAllPointerChanges() {
    while (true) {
        // The Initial pass runs parent-first, so changes are consumed before descendants handle
        // them.
        val event = awaitPointerEvent(PointerEventPass.Initial)

        event.changes.forEach { change ->
            change.consume()
        }
    }
}
