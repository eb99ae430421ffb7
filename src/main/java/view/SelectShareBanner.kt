/*
 * Builds a full-width horizontal banner: a thumbnail, then a column of three single-line texts,
 * then a trailing round icon. The first and third texts come from string resources, the middle one
 * is the subtitle argument, and the title argument is handed only to the thumbnail.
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
import app.util.compat.CompatHelpers
import app.ui.text.PainterResources
import app.resources3.DebugKeys
import app.resources3.ResourceRegistry
import app.compare.MathUtils
import view.component.CustomWeightedText
import app.compose.providers.Dimens

/**
 * onClick is wired only to the trailing icon, since neither the row nor the texts have a click
 * handler. The clickable flag is forwarded to ShareBannerThumbnail and does not gate onClick.
 */
@Composable
fun SelectShareBanner(title: String, selected: Boolean, clickable: Boolean, onClick: () -> Unit, subtitle: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingRegular),
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.spacingRegular, vertical = Dimens.spacingRegular)
    ) {
        ShareBannerThumbnail(title, selected, clickable)
        // weight(1f) gives this column the width left over after the thumbnail and icon, so long
        // text ellipsizes instead of pushing the icon out of the row.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            CustomWeightedText(CompatHelpers.getComposeStringResource(ResourceRegistry.directsAlt.value), null, MaterialTheme.colorScheme.onSurface, 0L, FontWeight.Bold, 0L, null, 22.sp, TextOverflow.Ellipsis, 1, null, MaterialTheme.typography.bodyMedium)
            // The subtitle uses onSurface at 65% alpha, so it reads as secondary to the
            // full-opacity heading above it.
            CustomWeightedText(subtitle, null, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f), 0L, null, 0L, null, 20.sp, TextOverflow.Ellipsis, 1, null, MaterialTheme.typography.bodySmall)
            CustomWeightedText(CompatHelpers.getComposeStringResource(ResourceRegistry.closeSearch.value), null, MaterialTheme.colorScheme.primary, 0L, FontWeight.Medium, 0L, null, 20.sp, TextOverflow.Ellipsis, 1, null, MaterialTheme.typography.bodySmall)
        }
        // Modifier order matters here: clip comes before clickable, so the tap ripple stays
        // circular, and the trailing padding insets the drawn icon by 2dp while the touch area
        // keeps the full size.
        Icon(
            painter = PainterResources.load(DebugKeys.keyFive.value),
            contentDescription = CompatHelpers.getComposeStringResource(MathUtils.contentDescription()),
            modifier = Modifier.size(Dimens.listItemSpacing.dp).clip(CircleShape).clickable(onClick = onClick).padding(2.dp),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
        )
    }
}
