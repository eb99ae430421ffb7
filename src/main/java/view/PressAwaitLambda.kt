/*
 * Reads pointer events in the Initial pass, before child handlers, and calls onPress for each
 * press. Events are never consumed, and the loop ends only when its coroutine is cancelled.
 */
package view

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

suspend fun AwaitPointerEventScope.pressAwait(
    onPress: () -> Unit
) {
    var event = awaitPointerEvent(pass = PointerEventPass.Initial)
    while (true) {
        if (event.type == PointerEventType.Press) {
            onPress()
        }

        event = awaitPointerEvent(pass = PointerEventPass.Initial)
    }
}
