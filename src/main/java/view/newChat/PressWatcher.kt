package view.newChat

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

// Calls onPress for every press seen in the initial pass, without consuming it.
suspend fun AwaitPointerEventScope.PressWatcher(onPress: () -> Unit) {
    // Never returns on its own; it ends only when the pointer-input coroutine is cancelled.
    while (true) {
        // The initial pass sees the press before child handlers do.
        val event = awaitPointerEvent(PointerEventPass.Initial)
        if (event.type == PointerEventType.Press) onPress()
    }
}
