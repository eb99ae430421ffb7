/*
 * Maps an integer kind to one pointer-input routine, so one class can serve as the suspend block
 * that Compose pointer input runs.
 */
package app.contactcall

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.startup.KoinDefinitions
import view.newChat.PressAwaitLambda
import view.TapAwaitLambda
import view.component.button.DispatchingAction
import view.newChat.PressWatcher

// Installs one of several pointer handlers, chosen by kind, each driven by onPress.
class PointerHandler(
    val onPress: () -> Unit,
    val kind: Int
) : suspend (PointerInputScope) -> Unit {
    /**
     * Kinds 0 to 3, and any other value, each wait for pointer events through a different handler
     * that is given onPress.
     */
    override suspend fun invoke(pointerInputScope: PointerInputScope): Unit = with(pointerInputScope) {
        when (kind) {
            0 -> awaitPointerEventScope(PressAwaitCoroutine(onPress))
            // pressWatcher loops forever, so this branch never returns normally.
            1 -> awaitPointerEventScope { pressWatcher(onPress) }
            2 -> awaitPointerEventScope(TapAwaitLambda(onPress))
            3 -> awaitPointerEventScope(PressAwaitLambda(onPress))
            // Here only the drag-end handler is built from onPress. Drag updates go to a separate
            // handler.
            4 -> detectDragGestures(
                onDragEnd = DispatchingAction(onPress, 12),
                onDrag = KoinDefinitions(18)
            )
            else -> awaitPointerEventScope(PressWatcher(onPress))
        }
    }
}
