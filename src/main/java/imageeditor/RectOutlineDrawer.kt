/*
 * Draws the crop rectangle's outline by mapping the normalized rect held in state onto the given
 * pixel bounds.
 */
package imageeditor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope

class RectOutlineDrawer(
    private val left: Float,
    private val top: Float,
    private val right: Float,
    private val bottom: Float,
    private val rectState: MutableState<NormalizedRect>
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // Reading the state inside the draw call makes Compose redraw whenever the rect changes.
        drawRectOutline(scope, rectState.value.toRect(left, top, right, bottom))
    }
}
