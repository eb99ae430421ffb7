/*
 * Builds the counterpart section for delivered recipients, feeding MessageInfo's delivered list
 * and loading flag to the same ReceiptSectionCard, with the primary colour for the section and
 * onSurfaceVariant for the status.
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
import icons.MessageIcons

/**
 * Differs from the read section in its colours and its top padding, which comes from
 * sectionSpacing instead of the theme's vertical padding, while the side padding is the same.
 */
internal fun DeliveredReceiptItem(
    state: MessageInfo,
): @Composable LazyItemScope.() -> Unit = {
    ReceiptSectionCard(
        title = stringResource(ChatLockStrings.deliveredTo),
        sectionColor = MaterialTheme.colorScheme.primary,
        icon = MessageIcons.statusIcon(MessageStatus.DELIVERED),
        statusColor = MaterialTheme.colorScheme.onSurfaceVariant,
        recipients = state.deliveredRecipients,
        isLoading = state.isDeliveredLoading,
        noRecipientsMessage = stringResource(ChatLockStrings.noRecipients),
        modifier = Modifier
            .padding(
                start = AppTheme.dimens.horizontalPadding,
                end = AppTheme.dimens.horizontalPadding,
                top = sectionSpacing
            )
    )
}
