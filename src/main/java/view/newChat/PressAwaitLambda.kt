/*
 * Reports pointer presses to onPress without consuming them; run loops for as long as its
 * pointer-input coroutine lives, and reads each event in the initial pass, before child handlers
 * see it.
 */
package view.newChat

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

internal class PressAwaitLambda(private val onPress: () -> Unit) {
    // Watches every pointer event in the initial pass and reports each press.
    public final suspend fun AwaitPointerEventScope.run() {
        while (true) {
            val pointerEvent = awaitPointerEvent(PointerEventPass.Initial)
            if (pointerEvent.type == PointerEventType.Press) {
                onPress.invoke()
            }
        }
    }
}
