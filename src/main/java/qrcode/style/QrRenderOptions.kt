package qrcode.style

import A1.I_2
import T.n_2
import io.github.alexzhirkevich.qrose.options.QrLogo

internal data class QrRenderOptions(
    val colorSource: n_2,
    val shapeSource: I_2,
    val logo: QrLogo,
    val errorCorrectionLevel: ChatEvent2,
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
