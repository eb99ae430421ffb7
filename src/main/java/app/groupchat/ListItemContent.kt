/*
 * Builds the composable body that a lazy list or grid runs for each index, picking one of nine row
 * layouts by the integer classId. Each branch casts the element at that index and the shared
 * `item` argument to the types its layout needs. For ids 0 through 7, `item` is a one-argument
 * callback. It is wrapped in a remembered action object, mostly together with the row's element,
 * so a click can carry that row's data. Any other id treats `item` as a MutableIntState that holds
 * the selected emoji tab index. The list is indexed directly, so the index must be in range, and a
 * classId that doesn't match the element type throws ClassCastException at the first cast.
 */
package app.groupchat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.StoryListItem
import app.ui.modifier.roundedCorners
import app.ui.modifier.themedBackground
import app.ui.text.Strings
import chat.search.ChatStatus
import view.component.messageViews.MessageClickAction
import app.contactcall.ContactActionHandler
import dataModel.Contact
import dataModel.DeviceContact
import dataModel.Message
import io.sentry.config.a_2
import sharedmedia.ChatReactions
import ui.contacts.ChatListsSpacer
import view.component.EmojiCategory
import view.component.EmojiTabClickAction
import view.component.contactView
import view.component.CustomTexts.customStringText
import view.group.newGroup.selectedMemberChip
import view.lockedChats.StringRouteAdapter
import view.newChat.ContactClickAction
import app.contactcall.ContactRowContent
import view.newChat.NoOpAction
import view.storyItem
import app.compose.providers.Dimens

/**
 * Item content for a lazy list or grid; [classId] picks which row is drawn for the
 * element of [list] at the given index, and [item] is that row's callback or state.
 */
