/*
 * Endless pointer loop firing a callback on each press, seen before children get it.
 */
package app.selectcontact

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

/**
 * Waits for pointer events in the initial pass and calls the callback on every press.
 */
internal suspend fun AwaitPointerEventScope.PressGestureHandler(onPress: () -> Unit) {
    // Exits only by cancellation.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // Not consumed, so children still receive the press.
        if (event.type == PointerEventType.Press) {
            onPress()
        }
    }
}
