package app.contactcall

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

// Calls onPress for every press event seen in the Initial pass; never returns.
suspend fun AwaitPointerEventScope.pressWatcher(onPress: () -> Unit) {
    // Events are observed, never consumed; the loop ends only when the pointer input scope is
    // cancelled.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        if (event.type == PointerEventType.Press) {
            onPress()
        }
    }
}
