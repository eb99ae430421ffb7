/*
 * Holds the settings of a QR code rendering (colors, resolver, logo and error correction level)
 * and gives them value equality. Two configs are equal only when all four fields match; the level
 * must be the same instance.
 */
package app.render

import app.task.ColorSet
import completer.CompleterCallback
import io.github.alexzhirkevich.qrose.options.QrLogo

class QrConfig(
    val source: ColorSet,
    val resolver: CompleterCallback,
    val logo: QrLogo,
    val errorCorrectionLevel: ActionKind
) {

    override operator fun equals(other: Any?): Boolean {
        if (other is QrConfig) {
            val that = other as QrConfig?
            return this.source == that!!.source && resolver == that.resolver && logo == that.logo && errorCorrectionLevel === that.errorCorrectionLevel
        }
        return false
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + resolver.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + errorCorrectionLevel.hashCode()
        // false.hashCode() is always the same value, so this term never changes equality.
        result = 31 * result + false.hashCode()
        return result
    }
}
