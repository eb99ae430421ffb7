package app.contactcall

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

/**
 * Calls [onPress] for every press event seen in the initial pass; loops until the
 * surrounding coroutine is cancelled.
 */
suspend fun AwaitPointerEventScope.awaitPresses(onPress: () -> Unit) {
    // Never returns normally. It ends only when the awaiting coroutine is cancelled.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // Events are seen in the Initial pass and not consumed, so children still receive the same
        // press.
        if (event.type == PointerEventType.Press) onPress()
    }
}
