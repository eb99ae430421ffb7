package qrcode.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * Returns a solid brush of one fixed color, whatever the argument.
 */
internal class SolidColorLambda(
    private val color: Color,
) : (Float) -> SolidColor {
    /**
     * A new brush object is created on each call.
     */
    override fun invoke(value: Float): SolidColor =
        SolidColor(color)
}
