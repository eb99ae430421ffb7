/*
 * Draws a bottom bar for stepping through hashtag results one at a time: a 1-based position
 * counter, a text action that switches to the list view, and two arrow buttons. The caller owns
 * index and total and does all navigation through the three callbacks. The bar only works out from
 * those two numbers which arrows are enabled. BrowseNavIcon renders each arrow as a circular tap
 * target whose tint and clickability follow its enabled flag.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.Res.string
import resources.browse_next
import resources.browse_previous
import resources.browse_to_list
import resources.position_counter_template
import app.core.AppUtils
import theme.LocalDarkModeState
import app.compose.providers.Dimens

/**
 * Holds no state and recomposes from total and index alone, so index is expected to lie in 0 until
 * total; with total 0 both arrows are disabled whatever index is.
 */
@Composable
fun HashtagBrowseBottomBar(
    total: Int,
    index: Int,
    onShowAsList: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dark mode is read from the app's own composition local, and both the bar background and the
    // counter colour switch on that flag.
    val isDarkTheme = LocalDarkModeState.current.value
    val barBackground =
        if (isDarkTheme) {
            Color(0xFF2B3645)
        } else {
            MaterialTheme.colorScheme.background
        }
    val textColor =
        if (isDarkTheme) {
            Color.White.copy(alpha = 0.92f)
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
        }
    // Example: total 5 and index 4 give goForwardInList false and goBackInList true; total 5 and
    // index 0 give the reverse; total 1 disables both.
    val goForwardInList = total > 0 && index < total - 1
    val goBackInList = total > 0 && index > 0
    // With nothing to browse the counter reads "0 / 0".
    val counterText =
        if (total > 0) {
            // The counter shows index + 1, so the first item reads as 1. Both numbers pass through
            // toLocalizedDigits before they are formatted into the template.
            AppUtils.stringResourceFormatted(
                string.position_counter_template,
                AppUtils.toLocalizedDigits((index + 1).toString()),
                AppUtils.toLocalizedDigits(total.toString()),
            )
        } else {
            AppUtils.stringResourceFormatted(
                string.position_counter_template,
                AppUtils.toLocalizedDigits("0"),
                AppUtils.toLocalizedDigits("0"),
            )
        }
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(barBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A thin translucent divider separates the bar from the content above it.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
        )
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .padding(horizontal = Dimens.spacingLarge),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            CustomTexts.customSmallText(
                text = counterText,
                color = textColor,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge,
            )
            // The weighted spacer takes all leftover width, pushing the list action and the arrows
            // to the end of the row while the counter stays at the start.
            Spacer(Modifier.weight(1f))
            // Clipping before clickable keeps the ripple inside the rounded corners, and padding
            // after clickable enlarges the tap area around the text.
            CustomTexts.customSmallText(
                text = AppUtils.stringResource(string.browse_to_list),
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onShowAsList)
                        .padding(
                            horizontal = Dimens.spacingMedium,
                            vertical = Dimens.spacingSmall,
                        ),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge,
            )
            // This arrow is enabled only while index is below total - 1, and tapping it calls
            // onNext.
            BrowseNavIcon(
                icon = Icons.Default.KeyboardArrowUp,
                enabled = goForwardInList,
                contentDescription = AppUtils.stringResource(string.browse_next),
                onClick = onNext,
            )
            // This arrow is enabled only while index is above 0, and tapping it calls onPrevious.
            BrowseNavIcon(
                icon = Icons.Default.KeyboardArrowDown,
                enabled = goBackInList,
                contentDescription = AppUtils.stringResource(string.browse_previous),
                onClick = onPrevious,
            )
        }
    }
}

/**
 * Disabled icons stay visible but dimmed, and their clickable ignores taps, so callers need not
 * guard the callback themselves.
 */
@Composable
fun BrowseNavIcon(
    icon: ImageVector,
    enabled: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
) {
    val tint =
        if (enabled) {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f)
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.28f)
        }
    // Modifier order matters here: the start padding sits outside the 36 dp circle, so the clip
    // and ripple cover only the circle and not the gap between arrows.
    Box(
        modifier =
            Modifier
                .padding(start = Dimens.spacingMedium)
                .size(36.dp)
                .clip(CircleShape)
                .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = tint,
            modifier = Modifier.size(Dimens.iconSize),
        )
    }
}
