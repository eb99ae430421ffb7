// Stand-in for qrose's QrCodePainter (io.github.alexzhirkevich.qrose; not served by any registry):
// paints the real QR code of [data] (encoded with zxing) as dark square modules on a light
// background with a quiet zone, fitted and centred in the draw area, and the logo, if one is
// given, in the middle. A code with a logo uses the highest error correction so it still scans.
// [options] is the app's own render options, kept for its callers.
package io.github.alexzhirkevich.qrose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder
import io.github.alexzhirkevich.qrose.options.QrLogo

class QrCodePainter(
    val data: String,
    val options: Any? = null,
    val logo: QrLogo = QrLogo(),
    val darkColor: Color = Color.Black,
    val lightColor: Color = Color.White,
) : Painter() {

    private var alpha = 1f

    /** The module matrix of the code, without its quiet zone. */
    val matrix: ByteMatrix by lazy {
        val level = if (logo.painter != null) ErrorCorrectionLevel.H else ErrorCorrectionLevel.M
        Encoder.encode(data, level, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")).matrix
    }

    override val intrinsicSize: Size get() = Size.Unspecified

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun DrawScope.onDraw() {
        val modules = matrix.width + 2 * QUIET_ZONE
        val side = minOf(size.width, size.height)
        val cell = side / modules
        val origin = Offset((size.width - side) / 2, (size.height - side) / 2)
        drawRect(lightColor, origin, Size(side, side), alpha = alpha)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                if (matrix.get(x, y).toInt() == 1) {
                    drawRect(
                        darkColor,
                        Offset(origin.x + (x + QUIET_ZONE) * cell, origin.y + (y + QUIET_ZONE) * cell),
                        Size(cell, cell),
                        alpha = alpha,
                    )
                }
            }
        }
        val logoPainter = logo.painter ?: return
        val logoSide = side * logo.size
        val clearSide = logoSide + 2 * side * logo.padding
        drawRect(
            lightColor,
            Offset(origin.x + (side - clearSide) / 2, origin.y + (side - clearSide) / 2),
            Size(clearSide, clearSide),
            alpha = alpha,
        )
        translate(origin.x + (side - logoSide) / 2, origin.y + (side - logoSide) / 2) {
            with(logoPainter) { draw(Size(logoSide, logoSide), alpha) }
        }
    }

    private companion object {
        const val QUIET_ZONE = 4
    }
}
