/*
 * The texts the screens reach through CustomTexts: customStringText draws a plain String with
 * Text's parameters, in the look of CustomWeightedText.
 */
package view.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object CustomTexts {

    /**
     * Hands every argument positionally to CustomWeightedText, so this parameter order has to
     * match that function's. The default style is bodyMedium with TextDirection.ContentOrRtl,
     * which takes the direction from the text and falls back to right-to-left. A passed style
     * replaces it whole, so NoDeviceLockDialog's plain bodyMedium drops that direction.
     */
    @Composable
    @JvmStatic
    fun customStringText(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = MaterialTheme.colorScheme.onSurface,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        maxLines: Int = Int.MAX_VALUE,
        overflow: TextOverflow = TextOverflow.Clip,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        style: TextStyle = MaterialTheme.typography.bodyMedium.copy(
            textDirection = TextDirection.ContentOrRtl
        ),
    ) = CustomWeightedText(
        text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight,
        maxLines, overflow, onTextLayout, style
    )
}
