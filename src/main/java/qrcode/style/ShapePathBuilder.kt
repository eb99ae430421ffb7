/*
 * Adds square contours for QR modules to a caller-supplied path, choosing the geometry by kind and
 * returning the same path it was given, so the caller owns and may reuse it.
 */
package qrcode.style

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import app.compare.MathUtils

internal class ShapePathBuilder(
    private val kind: Int,
) : ShapeDrawer {
    override fun drawPath(
        targetPath: Path,
        sizePx: Float,
        modulesShape: DownloadError,
    ): Path =
        when (kind) {
            2 -> {
                // Outer square plus an inner square inset by a seventh of the size.
                val cornerMargin = sizePx / 7f * 1f
                targetPath.addRect(Rect(0f, 0f, sizePx, sizePx))
                targetPath.addRect(
                    Rect(
                        cornerMargin,
                        cornerMargin,
                        sizePx - cornerMargin,
                        sizePx - cornerMargin
                    )
                )
                targetPath
            }

            else -> {
                // Centered square scaled by the clamped factor.
                val squareSize = sizePx * MathUtils.clamp(1f, 0f, 1f)
                // Centers the square; when squareSize equals sizePx the offset is 0 and the square
                // fills the whole cell.
                val offset = (sizePx - squareSize) / 2f
                targetPath.addRect(Rect(offset = Offset(offset, offset), size = Size(squareSize, squareSize)))
                targetPath
            }
        }
}
