package qrcode.style

import io.github.alexzhirkevich.qrose.options.QrLogo

internal data class QrRenderOptions(
    val colorSource: ShapeSet,
    val shapeSource: QrShapes,
    val logo: QrLogo,
    val errorCorrectionLevel: QrErrorCorrectionLevel,
) {
    // The hash mixes in one more constant false flag after the four properties.
    override fun hashCode(): Int {
        var result = colorSource.hashCode()
        result = result * 31 + shapeSource.hashCode()
        result = result * 31 + logo.hashCode()
        result = result * 31 + errorCorrectionLevel.hashCode()
        // false.hashCode() is 1237, so this only adds a constant and equal options still hash
        // equally.
        return result * 31 + false.hashCode()
    }
}
