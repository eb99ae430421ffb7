/*
 * Renders a tappable card for a LinkPreview. It shows an optional cropped image on top, then the
 * site name, title and description, each only when present and non-blank. Tapping anywhere on the
 * card passes preview.url to onLinkClick.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.time.format.addBackground
import app.compose.providers.Dimens
import app.core.UrlUtils
import dataModel.LinkPreview

@Composable
fun LinkPreviewCard(
    preview: LinkPreview,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // With no title, description or image the card would hold only a site label, so nothing is
    // drawn; a siteName alone does not keep the card.
    if (preview.title.isNullOrBlank() && preview.description.isNullOrBlank() && preview.imageUrl.isNullOrBlank()) {
        return
    }
    
    // The background, at the outline colour with half alpha, is chained after the caller's
    // modifier.
    val backgroundModifier = modifier.addBackground(
        backgroundColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
    )
    
    // clickable is added last in the chain, so the click area is the whole card, image included.
    Column(
        modifier = backgroundModifier
            .clickable { onLinkClick(preview.url) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A blank image URL counts as absent, so no loader is created for it.
        val imageUrl = preview.imageUrl?.takeIf { it.isNotBlank() }
        if (imageUrl != null) {
            // A fixed 150 dp height with Crop fills the width and trims overflow, and only the top
            // corners are rounded.
            ImageLoaderWithAuth(
                imageAddress = imageUrl,
                contentDescription = preview.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                contentScale = ContentScale.Crop,
                error = null
            )
        }
        
        Column(
            modifier = Modifier.padding(Dimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Without a site name, fall back to the host part of the link
            val siteName = preview.siteName ?: try {
                UrlUtils.normalizeUrl(preview.url)
                    .replace(Regex("^https?://"), "")
                    .replace(Regex("^www\\."), "")
                    .split("/")
                    .first()
            } catch (e: Exception) {
                // Any exception while deriving the host hides the site label instead of failing
                // composition.
                null
            }
            if (siteName != null) {
                CustomWeightedText(
                    text = siteName,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                    fontSize = MaterialTheme.typography.labelSmall.fontSize,
                    modifier = Modifier.padding(bottom = Dimens.textSpacing)
                )
            }
            
            val title = preview.title?.takeIf { it.isNotBlank() }
            if (title != null) {
                // A long title is cut at two lines, and the description below it follows the same
                // limit.
                CustomWeightedText(
                    text = title,
                    fontSize = MaterialTheme.typography.titleSmall.fontSize,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    modifier = Modifier.padding(bottom = Dimens.textSpacing)
                )
            }
            
            val description = preview.description?.takeIf { it.isNotBlank() }
            if (description != null) {
                CustomWeightedText(
                    text = description,
                    fontSize = MaterialTheme.typography.bodySmall.fontSize,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                    maxLines = 2,
                    modifier = Modifier.padding(bottom = Dimens.textSpacing)
                )
            }
        }
    }
}
