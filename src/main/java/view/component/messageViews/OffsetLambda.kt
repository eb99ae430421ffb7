/*
 * Packs several small callbacks over one shared float state into a single class, so offset,
 * layout, animation and graphics-layer hooks can read or write the same swipe value; the caller
 * picks the behavior through kind.
 */
package view.component.messageViews

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Single-argument lambda over one [MutableFloatState], selected by [kind]:
 *  - 0: horizontal offset provider for Modifier.offset
 *  - 1, 2: stores a Float
 *  - 3, 5: stores the measured height
 *  - 4: stores a rounded Float
 *  - 6, 7: stores the current value of an Animatable
 *  - else: graphics layer block that translates horizontally and adds a shadow while moved
 */
class OffsetLambda(
    private val state: MutableFloatState,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            // Rounds to whole pixels; e.g. 12.6 gives x = 13.
            0 -> IntOffset(
                x = state.floatValue.roundToInt(),
                y = 0,
            )
            1 -> {
                // The argument must be a Float, otherwise the cast throws ClassCastException.
                state.floatValue = arg as Float
                Unit
            }
            2 -> {
                state.floatValue = arg as Float
                Unit
            }
            3 -> {
                // Stores the measured height in pixels, e.g. a 48-pixel-tall node stores 48f.
                state.floatValue = (arg as LayoutCoordinates).size.height.toFloat()
                Unit
            }
            4 -> {
                state.floatValue = (arg as Float).roundToInt().toFloat()
                Unit
            }
            5 -> {
                state.floatValue = (arg as LayoutCoordinates).size.height.toFloat()
                Unit
            }
            6 -> {
                // Copies the value the animatable has at call time, not its target.
                state.floatValue = (arg as Animatable<Float, *>).value
                Unit
            }
            7 -> {
                state.floatValue = (arg as Animatable<Float, *>).value
                Unit
            }
            else -> {
                (arg as GraphicsLayerScope).apply {
                    translationX = state.floatValue
                    // Any translation at or below 0.5 draws no shadow, so zero or negative offsets
                    // stay flat.
                    shadowElevation = if (state.floatValue > 0.5f) 16f else 0f
                    clip = true
                }
                Unit
            }
        }
    }
}
