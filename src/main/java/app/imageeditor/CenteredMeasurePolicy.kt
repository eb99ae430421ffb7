package app.imageeditor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class CenteredMeasurePolicy(
    private val offsetX: Float,
    private val offsetY: Float
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    /**
     * Measures the child with no constraints and places it so that its center is
     * at the configured offset.
     */
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Empty Constraints let the child take its natural size, which may exceed the parent's
        // bounds.
        val placeable = measurable.measure(Constraints())
        // The layout takes the parent's maximum size, so the offsets count from its top-left
        // corner.
        return scope.layout(
            constraints.maxWidth,
            constraints.maxHeight,
            placementBlock = CenterPlacement(
                placeable,
                offsetX,
                offsetY
            )
        )
    }
}
