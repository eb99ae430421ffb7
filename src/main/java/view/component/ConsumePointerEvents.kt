package view.component

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Swallows every pointer event in the initial pass so nothing underneath receives it.
suspend fun AwaitPointerEventScope.consumePointerEvents() {
    // Never returns; the loop ends only when the surrounding pointer-input coroutine is cancelled.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        event.changes.forEach {
            // Consumed changes report isConsumed to handlers in later passes.
            it.consume()
        }
    }
}
