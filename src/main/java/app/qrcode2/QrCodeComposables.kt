/*
 * Supplies the per-eye neighbourhood table that the eye suppliers use, and a composable that
 * builds and remembers a QrCodePainter for a string.
 */
package app.qrcode2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.github.alexzhirkevich.qrose.QrCodePainter
import io.github.alexzhirkevich.qrose.options.QrLogo
import qrcode.style.QrErrorCorrectionLevel
import qrcode.style.ModuleNeighborhood
import qrcode.style.QrRenderOptions
import qrcode.style.QrShapes
import qrcode.style.ShapeSet

/**
 * Maps an eye index to a fixed ModuleNeighborhood; any index outside 0..3 fails with
 * IllegalStateException from error().
 */
fun eyeStyle(index: Int): ModuleNeighborhood {
    return when (index) {
        0 -> ModuleNeighborhood(47, true, true)
        1 -> ModuleNeighborhood(155, false, false)
        2 -> ModuleNeighborhood(229, false, false)
        3 -> ModuleNeighborhood(242, false, false)
        else -> error("Incorrect eye number: $index")
    }
}

@Composable
fun rememberQrPainter(data: String): QrCodePainter {
    val colors = ShapeSet()
    val shapes = QrShapes(0xA)
    val neighborhood = QrLogo()
    val correctionLevel = QrErrorCorrectionLevel.Auto
    val options = remember(
        colors,
        shapes,
        neighborhood, correctionLevel,
        false
    ) {
        QrRenderOptions(
            colors,
            shapes,
            neighborhood,
            correctionLevel
        )
    }
    // A new painter is built only when the data or the options change.
    return remember(data, options) { QrCodePainter(data, options) }
}
