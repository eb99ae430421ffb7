/*
 * Runs the same loop as pressAwait. It reads unconsumed events in the Initial pass and calls
 * onPress on every press until its coroutine is cancelled.
 */
package view

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

suspend fun AwaitPointerEventScope.tapAwait(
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
