/*
 * Draws an 18dp icon, a small gap and a semibold label as a row centered in the space the caller
 * gives it, with the icon and the text in the same tint.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import view.component.CustomTexts.customStringText
import app.compose.providers.Dimens

class GroupCreateBannerAction(
    val icon: org.jetbrains.compose.resources.DrawableResource,
    val tint: Color,
    val label: String,
) {
    @Composable
    operator fun invoke() {
        // Filling the size with centered arrangement keeps the icon and label together in the
        // middle rather than at the start.
        Row(
             modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
         ) {
            // With a null contentDescription the visible label alone describes the action to
            // accessibility services.
            Icon(
                painter = org.jetbrains.compose.resources.painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = tint,
            )
            Spacer(Modifier.width(Dimens.small))
            customStringText(
                text = label,
                color = tint,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
