/*
 * Shows an in-chat search row whose text field takes keyboard focus once when the row first
 * appears. Query text, match count and the close and navigation callbacks all come from the
 * caller, so the row keeps no search state of its own. The match count only decides whether the
 * two arrow buttons are enabled. SearchNavIcon draws each arrow and dims it, and ignores taps,
 * when no match exists.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.CircleShape
import app.compose.providers.ComposeProviders
import app.util.compat.CompatHelpers
import app.ui.text.PainterResources
import org.jetbrains.compose.resources.DrawableResource
import app.chat.resources.StringKeys
import app.theme2.primaryIconDark
import app.theme2.themedIcon
import view.component.textField.AppSearchField

/** In-chat search row: close icon, search field and previous/next match buttons. */
@Composable
fun ChatInAppSearchBar(
    query: String,
    matchCount: Int,
    onQueryChanged: (String) -> Unit,
    onClose: () -> Unit,
    onPreviousMatch: () -> Unit,
    onNextMatch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The requester is remembered so that the same instance is passed to the field on every
    // recomposition; a new one would no longer be attached to the field.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested only when the row enters composition, not each time the
    // query or count changes.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Any count of 1 or more enables both arrows; 0 disables them, and so would a negative count.
    val hasMatches = matchCount > 0
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(ComposeProviders.WechatChrome.searchBarHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The padding and size modifier goes through themedIcon first, and clickable is then added
        // to the result, so a tap on the close icon calls onClose.
        Icon(
            painter = PainterResources.painterResource(DrawableResource.close),
            contentDescription = CompatHelpers.getComposeStringResource(StringKeys.searchClose),
            modifier =
                MaterialTheme
                    .themedIcon(
                        Modifier
                            .padding(horizontal = ComposeProviders.WechatChrome.spacingMedium)
                            .size(ComposeProviders.WechatChrome.iconSize),
                    ).clickable(onClick = onClose),
            tint = MaterialTheme.colorScheme.primaryIconDark(),
        )
        // weight(1f) gives the field whatever width is left after the fixed-size icons on both
        // sides.
        AppSearchField(
            value = query,
            onValueChange = onQueryChanged,
            placeholder = CompatHelpers.getComposeStringResource(StringKeys.searchPlaceholder),
            modifier =
                Modifier
                    .weight(1f)
                    .padding(end = ComposeProviders.WechatChrome.spacingSmall),
            true,
            focusRequester = focusRequester,
        )
        // Both arrows share the same enabled flag, and which match is current is tracked by the
        // caller in onPreviousMatch and onNextMatch.
        SearchNavIcon(
            vector = Icons.Default.KeyboardArrowUp,
            enabled = hasMatches,
            contentDescription = CompatHelpers.getComposeStringResource(StringKeys.searchPreviousMatch),
            onClick = onPreviousMatch,
        )
        SearchNavIcon(
            vector = Icons.Default.KeyboardArrowDown,
            enabled = hasMatches,
            contentDescription = CompatHelpers.getComposeStringResource(StringKeys.searchNextMatch),
            onClick = onNextMatch,
        )
    }
}

/**
 * Draws one circular navigation arrow whose tint and clickability both follow enabled.
 */
@Composable
fun SearchNavIcon(
    vector: ImageVector,
    enabled: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
) {
    // A disabled arrow uses onSurface at 28% alpha instead of the primary icon colour.
    val tint =
        if (enabled) {
            MaterialTheme.colorScheme.primaryIconDark()
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.28f)
        }
    // Clipping to a circle before clickable keeps the press feedback inside the circle, and
    // clickable with enabled false drops taps, so onClick never runs for a disabled arrow.
    Icon(
        imageVector = vector,
        contentDescription = contentDescription,
        modifier =
            Modifier
                .padding(horizontal = ComposeProviders.WechatChrome.spacingSmall)
                .size(ComposeProviders.WechatChrome.iconSize)
                .clip(CircleShape)
                .clickable(enabled = enabled, onClick = onClick),
        tint = tint,
    )
}
