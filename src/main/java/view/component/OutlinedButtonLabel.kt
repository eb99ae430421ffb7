/*
 * Passes text, colour and style straight to StyledText, fixing semi-bold weight and centred
 * alignment. The RowScope receiver restricts its use to row content.
 */
package view.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/** Centered, semi-bold label used as the content of an outlined button. */
@Composable
internal fun RowScope.OutlinedButtonLabel(text: String, color: Color, style: TextStyle) {
    CustomWeightedText(
        text = text,
        color = color,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        style = style
    )
}
