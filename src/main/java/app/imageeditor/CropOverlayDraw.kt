/*
 * Draws the crop overlay for a rectangle given as origin plus size, converting it to the left,
 * top, right, bottom form Rect takes.
 */
package app.imageeditor

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope

class CropOverlayDraw(private val left: Float, private val top: Float, private val width: Float, private val height: Float) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        drawCropOverlay(scope, Rect(left, top, width + left, height + top))
    }
}
