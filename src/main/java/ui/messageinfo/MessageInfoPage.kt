/*
 * Renders a message-info screen listing who has read and who has received a message.
 * MessageInfoPage gets its view model from Koin, collects its UI state with lifecycle awareness
 * and asks it to load once, then passes that state down to MessageInfoContent. MessageInfoContent
 * lays out a lazy list with a preview header and two receipt cards that share one card composable.
 * Each card shows a title row, then either a placeholder text or recipient rows split by dividers,
 * and optionally a trailing count line. The layout constants at the end are shared by rows and
 * dividers, so that divider insets stay lined up with the row text.
 */
package ui.messageinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.vector.ImageVector
import app.chat.resources.ChatLockStrings
import app.navigation.UseEffect
import app.time.format.RelativeTimeExtensionsKt
import app.ui.avatar.EntityAvatar
import org.jetbrains.compose.resources.stringResource
import view.component.CustomWeightedText as AppText
import view.component.CustomTopAppBar
import view.component.rememberProfilePictureUrl
import app.compose.providers.Dimens

@Composable
fun MessageInfoPage(viewModel: MessageInfoViewModel = koinViewModel()) {
    viewModel.events.UseEffect()
    // Each new state value triggers recomposition, and collection pauses while the lifecycle is
    // below STARTED, so updates made in the background appear on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The Unit key never changes, so load runs when the page enters composition and not on later
    // recompositions; leaving composition and coming back runs it again.
    LaunchedEffect(Unit) {
        viewModel.handleEvent(MessageInfoContract.Event.Load)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The top bar and the content both route back actions to navigateBack, so they behave the
        // same.
        CustomTopAppBar(
            title = stringResource(ChatLockStrings.messageInfoAction),
            onBackClick = { viewModel.handleEvent(MessageInfoContract.Event.NavigateBack) }
        )
        MessageInfoContent(
            receiptInfo = uiState,
            onBack = { viewModel.handleEvent(MessageInfoContract.Event.NavigateBack) }
        )
    }
}

@Composable
private fun MessageInfoContent(receiptInfo: MessageInfo, onBack: () -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = Dimens.large),
    ) {
        item {
            MessagePreviewHeader(receiptInfo = receiptInfo)
        }
        item {
            // The read card passes unreadCount as its count, so a trailing line appears below the
            // read recipients whenever it is positive; for example, 3 renders moreRecipients
            // formatted with 3.
            ReceiptSectionCard(
                title = stringResource(ChatLockStrings.readBy),
                titleColor = MaterialTheme.colorScheme.primary,
                icon = Icons.Filled.DoneAll,
                iconTint = MaterialTheme.colorScheme.primary,
                recipients = receiptInfo.readReceipts,
                undeliveredCount = receiptInfo.unreadCount,
                emptyText = stringResource(ChatLockStrings.noRecipients),
                modifier = Modifier,
            )
        }
        item {
            // Passing 0 here means the delivered card never shows the count line.
            ReceiptSectionCard(
                title = stringResource(ChatLockStrings.deliveredTo),
                titleColor = MaterialTheme.colorScheme.tertiary,
                icon = Icons.Filled.Done,
                iconTint = MaterialTheme.colorScheme.tertiary,
                recipients = receiptInfo.deliveredReceipts,
                undeliveredCount = 0,
                emptyText = stringResource(ChatLockStrings.noRecipients),
                modifier = Modifier,
            )
        }
    }
}

@Composable
private fun MessagePreviewHeader(receiptInfo: MessageInfo) {
    Card {
        MessagePreviewHeaderContent(state = receiptInfo)
    }
}

@Composable
private fun ReceiptSectionCard(
    title: String,
    titleColor: Color,
    icon: ImageVector,
    iconTint: Color,
    recipients: List<MessageInfoReceiptRow>,
    undeliveredCount: Int,
    emptyText: String,
    modifier: Modifier,
) {
    // The caller's modifier is applied first, and the padding sits inside the background, so the
    // surface colour also fills the vertical padding.
    Column(
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(iconSize))
            .background(MaterialTheme.colorScheme.surface)
            .padding(vertical = Dimens.small)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the title take all width not used by the icon, which pushes the icon
            // to the row's end.
            AppText(
                text = title,
                modifier = Modifier.weight(1f),
                color = titleColor,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = iconTint,
            )
        }
        // An empty list shows emptyText in place of rows, and a positive count line can still
        // follow below it.
        if (recipients.isEmpty()) {
            AppText(
                text = emptyText,
                modifier = Modifier.padding(start = horizontalPadding, end = horizontalPadding, bottom = verticalPadding),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            // Dividers go only between rows: n recipients give n − 1 dividers, and a single
            // recipient gives none.
            recipients.forEachIndexed { index, recipient ->
                if (index > 0) {
                    ReceiptRowDivider()
                }
                ReceiptRow(recipient = recipient)
            }
        }
        // The divider sets the count line apart from whatever came before it; with 2 rows and a
        // count of 3 the order is row, divider, row, divider, count text.
        if (undeliveredCount > 0) {
            ReceiptRowDivider()
            AppText(
                text = stringResource(ChatLockStrings.moreRecipients, undeliveredCount),
                modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun ReceiptRow(recipient: MessageInfoReceiptRow) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar is fixed at avatarSize, the same width that ReceiptRowDivider adds to its
        // start inset.
        EntityAvatar(
            modifier = Modifier.size(avatarSize),
            imageUrl = rememberProfilePictureUrl(recipient.userId),
            userId = recipient.userId,
            contentDescription = recipient.displayName,
        )
        Spacer(Modifier.width(Dimens.medium))
        // The weight gives the text column the width left after the avatar and spacer, and names
        // and timestamps are cut to one line with an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            AppText(
                text = recipient.displayName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            AppText(
                text = RelativeTimeExtensionsKt.formatMessageDateFullLocalized(recipient.timestampMs, currentComposer),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
private fun ReceiptRowDivider() {
    // Starts the divider where the row's text column begins, past the avatar and spacer.
    HorizontalDivider(
        modifier = Modifier.padding(start = horizontalPadding + avatarSize + Dimens.medium, end = horizontalPadding),
    )
}

/**
 * Used by the title row, recipient rows, empty and count texts and both divider insets, so
 * changing it shifts all of them together.
 */
private val horizontalPadding = 16.dp

/**
 * Vertical padding for the title row, recipient rows and the count text, and the bottom padding of
 * the empty text.
 */
private val verticalPadding = 14.dp

private val spacing = 16.dp

private val iconSize = 18.dp

private val maxWidth = 280.dp

/**
 * Also part of the divider's start inset, so the divider stays aligned with the row text when this
 * size changes.
 */
private val avatarSize = 44.dp
