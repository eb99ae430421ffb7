/*
 * Two drawing helpers: a DrawModifier that masks content to a circle, and a modifier that paints a
 * fading drop shadow behind a shape with rounded bottom corners. borderGlow builds that shape on
 * each draw, then stamps it 36 times, each copy shifted further down and fainter than the last.
 */
package app.core

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Draws the content only inside a circle of [radius] pixels around [center]; nothing is drawn while the radius is not positive.
internal class BorderGlowDrawer(private val radius: Float, private val center: Offset) : DrawModifier {

    override fun ContentDrawScope.draw() {
        val radiusPx = radius
        if (!(radiusPx <= 0f)) {
            val path = Path()
            path.addOval(Rect(center, radiusPx))
            // Intersect keeps only what falls inside the oval, and the content is drawn through
            // the outer draw scope so the clip applies to it.
            clipPath(path, ClipOp.Intersect) {
                this@draw.drawContent()
            }
        }
    }
}

// Draws a soft shadow below the bounds by repeating the shape further down with fading alpha.
internal fun Modifier.borderGlow(radius: Dp, color: Color): Modifier {
    return this.drawBehind {
        val radiusPx = radius.toPx()
        val stepPx = 1.1.dp.toPx()
        val path = Path()
        path.addRoundRect(
            RoundRect(
                left = 0f,
                top = 0f,
                right = size.width,
                bottom = size.height,
                bottomRightCornerRadius = CornerRadius(radiusPx, radiusPx),
                bottomLeftCornerRadius = CornerRadius(radiusPx, radiusPx),
            )
        )
        for (i in 1..36) {
            // Alpha falls off cubically: i = 1 gives about 0.092, i = 18 about 0.014, and i = 36
            // about 0.000002, over offsets from 1.1 dp to 39.6 dp.
            val fade = 1f - i / (36 + 1f)
            val alpha = fade * fade * fade * 0.1f
            val offsetY = i * stepPx
            translate(0f, offsetY) {
                drawPath(path, color.copy(alpha = alpha))
            }
        }
    }
}
