/*
 * Builds a lazy-list header with centred description text above an action button. The caller's
 * content lambda is not drawn at all; it is used only as the button's click handler, and a themed
 * spacer keeps the two apart.
 */
package ui.messageinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.chat.resources.ChatLockStrings
import app.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import ui.compose.ActionButton
import view.component.CustomTexts

/**
 * Returns the composable instead of being one, so the result can be passed directly as a lazy-list
 * item body; content is captured and called on every button click.
 */
internal fun HeaderItem(
    content: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimens.horizontalPadding,
                vertical = AppTheme.dimens.verticalPadding
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CustomTexts.customStringText(
            text = stringResource(ChatLockStrings.messageInfoDescription),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // Keeps a fixed theme-defined gap between the description and the button.
        Spacer(modifier = Modifier.height(AppTheme.dimens.spacerHeight))
        ActionButton(
            text = stringResource(ChatLockStrings.messageInfoAction),
            onClick = content
        )
    }
}
