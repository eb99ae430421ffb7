/*
 * Draws one row of a profile list: a leading icon, a bold label above the current value, and an
 * optional trailing chevron. The class is a composable ColumnScope lambda that holds all its
 * inputs, so a list composes a row by invoking an instance inside a Column. When the value is
 * missing or blank, the row falls back to the placeholder in a fainter color.
 */
package app.dispatch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import icons.chevronIcon
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import view.component.CustomWeightedText as AppText
import app.compose.providers.Dimens

class ProfileFieldRow(
    val icon: DrawableResource,
    val showChevron: Boolean,
    val label: StringResource,
    val value: String?,
    val placeholder: String?,
    val textDirection: TextDirection,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        // The same spacingLarge padding is used horizontally and vertically, giving every row an
        // even inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.spacingLarge,
                    vertical = Dimens.spacingLarge,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(Dimens.rowIconSize),
            )
            // weight(1f) takes whatever width the icon and chevron leave, which keeps the chevron
            // pinned to the end however long the value is.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Dimens.spacingMedium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                AppText(
                    text = stringResource(label),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                )
                Spacer(Modifier.height(Dimens.spacingSmall))
                // Whitespace-only values count as empty. For value "  " and placeholder "Not set",
                // the row shows "Not set"; with both null, it shows an empty string.
                val shownValue = if (value != null && !value.isBlank()) {
                    value
                } else {
                    placeholder ?: ""
                }
                // This repeats the test above, so the dimmer 0.45 alpha always goes with fallback
                // text and 0.55 with a real value.
                val color = if (value != null && !value.isBlank()) {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
                }
                // The constructor's textDirection applies only to the value, not to the label.
                // This lets a value such as an email read left-to-right inside a right-to-left
                // layout.
                val style = MaterialTheme.typography.bodySmall.copy(textDirection = textDirection)
                // A long value is cut to two lines and ends in an ellipsis.
                AppText(
                    text = shownValue,
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = style,
                )
            }
            // The chevron is sized with the spacingLarge dimension rather than rowIconSize. When
            // showChevron is false, the weighted column takes that space.
            if (showChevron) {
                Image(
                    painter = painterResource(chevronIcon()),
                    contentDescription = null,
                    modifier = Modifier
                        .size(Dimens.spacingLarge),
                )
            }
        }
    }
}
