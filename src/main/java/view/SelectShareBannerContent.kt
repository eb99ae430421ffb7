/*
 * Draws a dismissible banner row: a thumbnail on the left, a three-line text column in the middle,
 * and a close icon on the right. Nothing is held between recompositions; every value comes from
 * the constructor. The heading text comes from a resource key, while the constructor's title only
 * reaches the thumbnail. The subtitle is the only caller-supplied text.
 */
package view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.resources.HomeResources
import app.home.resources.ResourceKeys
import app.ui.strings.dismissLabel
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.painterResource
import view.component.CustomTexts.customStringText
import app.compose.providers.Dimens

/**
 * isEnabled and selected are only forwarded to the thumbnail. onClick is wired only to the close
 * icon.
 */
class SelectShareBannerContent(
    private val title: String,
    private val isEnabled: Boolean,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val subtitle: String,
) {
    @Composable
    fun Render() {
        // The Row fills the width and spaces its three children by spacingLarge, which it also
        // uses as padding on all sides.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.spacingLarge,
                        vertical = Dimens.spacingLarge,
                    ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingLarge),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            shareBannerThumbnail(title = title, isEnabled = isEnabled, selected = selected)

            // weight(1f) gives the text column whatever width the thumbnail and icon leave. Its
            // lines therefore ellipsize against that remaining width.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Every line is limited to one line with an ellipsis, so long text cannot change
                // the banner's height.
                customStringText(
                    text = stringResource(ResourceKeys.shareBannerTitle.value),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 22.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium,
                )
                customStringText(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
                    lineHeight = 20.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The action label is coloured like a link, but it has no click handler of its
                // own. Only the close icon reacts to taps.
                customStringText(
                    text = stringResource(ResourceKeys.shareBannerAction.value),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // clip comes before clickable, so the ripple is circular. The 2.dp padding after
            // clickable shrinks the drawn glyph but not the touch target. For example, with a
            // 24.dp iconSize, the glyph draws at 20.dp inside a 24.dp tap area.
            Icon(
                painter = painterResource(HomeResources.closeIcon.value),
                contentDescription = stringResource(dismissLabel()),
                modifier =
                    Modifier
                        .size(Dimens.iconSize)
                        .clip(CircleShape)
                        .clickable(onClick = onClick)
                        .padding(2.dp),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
            )
        }
    }
}
