/*
 * Acts as a suspending pointer-input block that waits for taps and hands each one to a
 * CallsFunction built from the stored action. The kind value picks which constant and which cast
 * of action are used.
 */
package view.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.call.viewmodel.CallsFunction
import view.component.messageViews.ActionCallback

// Обробник для нажимання на об'єкт
class TapGestureHandler(
    private val action: Any,
    private val kind: Int
) : suspend (PointerInputScope) -> Unit {
    /**
     * The cast must match kind: ActionCallback when kind is 0, any Function1 otherwise. A
     * mismatched action throws ClassCastException when the gesture detection starts.
     */
    override suspend fun invoke(pointerInputScope: PointerInputScope): Unit = with(pointerInputScope) {
        // Реакція на нажимання
        if (kind == 0) this.detectTapGestures(
            // На кожен нажимання запускаємо функцію
            onTap = CallsFunction(
                22,
                this,
                action as ActionCallback
            )
        ) else this.detectTapGestures(
            // На кожен нажимання запускаємо функцію
            onTap = CallsFunction(
                25,
                this,
                action as Function1<*, *>
            )
        )
    }
}
