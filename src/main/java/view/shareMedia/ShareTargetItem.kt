/*
 * Draws one header row inside a lazy list. The text taken from target keeps its natural width plus
 * end spacing, and a horizontal divider weighted to 1f fills the rest of the row. As a result, the
 * line gets shorter as the label gets longer, and the row itself handles no input.
 */
package view.shareMedia

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import ui.contacts.ChatListsSpacer
import view.component.CustomTexts.customStringText
import app.compose.providers.Dimens

/**
 * Section header row of the share targets list: a label followed by a line
 * that fills the rest of the row.
 */
class ShareTargetItem(
    val target: org.jetbrains.compose.resources.StringResource,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Both paddings come from the shared dimension provider, so the row follows the app-wide
        // spacing values.
        val dimens = Dimens
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.horizontalPadding, vertical = dimens.spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val s = org.jetbrains.compose.resources.stringResource(target)
            val modifier = Modifier.padding(end = dimens.spacing)
            val theme = MaterialTheme
            customStringText(
                text = s,
                modifier = modifier,
                color = theme.colorScheme.onSurface.copy(alpha = 0.72f),
                fontWeight = FontWeight.SemiBold,
                style = theme.typography.titleSmall,
            )
            ChatListsSpacer(
                Modifier.weight(1f), theme.colorScheme.outline, isVertical = false
            )
        }
    }
}
