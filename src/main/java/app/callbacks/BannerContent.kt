/*
 * Lays out a banner's message in a row, where the title can act as a tappable link. When clicks
 * are enabled, the text has a "%s" and the title is non-null, the title replaces the first "%s"
 * between the surrounding text pieces. In any other case the whole text is shown, followed by the
 * title if clicks are enabled. Each tap calls onClick and then onAction with the banner's
 * dismissAfterClick flag.
 */
package app.callbacks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import app.banner.BannerData
import app.compose.providers.LocalDimens

import view.component.CustomWeightedText

@Composable
internal fun AnimatedVisibilityScope.BannerContent(
    state: BannerData,
    isClickable: Boolean,
    onAction: (Boolean) -> Unit,
    onClick: () -> Unit
) {
    val rawText = state.text
    // indexOf gives the first "%s" only, so any later "%s" stays as literal text. The result is -1
    // when there is none, and it is skipped entirely when clicks are disabled.
    val placeholderIndex = if (isClickable) rawText.indexOf("%s") else -1
    // All three conditions must hold to split the text. If the title is null, the text is shown
    // unsplit with any "%s" left in place.
    val hasValidPlaceholder = isClickable && placeholderIndex >= 0 && state.title != null
    val dimens = LocalDimens.current
    Row(
        modifier = Modifier.padding(start = dimens.contentStartPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        when {
            hasValidPlaceholder -> {
                // Text with the clickable title in place of the placeholder
                val title = state.title
                // For "Tap %s now" the index is 4, which gives "Tap " before and " now" after. The
                // +2 skips the two placeholder characters.
                val textBeforePlaceholder = rawText.substring(0, placeholderIndex)
                val textAfterPlaceholder = rawText.substring(placeholderIndex + 2)

                // Render text before placeholder
                if (textBeforePlaceholder.isNotEmpty()) {
                    // Empty pieces are skipped, such as when the placeholder is at the very start,
                    // so no blank text element is added.
                    CustomWeightedText(
                        text = textBeforePlaceholder,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }

                // Render clickable title
                CustomWeightedText(
                    text = title,
                    modifier = Modifier
                        .clickable {
                            // onClick always runs before onAction, so the click handler sees the
                            // banner before any dismissal it may cause.
                            onClick()
                            onAction(state.dismissAfterClick)
                        },
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold
                )

                // Render text after placeholder
                if (textAfterPlaceholder.isNotEmpty()) {
                    CustomWeightedText(
                        text = textAfterPlaceholder,
                        modifier = Modifier.padding(end = dimens.itemSpacing),
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }
            }

            else -> {
                // Regular text content (non-clickable)
                CustomWeightedText(
                    text = rawText,
                    modifier = Modifier.padding(end = dimens.itemSpacing),
                    color = MaterialTheme.colorScheme.onSurface
                )

                // Render clickable title after the text
                if (isClickable) {
                    // This is the fallback link. Clicks are enabled but there was no usable
                    // placeholder or title, so the title is added after the full text rather than
                    // inside it.
                    CustomWeightedText(
                        text = state.title,
                        modifier = Modifier
                            .clickable {
                                onClick()
                                onAction(state.dismissAfterClick)
                            }
                            .padding(end = dimens.itemSpacing),
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

    }
}
