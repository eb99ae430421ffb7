/*
 * Renders one row of an indexed lazy list in one of four styles, chosen by subclass: contact
 * picker rows, contacts with a self entry, share targets, or media thumbnails tied to a pager.
 * Callers build a subclass with the full item list and selection, then call the instance with a
 * LazyItemScope and an index, and it draws the row for items[index]. Each row works out its
 * selected state from selectedIds. Contact rows show a self contact as saved messages with a
 * bookmark avatar. Clicks go back through onItemClick, except thumbnails, which scroll the shared
 * PagerState.
 */
package app.view.mediapreview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import dataModel.Contact
import dataModel.SavedMessages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.saved_messages
import resources.status_last_seen
import resources.status_no_account
import resources.status_online
import ui.contacts.ChatListsSpacer
import ui.contacts.make_item_of_contact_at_address_book
import view.shareMedia.ShareTargetRow
import imageeditor.AsyncImageLoader
import app.storage2.PlaceholderImage
import app.compose.providers.Dimens

/** Content of one indexed lazy-list item: a media thumbnail or a contact row. */
private abstract class ContactListItemContent<T>(
    protected val items: List<T>,
    protected val selectedIds: Collection<String>,
    protected val onItemClick: (Contact) -> Unit,
) {

    /**
     * Contact picker row: selected rows get a primaryContainer background and a checked checkbox,
     * and contacts in chatContactIds show no status subtitle and no user id.
     */
    class ContactsList(
        items: List<Contact>,
        selectedIds: List<String>,
        private val selfUserId: String,
        private val chatContactIds: Set<String>,
        onItemClick: (Contact) -> Unit,
    ) : ContactListItemContent<Contact>(items, selectedIds, onItemClick) {
        @Composable
        override fun invoke(scope: LazyItemScope, index: Int) {
            renderContact(index)
        }

        @Composable
        private fun renderContact(index: Int) {
            // index must lie within items, or get throws.
            val contact = items.get(index)
            // The divider is drawn before every row but the first and is indented past the avatar,
            // so separators appear only between rows.
            if (index > 0)
                HorizontalDivider(
                    modifier = Modifier.padding(start = Dimens.avatarSize + Dimens.avatarSpacing),
                    color = MaterialTheme.colorScheme.outline,
                )
            val isSelected = selectedIds.contains(contact.id)
            val isSelf = SavedMessages.isSelf(contact, selfUserId)
            val hasChat = chatContactIds.contains(contact.id)
            // The direct chat is only linked for contacts that already have a chat
            val directChatId = contact.directChatId?.takeIf { hasChat }
            val background = if (isSelected) {
                MaterialTheme.colorScheme.primaryContainer
            } else {
                MaterialTheme.colorScheme.surface
            }
            // clip comes before background so the fill takes the rounded medium shape, and padding
            // comes after so it insets the content, not the fill.
            val modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
                .background(background)
                .padding(Dimens.itemPadding)
            // A self contact always shows the saved-messages string; otherwise a null display name
            // falls back to an empty title.
            val title = if (isSelf) stringResource(Res.string.saved_messages) else contact.effectiveDisplayName ?: ""
            // Status text appears only for other people without a chat. A contact in
            // chatContactIds gets "" here and null for userId and avatarUserId below.
            val subtitle = if (!isSelf && !hasChat) {
                io.sentry.config.a_2.r(
                    contact,
                    Res.string.status_online,
                    Res.string.status_last_seen,
                    Res.string.status_no_account,
                )
            } else {
                ""
            }
            make_item_of_contact_at_address_book(
                title = title,
                subtitle = subtitle,
                userId = if (!isSelf && !hasChat) contact.userId else null,
                avatarOverride = if (isSelf) {
                    { Icon(Icons.Filled.Bookmark, contentDescription = null) }
                } else {
                    null
                },
                modifier = modifier,
                onClick = { onItemClick(contact) },
                hasAccount = contact.hasAccount,
                avatarUserId = if (!isSelf && !hasChat) contact.userId else null,
                directChatId = directChatId,
                trailingContent = { Checkbox(checked = isSelected, onCheckedChange = null) },
            )
        }
    }

    /**
     * Row for a list that includes the self contact: the self row cannot be selected or
     * long-pressed, and selection mode turns on as soon as any id is selected.
     */
    class ContactsWithSelf(
        items: List<Contact>,
        selectedIds: Set<String>,
        private val selfUserId: String,
        private val onLongClick: (Contact) -> Unit,
        onItemClick: (Contact) -> Unit,
    ) : ContactListItemContent<Contact>(items, selectedIds, onItemClick) {
        @Composable
        override fun invoke(scope: LazyItemScope, index: Int) {
            renderContactWithSelf(index)
        }

        @Composable
        private fun renderContactWithSelf(index: Int) {
            val contact = items.get(index)
            if (index > 0)
                ChatListsSpacer(color = MaterialTheme.colorScheme.outline, indented = false)
            val isSelected = selectedIds.contains(contact.id)
            val isSelf = SavedMessages.isSelf(contact, selfUserId)
            val background = if (isSelected) {
                // Selected rows use primaryContainer at 55% alpha, and unselected rows stay
                // transparent so the parent background shows through.
                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.55f)
            } else {
                Color.Transparent
            }
            val modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
                .background(background)
                .padding(Dimens.itemPadding)
            val title = if (isSelf) stringResource(Res.string.saved_messages) else contact.effectiveDisplayName ?: ""
            val subtitle = if (!isSelf) {
                io.sentry.config.a_2.r(
                    contact,
                    Res.string.status_online,
                    Res.string.status_last_seen,
                    Res.string.status_no_account,
                )
            } else {
                ""
            }
            make_item_of_contact_at_address_book(
                title = title,
                subtitle = subtitle,
                userId = if (isSelf) null else contact.userId,
                avatarOverride = if (isSelf) {
                    { Icon(Icons.Filled.Bookmark, contentDescription = null) }
                } else {
                    null
                },
                modifier = modifier,
                onClick = { onItemClick(contact) },
                onLongClick = if (isSelf) null else {
                    { onLongClick(contact) }
                },
                isOnline = contact.isOnline,
                hasAccount = contact.hasAccount,
                selectable = !isSelf,
                isSelected = isSelected,
                selectionMode = selectedIds.isNotEmpty(),
                avatarUserId = if (isSelf) null else contact.userId,
                highlightSelection = true,
                trailingContent = {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                },
            )
        }
    }

    /**
     * Share sheet row that hands all drawing to ShareTargetRow, passing whether the contact is
     * selected, is self and has its details expanded.
     */
    class ShareMedia(
        items: List<Contact>,
        selectedIds: Set<String>,
        selfUserId: String,
        expandedDetailsContactIds: Set<String>,
        onItemClick: (Contact) -> Unit,
    ) : ContactListItemContent<Contact>(items, selectedIds, onItemClick) {
        private val selfUserId: String = selfUserId
        private val expandedDetailsContactIds: Set<String> = expandedDetailsContactIds

        @Composable
        override fun invoke(scope: LazyItemScope, index: Int) {
            renderShareRow(index)
        }

        @Composable
        private fun renderShareRow(index: Int) {
            val contact = items[index]
            if (index > 0) {
                // This indent uses avatarSpacingLarge and a 40% alpha outline, lighter than the
                // contact picker's divider.
                HorizontalDivider(
                    modifier = Modifier.padding(start = Dimens.avatarSize + Dimens.avatarSpacingLarge),
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.4f),
                )
            }
            val isSelected = selectedIds.contains(contact.id)
            val isSelf = SavedMessages.isSelf(contact, selfUserId)
            val showDetails = expandedDetailsContactIds.contains(contact.id)
            ShareTargetRow(contact, isSelected, isSelf, showDetails, { onItemClick(contact) })
        }
    }

    /**
     * Thumbnail strip kept in step with a pager: items are message ids, the thumbnail matching
     * state.currentPage gets a primary border, and tapping one animates the pager to that index.
     * onItemClick is an empty lambda because taps drive the pager instead.
     */
    class Thumbnails(
        items: List<String>,
        /** Image path per item; items without a path show a placeholder. */
        private val mediaPathByMsgId: Map<String, String?>,
        selectedIds: Set<String>,
        state: PagerState,
        coroutineScope: CoroutineScope,
    ) : ContactListItemContent<String>(items, selectedIds, { }) {

        private val state = state
        private val coroutineScope = coroutineScope

        @Composable
        override fun invoke(scope: LazyItemScope, index: Int) {
            ChatMediaPreviewThumbnailRow(index)
        }

        @Composable
        private fun ChatMediaPreviewThumbnailRow(index: Int) {
            val id = items[index]
            val shape = RoundedCornerShape(8.dp)
            // Thumbnail index must equal pager page index: the third thumbnail (index 2) is framed
            // only while the pager shows page 2.
            val isCurrentPage = index == state.currentPage
            val baseModifier = Modifier
                .size(52.dp)
                .clip(shape)
            val framePaint = Modifier.then(
                if (isCurrentPage) {
                    Modifier.border(2.dp, MaterialTheme.colorScheme.primary, shape)
                } else {
                    Modifier
                },
            )
            // A missing key and a null value both give null, which leads to the placeholder below.
            val path = mediaPathByMsgId[id]
            Box(
                modifier = baseModifier
                    .then(framePaint)
                    .clickable {
                        // animateScrollToPage suspends, so it is launched in the supplied
                        // coroutineScope because the click callback cannot suspend.
                        coroutineScope.launch { state.animateScrollToPage(index) }
                    },
                contentAlignment = Alignment.Center,
            ) {
                if (path != null) {
                    AsyncImageLoader(
                        modifier = Modifier.fillMaxSize(),
                        model = path,
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    PlaceholderImage(modifier = Modifier.fillMaxSize(), mediaPath = null, mediaTypeKey = id)
                }
                // Ids not in selectedIds get the ChatActionDeleted mark, drawn over the image
                // because it is the last child of the Box.
                if (id !in selectedIds) {
                    ChatActionDeleted(size = 22)
                }
            }
        }
    }

    /**
     * Each subclass draws the item at index, and none of the shown subclasses reads scope.
     */
    @Composable
    abstract operator fun invoke(scope: LazyItemScope, index: Int)
}
