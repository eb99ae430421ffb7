/*
 * Two zero-argument suppliers produce QR eye parts one call at a time. They share the same
 * indexing through a Ref.IntRef counter, which each invoke reads and then advances modulo 3, so
 * successive calls walk 0, 1, 2, 0. EyeShapeSupplier redraws a reused path using the eyeStyle
 * entry for the current index and can rotate it. EyeBrushSupplier builds a brush for its index, so
 * the order of calls decides which eye gets which result.
 */
package app.qrcode2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.PathFillType
import io.github.alexzhirkevich.qrose.QrCodePainter
import kotlin.jvm.internal.Ref
import qrcode.style.BrushFactory

class EyeShapeSupplier(
    private val shape: DownloadError,
    private val counter: Ref.IntRef,
    private val painter: QrCodePainter,
    private val size: Float
) : () -> Any {
    override fun invoke(): Any {
        val borderGradient = eyeStyle(counter.element)
        val (
            borderPath,
            borderDrawer,
            drawSize
        )  = shape
        // Rewinding empties the reused path so the previous eye's outline is not carried over, and
        // even-odd fill leaves nested contours hollow.
        borderPath.rewind()
        borderPath.fillType = PathFillType.EvenOdd
        borderDrawer.draw(borderPath, drawSize, borderGradient)
        if (painter.T.shapes.rotateEyes) {
            val rotationDegrees = when (counter.element) {
                0 -> 0f
                1 -> -90f
                2 -> 90f
                else -> 180f
            }
            // Rotate the eye around the centre of the code area
            val center = Offset(size / 2, size / 2)
            // The path is shifted to the origin, rotated, then shifted back, so it turns about the
            // centre of the area; with size 100 the pivot is (50, 50), not the corner.
            borderPath.translate(-center)
            val matrix = Matrix()
            matrix.rotateZ(rotationDegrees)
            borderPath.transform(matrix)
            borderPath.translate(center)
        }
        counter.element = (counter.element + 1) % 3
        return borderPath
    }
}

class EyeBrushSupplier(
    private val brushFactory: BrushFactory,
    private val size: Float,
    private val counter: Ref.IntRef,
    private val painter: QrCodePainter
) : () -> Any {
    override fun invoke(): Any {
        val neighbors = eyeStyle(counter.element)
        val brush = brushFactory.createBrush(size, neighbors)
        counter.element = (counter.element + 1) % 3
        return brush
    }
}
