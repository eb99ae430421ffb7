/*
 * Renders a one-line label whose text and colour come from a single pair, using the medium label
 * style with the caller's text direction applied.
 */
package view.component

import androidx.compose.foundation.basicMarquee
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection

@Composable
fun UserInfoNameLabel(keyValue: Pair<String, Color>, textDirection: TextDirection) {
    val (text, textColor) = keyValue

    // Int.MAX_VALUE iterations keep the marquee scrolling with no practical end, so text wider
    // than the single allowed line can still be read.
    CustomTexts.customStringText(
        text = text,
        modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE),
        color = textColor,
        fontWeight = FontWeight.W600,
        maxLines = 1,
        style = MaterialTheme.typography.labelMedium.copy(textDirection = textDirection)
    )
}
