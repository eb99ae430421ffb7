/*
 * Draws the crop overlay for whatever rectangle pathState holds when invoked, mapped into the
 * fixed bounds.
 */
package app.imageeditor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws the crop overlay over the image canvas.
 */
private class PathDrawer(
    private val startX: Float,
    private val startY: Float,
    private val endX: Float,
    private val endY: Float,
    private val pathState: androidx.compose.runtime.MutableState<NormalizedRect>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The state is read at draw time, so the latest rectangle is used.
        val normalizedRect = pathState.value
        scope.drawCropOverlay(normalizedRect.toRect(startX, startY, endX, endY))
    }

}
