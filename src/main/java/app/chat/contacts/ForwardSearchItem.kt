/*
 * Draws one lazy-list row offering search: a full-width button with a title, a description and a
 * search icon, padded vertically, which calls onClick when tapped.
 */
package app.chat.contacts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import app.util.compat.CompatHelpers
import app.ui.text.PainterResources

import view.component.button.TitleDescriptionButton
import app.compose.providers.Dimens

class ForwardSearchItem(val onClick: () -> Unit) {
    /**
     * Being an extension on LazyItemScope, it can only be invoked where a lazy list item scope is
     * the receiver.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        val dimens = Dimens
        TitleDescriptionButton(
            title = CompatHelpers.getComposeStringResource(getTitleResource()),
            description = CompatHelpers.getComposeStringResource(StringKeys.searchItemDescription.value),
            icon = PainterResources.loadPainter(ChatResources.searchItemIcon.value),
            onClick = onClick,
            modifier = Modifier
                .padding(vertical = dimens.itemVerticalPadding)
                .fillMaxWidth()
        )
    }
}
