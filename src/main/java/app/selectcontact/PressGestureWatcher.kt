/*
 * Same press loop: returns only through coroutine cancellation and leaves each press unconsumed
 * for child elements.
 */
package app.selectcontact

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

/**
 * Detects press gestures and calls the callback.
 */
internal suspend fun AwaitPointerEventScope.PressGestureWatcher(onPress: () -> Unit) {
    while (true) {
        // Initial pass delivers events to this ancestor first.
        val event = awaitPointerEvent(PointerEventPass.Initial)
        if (event.type == PointerEventType.Press) {
            onPress()
        }
    }
}
