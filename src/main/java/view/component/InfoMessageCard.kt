/*
 * Draws a centered notice card with a bold title in the theme's error color, a faint divider, then
 * the message, all on a translucent error-tinted rounded background. The outer Box supplies the
 * tint, width and top offset, and the inner Column stacks the pieces with gaps taken from Dimens.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.compose.providers.Dimens

@Composable
fun InfoMessageCard(title: String, message: String, modifier: Modifier = Modifier, icon: ImageVector = Icons.Filled.Info) {

    // The caller's modifier comes first in the chain, so its settings apply before the card's own
    // full width, top padding and background.
    Box(modifier = modifier
        .fillMaxWidth()
        .padding(top = Dimens.cardTopPadding)
        .background(color = MaterialTheme.colorScheme.error.copy(alpha = 0.35f), shape = RoundedCornerShape(Dimens.cardCornerRadius)),
        contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = Dimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.error,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(modifier = Modifier.height(Dimens.cardSpacing))
            // The spacers on each side share one height, so the divider sits midway between title
            // and message.
            HorizontalDivider(
                thickness = Dimens.dividerThickness,
                color = Color.Gray.copy(alpha = 0.2f))
            Spacer(modifier = Modifier.height(Dimens.cardSpacing))
            // The message uses the onSurface color rather than error, so only the title carries
            // the warning color.
            Text(
                text = message,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
