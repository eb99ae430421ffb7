/*
 * Draws a clickable row with a tinted icon box on the left and, beside it, a bold title above a
 * dimmer description. The row and the icon each apply clip, tint and padding in that order, so the
 * tint fills the padding and the caller's modifier wraps all of it.
 */
package view.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import view.component.CustomWeightedText as AppText
import app.theme2.Dimensions
import theme.themedModifier
import app.compose.providers.Dimens

@Composable
fun TitleDescriptionButton(
    title: String,
    descriptions: String,
    image: Painter,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val dimens = Dimens
    // Because clickable comes before padding, a click anywhere in the row, padding included,
    // reaches onClick.
    Row(
        // The theme's shape clips the row before its tint is drawn.
        modifier = modifier.themedModifier(MaterialTheme)
            .background(
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.25f)
            )
            .clickable(onClick = onClick)
            .padding(dimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Modifiers apply outside-in: the end spacing lies outside the tinted box, size fixes that
        // box, and the inner padding shrinks the painter. For example, a 40dp iconSize with 8dp
        // iconPadding leaves 24dp for the image. The null description marks the image as
        // decorative for accessibility.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                    .padding(end = dimens.iconSpacing)
                    .size(dimens.iconSize)
                    .themedModifier(MaterialTheme)
                .background(
                    color = MaterialTheme.colorScheme.primary,
                )
                .padding(dimens.iconPadding)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // ContentOrRtl takes the direction from the text itself and falls back to
            // right-to-left only when the text gives none.
            AppText(
                text = title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall.copy(textDirection = TextDirection.ContentOrRtl)
            )
            // The top padding spaces this line from the title, and the 80% onSurface alpha draws
            // it lighter than the title.
            AppText(
                text = descriptions,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.80f),
                modifier = Modifier.padding(top = dimens.textSpacing),
                style = MaterialTheme.typography.bodySmall.copy(textDirection = TextDirection.ContentOrRtl)
            )
        }
    }
}
