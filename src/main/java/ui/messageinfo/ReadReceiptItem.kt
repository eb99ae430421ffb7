/*
 * Builds the lazy-list section listing who has read a message. It passes MessageInfo's read
 * recipients and read loading flag to ReceiptSectionCard, and both the section and the status use
 * the read-tick colour.
 */
package ui.messageinfo

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.resources.ChatLockStrings
import app.chat.status.MessageStatus
import app.theme.AppTheme
import org.jetbrains.compose.resources.stringResource
import colors.messageReadTick
import icons.MessageIcons

/**
 * Title, icon and colours are fixed for the read status, so only the recipients and the loading
 * flag vary with state; the no-recipients string is always passed along with them.
 */
internal fun ReadReceiptItem(
    state: MessageInfo,
): @Composable LazyItemScope.() -> Unit = {
    ReceiptSectionCard(
        title = stringResource(ChatLockStrings.readBy),
        sectionColor = MaterialTheme.colorScheme.messageReadTick,
        icon = MessageIcons.statusIcon(MessageStatus.READ),
        statusColor = MaterialTheme.colorScheme.messageReadTick,
        recipients = state.readRecipients,
        isLoading = state.isReadLoading,
        noRecipientsMessage = stringResource(ChatLockStrings.noRecipients),
        modifier = Modifier
            .padding(
                start = AppTheme.dimens.horizontalPadding,
                end = AppTheme.dimens.horizontalPadding,
                top = AppTheme.dimens.verticalPadding
            )
    )
}
