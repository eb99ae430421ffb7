/*
 * Forwards each drag delta to `onSheetDrag` with the stored height, offset `Animatable` and scope.
 * Both `type` branches make the identical call, so the kind does not change the behaviour.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

private class SheetDragHandler(val sheetHeight: Float, val sheetOffset: Animatable<Float,
AnimationVector1D>, val scope: CoroutineScope, kind: Int) : (Float) -> Unit {
    val type = kind
    override fun invoke(delta: Float) {
        when (type) {
            0 -> onSheetDrag(sheetHeight, sheetOffset, scope, delta)
            else -> onSheetDrag(sheetHeight, sheetOffset, scope, delta)
        }
    }
}
