package view.personalize

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * mode picks how arg is read; an arg of another type throws. Unknown modes read the height as mode 1
 * does.
 */
class SheetOffsetAction(
    private val offsetState: MutableFloatState,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // Mode 0 rounds to a whole number, e.g. 12.6 stores 13.0; modes 3 and 4 store arg
                // unrounded.
                offsetState.floatValue = (arg as Float).roundToInt().toFloat()
            }
            1 -> {
                val coordinates = arg as LayoutCoordinates
                offsetState.floatValue = coordinates.size.height.toFloat()
            }
            2 -> {
                arg as Density
                // Horizontal offset taken from the state, no vertical offset
                return IntOffset(offsetState.floatValue.roundToInt(), 0)
            }
            3 -> {
                offsetState.floatValue = arg as Float
            }
            4 -> {
                offsetState.floatValue = arg as Float
            }
            else -> {
                val coordinates = arg as LayoutCoordinates
                offsetState.floatValue = coordinates.size.height.toFloat()
            }
        }
        return Unit
    }
}