fun listItemContent(list: List<*>, item: Any?, classId: Int): @Composable Any.(Int) -> Unit = { index ->
    when (classId) {
        // Group admin row. The divider is inset by small plus medium spacing and drawn with a 60%
        // alpha outline variant color.
        0 -> {
            val admin = list[index] as GroupAdminItem
            // Skipping index 0 puts dividers only between rows, so three admins draw two dividers
            // and nothing sits above the first row.
            if (index > 0) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = Dimens.spacingSmall + Dimens.spacingMedium),
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f)
                )
            }
            val modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.spacingVertical)
            val displayName = admin.displayName
            // Last-seen / online status line
            val status = a_2.s(
                admin.isOnline,
                admin.lastSeen,
                Strings.getLastSeenLabel(),
                Strings.getOnlineLabel(),
                Strings.getOfflineLabel()
            )
            val onItemClick = item as (Any?) -> Unit
            // Keyed on both the callback and the admin, so the wrapper is rebuilt when either
            // changes. Keying on the callback alone would let a reused row keep the wrapper built
            // for an earlier admin.
            val onClick = remember(onItemClick, admin) { ItemClickLambda(onItemClick, 0, admin) }
            // The same userId is passed as both the contact image and the avatar id.
            val userId = admin.userId
            contactView(
                contactName = displayName,
                contactStatus = status,
                contactImage = userId,
                modifier = modifier,
                onClick = onClick,
                avatarId = userId,
                trailingContent = AdminListLambdas.trailingContent
            )
        }
        // Selected member chip. Unlike the other rows, it draws no divider.
        1 -> {
            val contact = list[index] as Contact
            val onContactClick = item as (Any?) -> Unit
            val onClick = remember(onContactClick, contact) { ContactActionHandler(onContactClick, contact, 2) }
            selectedMemberChip(contact, onClick)
        }
        // Device contact row. Index 0 skips the horizontal spacer, as in the admin row.
        2 -> {
            val contact = list[index] as DeviceContact
            if (index > 0) {
                ChatListsSpacer.draw(color = MaterialTheme.colorScheme.outline, isVertical = false)
            }
            val modifier = Modifier.fillMaxWidth()
            // The themed background is applied before padding, so the background fills the padded
            // area as well.
            val paddedModifier = themedBackground(MaterialTheme, modifier).padding(Dimens.spacingHorizontal)
            val displayName = contact.displayName
            // A contact with no display name is shown with an empty name rather than being
            // skipped.
            val name = displayName ?: ""
            val mobileNumber = contact.mobileNumber
            val onContactClick = item as (Any?) -> Unit
            val onClick = remember(onContactClick, contact) { ContactClickAction(onContactClick, contact, 0) }
            // The remember call has no key, so the same no-op long-click instance is kept across
            // recompositions.
            val onLongClick = remember { NoOpAction }
            contactView(
                contactName = name,
                contactStatus = mobileNumber,
                contactImage = null,
                modifier = paddedModifier,
                onClick = onClick,
                onLongClick = onLongClick,
                trailingContent = rememberComposableLambda(
                    1223935009,
                    true,
                    ContactRowContent(onContactClick, contact)
                )
            )
        }
        // Message status row. The click wrapper is keyed on the message, like the other message
        // rows.
        3 -> {
            val message = list[index] as Message
            val onMessageClick = item as (Any?) -> Unit
            val onClick = remember(onMessageClick, message) { MessageClickAction(onMessageClick, message, 0) }
            ChatStatus.show(message, onClick)
        }
        4 -> {
            val story = list[index] as StoryListItem
            if (index > 0) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = Dimens.spacingSmall + Dimens.spacingMedium),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            // The surface background and, below, the clickable area come before padding, so the
            // whole full-width row is tinted and tappable while only storyItem's content is inset.
            val modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)
            val onItemClick = item as (Any?) -> Unit
            val onClick = remember(onItemClick, story) { ItemClickLambda(onItemClick, 3, story) }
            storyItem(
                story,
                modifier.clickable(onClick = onClick).padding(Dimens.spacingHorizontal)
            )
        }
        // Branches 5 and 7 differ only in the ChatReactions entry point and the integer they pass
        // to MessageClickAction.
        5 -> {
            val message = list[index] as Message
            val onMessageClick = item as (Any?) -> Unit
            val onClick = remember(onMessageClick, message) { MessageClickAction(onMessageClick, message, 1) }
            ChatReactions.reaction(message, onClick, null)
        }
        6 -> {
            val message = list[index] as Message
            val onMessageAction = item as (Any?) -> Unit
            // The message is not part of this wrapper, so the remember call is keyed on the
            // callback only. The message goes straight to reactionAction.
            val onAction = remember(onMessageAction) { StringRouteAdapter(onMessageAction, 2) }
            ChatReactions.reactionAction(message, onAction, null)
        }
        7 -> {
            val message = list[index] as Message
            val onMessageClick = item as (Any?) -> Unit
            val onClick = remember(onMessageClick, message) { MessageClickAction(onMessageClick, message, 2) }
            ChatReactions.reactionRow(message, onClick, null)
        }
        else -> {
            // Emoji tab. Every tab reads the same state object to decide which tab is highlighted.
            val emoji = list[index] as EmojiCategory
            val selectedIndex = item as MutableIntState
            // For example, with intValue 2 only the tab at index 2 gets the 14% alpha primary
            // tint, and every other tab gets the plain background.
            val isSelected = index == selectedIndex.intValue
            // The 40dp square is rounded before the background is applied, so the tint follows the
            // rounded shape.
            val modifier = roundedCorners(Modifier.size(40.dp), 10)
            val color = if (isSelected) {
                MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
            } else {
                MaterialTheme.colorScheme.background
            }
            val backgroundModifier = modifier.background(color)
            // Keyed on index, so each tab's remembered action stays tied to its own position.
            val onClick = remember(index) { EmojiTabClickAction(selectedIndex, index) }
            Box(
                modifier = backgroundModifier.clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                // The icon is centered in a single 22sp line, so it cannot wrap inside the 40dp
                // box.
                customStringText(
                    displayText = emoji.icon,
                    fontSize = 22.sp,
                    textAlignment = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}
