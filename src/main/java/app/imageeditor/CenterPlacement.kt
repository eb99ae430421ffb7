/*
 * Places one measured child so that its center lands on a given offset; CenteredMeasurePolicy
 * passes it to layout as the placement block.
 */
package app.imageeditor

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class CenterPlacement(
    private val placeable: Placeable,
    private val offsetX: Float,
    private val offsetY: Float
) : (PlacementScope) -> Unit {
    /** Places the child so that its center lies at the configured offset. */
    override fun invoke(scope: PlacementScope) {
        with(scope) {
            // Half sizes are subtracted before rounding. For example, a child 31 px wide at
            // offsetX 100 goes to x = round(84.5) = 85.
            placeable.place(
                IntOffset(
                    (offsetX - (placeable.width / 2f)).roundToInt(),
                    (offsetY - (placeable.height / 2f)).roundToInt()
                )
            )
        }
    }
}
