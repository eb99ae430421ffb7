/*
 * Draws a 26 dp square showing the letter A in the first font family, decorated by a ButtonStyle
 * as either a white rounded outline, a solid white fill or a translucent white fill.
 */
package app.imageeditor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Renders a sample "A" glyph inside a styled button according to the [style].
 */
@Composable
fun StyleButtonContent(style: ButtonStyle) {
    val buttonModifier = Modifier
        .size(26.dp)
        .withPadding(6f)
        .then(
            when (style) {
                ButtonStyle.Outlined -> Modifier.border(1.5f.dp, Color.White, RoundedCornerShape(6.dp))
                // Both fills use the default rectangle shape, unlike the rounded outline.
                ButtonStyle.Solid -> Modifier.background(Color.White)
                ButtonStyle.Translucent -> Modifier.background(Color.White.copy(alpha = 0.45f))
            }
        )
    Box(
        buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        // The glyph is black only on the solid white fill, which keeps it visible. first() throws
        // on an empty fontFamilies, and the cast throws if the first entry is not a FontFamily.
        Text(
            text = "A",
            color = if (style == ButtonStyle.Solid) Color.Black else Color.White,
            fontSize = 15.sp,
            fontFamily = fontFamilies.first() as FontFamily
        )
    }
}
