/*
 * Defines a lazy-list item that draws one full-width row, padded vertically by the medium spacing
 * dimension, with a section title followed by a horizontal divider in the primary color. Both
 * children are centered vertically in the row, so the title and the line stay level whatever the
 * text height is.
 */
package view.newChat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.core.AppUtils
import ui.contacts.ChatListsSpacer
import view.component.CustomWeightedText as AppText
import app.compose.providers.Dimens

/** Section header row: a title followed by a line that fills the remaining width. */
val NewChatHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(
                vertical = Dimens.spacingMedium,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title gets medium horizontal padding on both sides, which keeps it off the row's
        // start edge and leaves a gap before the divider.
        AppText(
            text = AppUtils.stringResource(S.sectionTitle),
            modifier = Modifier.Companion
                .padding(
                    horizontal = Dimens.spacingMedium,
                ),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
        // Weight 1f gives the divider whatever width the title leaves over, so it always reaches
        // the row's end edge.
        ChatListsSpacer(
            modifier = Modifier.Companion.weight(1f),
            color = MaterialTheme.colorScheme.primary,
            vertical = false,
        )
    }
}
