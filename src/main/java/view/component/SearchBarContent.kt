/*
 * Lays out a one-row search bar: a toggle icon, a weighted search field, an optional trailing
 * label, and up and down arrows that appear only while expanded. All state comes in through
 * constructor values. The row only reads those values and passes taps and text edits to the given
 * callbacks. Sizes and paddings come from Dimens, and colours and text
 * styles come from MaterialTheme.
 */
package view.component

import app.theme.getPrimaryIconDark
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.list.ContactList
import app.resources.strings.CoreResources
import localization.currentLayoutDirection
import org.jetbrains.compose.resources.stringResource
import app.chat.resources.ChatLockStrings
import styling.IconStyles
import app.theme.AppTheme
import app.compose.providers.Dimens

/**
 * The placeholder value is shown as a label after the field, not inside it. The field's own
 * placeholder text always comes from a string resource.
 */
public class SearchBarContent(
    val modifier: Modifier,
    val onToggleClick: () -> Unit,
    val query: String,
    val onQueryChange: (String) -> Unit,
    val expanded: Boolean,
    val focusRequester: FocusRequester,
    val placeholder: String?,
    val enabled: Boolean,
    val onUpClick: () -> Unit,
    val onDownClick: () -> Unit,
) {
    @Composable
    public operator fun invoke() {
        // The row's height is fixed to barHeight from the dimens, and each child is centred
        // vertically within it.
        Row(
            modifier =
                modifier
                    .fillMaxWidth()
                    .height(height = Dimens.barHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This value is read once for the icon. Later children call getDimens() again on their
            // own.
            val dimens = Dimens

            // clickable is chained after the styled padding and size, so the whole padded icon
            // area, not just the glyph, responds to taps.
            Icon(
                painter = org.jetbrains.compose.resources.painterResource(CoreResources.toggleIcon),
                contentDescription = stringResource(res = ChatLockStrings.toggleDescription),
                modifier =
                    IconStyles
                        .styled(
                            MaterialTheme,
                            Modifier
                                .padding(horizontal = dimens.iconHorizontalPadding)
                                .size(size = dimens.iconSize),
                        ).clickable(onClick = onToggleClick),
                tint = MaterialTheme.colorScheme.getPrimaryIconDark(),
            )

            // With weight 1f, the field gets whatever width is left after the icon, label and
            // arrows are measured. hasInput follows expanded, not whether the query is empty.
            ContactList.SearchField(
                text = query,
                onTextChange = onQueryChange,
                placeholderRes = stringResource(res = ChatLockStrings.searchPlaceholder),
                modifier =
                    Modifier
                        .weight(weight = 1f)
                        .padding(end = Dimens.fieldEndPadding),
                hasInput = expanded,
                focusRequest = focusRequester,
            )

            // A null placeholder drops the label completely. Any non-null text gets at least 40 dp
            // of width, with end padding after it.
            if (placeholder != null) {
                // The layout direction is replaced by currentLayoutDirection() for this label
                // only, so its text follows that direction whatever the surrounding row uses.
                CompositionLocalProvider(
                    LocalLayoutDirection provides currentLayoutDirection(),
                ) {
                    customStringText(
                        text = placeholder,
                        modifier =
                            Modifier
                                .widthIn(min = 40.dp)
                                .padding(end = Dimens.labelEndPadding),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }

            // Both arrows appear only when expanded and share one enabled flag, so neither can be
            // shown or enabled without the other.
            if (expanded) {
                SearchNavIcon(
                    icon = Icons.Default.KeyboardArrowUp,
                    enabled = enabled,
                    contentDescription = stringResource(res = ChatLockStrings.arrowUpDescription),
                    onClick = onUpClick,
                )
                SearchNavIcon(
                    icon = Icons.Default.KeyboardArrowDown,
                    enabled = enabled,
                    contentDescription = stringResource(res = ChatLockStrings.arrowDownDescription),
                    onClick = onDownClick,
                )
            }
        }
    }
}
