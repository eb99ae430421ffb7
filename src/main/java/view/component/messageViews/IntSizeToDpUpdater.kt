/*
 * Converts a measured pixel size into a Dp value and stores it in a MutableState, one dimension
 * per instance. The variant chosen at construction decides which dimension is read and whether a
 * zero size is ignored. The density supplies the pixel-to-dp ratio.
 * (Kotlin: javac cannot reach IntSize's and Density's value-class members.)
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class IntSizeToDpUpdater(
    @JvmField val density: Density,
    @JvmField val state: MutableState<Dp>,
    @JvmField val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val intSize = value as IntSize
        // Case 0 stores the width; every other case stores the height.
        when (variant) {
            // For 300 by 200 px at density 2 the state becomes 150dp.
            0 -> state.value = with(density) { intSize.width.toDp() }
            // 200 px at density 2 stores 100dp.
            1, 2, 3, 4, 5, 6 -> state.value = with(density) { intSize.height.toDp() }
            // Only this case ignores a height of 0, so the state keeps its last value while
            // the measured height is 0.
            else -> if (intSize.height > 0) state.value = with(density) { intSize.height.toDp() }
        }
        return Unit
    }
}
