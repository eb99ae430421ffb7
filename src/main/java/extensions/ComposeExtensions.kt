/*
 * Adds a Modifier extension whose work is done by a composable lambda.
 */
package extensions

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.time.format.AddBackgroundWithBorderLambda

/** A bordered, clipped background: the composed body is [AddBackgroundWithBorderLambda]. */
fun Modifier.addBackgroundWithBorder(
    outlineColor: Color,
    shape: CornerBasedShape,
    strokeWidth: Dp,
    backgroundColor: Color,
    padding: Dp
): Modifier = composed {
    // composed supplies a composition scope. The lambda is built from the five arguments and
    // invoked with this modifier, currentComposer and 0, and the Modifier it returns becomes the
    // result.
    AddBackgroundWithBorderLambda(outlineColor, shape, strokeWidth, backgroundColor, padding)(this, currentComposer, 0)
}
