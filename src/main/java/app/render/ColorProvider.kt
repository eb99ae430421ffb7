/*
 * Turns a packed Color value into a brush function that ignores its scale argument.
 */
package app.render

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class ColorProvider(
    val color: Long
): (Float) -> Brush {
    /**
     * A new SolidColor is created on every call.
     */
    override fun invoke(scale: Float): Brush = SolidColor(Color(color))
}
