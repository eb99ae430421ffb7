/*
 * Draws a centered row holding an icon and a text label, filling all the space its parent gives
 * it. Callers build an instance with the drawable, tint and label, then call the instance like a
 * composable function to emit the row.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import view.component.CustomWeightedText
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import app.compose.providers.Dimens

class GroupCreateBannerActionContent(
    val iconRes: DrawableResource,
    val iconTint: Color,
    val label: String
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description, so accessibility services skip it and rely on
            // the label beside it to carry the meaning.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize),
                tint = iconTint
            )
            Spacer(modifier = Modifier.size(Dimens.spacing))
            // The label reuses iconTint as its text color, so changing the tint recolors both the
            // icon and the text together.
            CustomWeightedText(
                text = label,
                color = iconTint,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
