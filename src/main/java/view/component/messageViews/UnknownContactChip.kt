/*
 * Renders one line of centered caption text with theme padding, styled to sit quietly within the
 * message list.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import view.component.CustomTexts
import app.compose.providers.Dimens

/**
 * onSurface at 62% opacity, 12sp and medium weight make this caption read as secondary to the
 * messages around it.
 */
@Composable
private fun UnknownContactInfoChip(
    text: String
) {
    CustomTexts.customStringText(
        text = text,
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.62f),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    )
}
