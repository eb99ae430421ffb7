/*
 * Draws a short centered caption in 12sp medium weight.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import view.component.CustomWeightedText
import app.compose.providers.Dimens

@Composable
fun UnknownContactInfoChip(
    text: String
) {
    // Unlike the date header, it has no clip or background, only padding. The text is onSurface at
    // 62% alpha so it reads as secondary.
    CustomWeightedText(
        text = text,
        modifier = Modifier.padding(
            horizontal = Dimens.spacingMedium,
            vertical = Dimens.spacingSmall
        ),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.62f),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
}
