/*
 * Draws a button with an icon and then a small text label on a translucent primary-colour
 * background, and calls onClick when it is tapped. Colours left null fall back to theme-based
 * values.
 */
package view.component.button

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.sp
import app.time.format.addBackground
import view.component.draw
import app.compose.providers.Dimens

@Composable
fun IconTextButton(
    text: String,
    icon: Painter,
    iconColor: Color? = null,
    textColor: Color? = null,
    onClick: () -> Unit,
) {
    // The background comes before the padding, so it covers the padded area. combinedClickable
    // comes after the padding, so only the content inside the padding responds to taps.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .addBackground(
                background = MaterialTheme.colorScheme.primary,
                alpha = Dimens.backgroundAlpha,
                shape = MaterialTheme.shapes.large
            )
            .padding(
                horizontal = Dimens.horizontalPadding,
                vertical = Dimens.verticalPadding
            )
            .combinedClickable(onClick = { onClick() })
    ) {
        // A null iconColor becomes Color.Unspecified, which Icon treats as no tint, so the painter
        // keeps its own colours.
        Icon(icon, null, Modifier.size(Dimens.iconSize), iconColor ?: Color.Unspecified)
        draw(width = Dimens.iconTextSpacing)
        // The size is fixed at 10 sp. A null textColor falls back to the theme's surface colour.
        Text(
            text = text,
            style = MaterialTheme.typography.titleSmall.copy(
                fontSize = 10.sp, color = textColor ?: MaterialTheme.colorScheme.surface
            )
        )
    }
}
