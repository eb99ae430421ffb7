/*
 * Each invocation launches a new coroutine in the given scope that runs `snapSheetHeightAnimation`
 * on the sheet-height `Animatable`, so the call returns without waiting.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SnapSheetHeightAction(val scope: CoroutineScope, val sheetHeight: Animatable<Float, AnimationVector1D >, val kind: Int) : () -> Unit {
    override fun invoke() {
        scope.launch {
            snapSheetHeightAnimation( sheetHeight )
        }
    }
}
