/*
 * Draws the hashtag search top bar: a back button, then a rounded pill that fills the rest of the
 * row. The pill shows the hashtag on one line next to a close icon. The back button and the close
 * icon both call the same onBackClick, so the caller decides what leaving means. The pill's colour
 * comes from colorBase.
 */
package chat.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import view.component.CustomWeightedText as AppText
import app.components.BackButton
import resources.Res
import resources.close
import org.jetbrains.compose.resources.stringResource
import app.compose.providers.Dimens

@Composable
fun HashtagSearchHeader(
    hashtag: String,
    colorBase: Color,
    onBackClick: () -> Unit
) {
    // The horizontal padding and the separate top and bottom paddings stack, which gives the bar
    // uneven spacing above and below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.paddingLarge)
            .padding(top = Dimens.paddingMedium, bottom = Dimens.paddingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tinted onSurface so it matches the hashtag text in the pill.
        BackButton(
            onClick = onBackClick,
            tint = MaterialTheme.colorScheme.onSurface
        )
        // Keeps a small gap between the back button and the pill.
        Spacer(Modifier.width(Dimens.paddingSmall))
        // Weight 1f makes the pill take all the width left after the back button and spacer, and a
        // 22dp corner on a 44dp height gives it fully round ends.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(colorBase)
                .padding(horizontal = Dimens.paddingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f pushes the close icon to the far end, and long hashtags are cut to one
            // line with an ellipsis instead of moving the icon.
            AppText(
                text = hashtag,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            // The close button also leaves the page.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(Res.string.close),
                modifier = Modifier
                    .size(Dimens.iconButtonSize)
                    .clip(CircleShape)
                    .clickable(onClick = onBackClick)
                    .padding(Dimens.paddingExtraSmall),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
            )
        }
    }
}
