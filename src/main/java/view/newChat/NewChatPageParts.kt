/*
 * The pieces NewChatPage composes around its list: the top row above the search field, the delete
 * contact dialog, the invite dialog and the list rows (contacts, then device contacts to invite).
 */
package view.newChat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import app.compose.providers.Dimens
import app.files.IncomingShare
import app.ui.text.PainterResources.painterOf
import app.util.compat.getComposeStringResource
import dataModel.Contact
import dataModel.DeviceContact
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.cancel
import resources.chatListClearSelection
import resources.close
import resources.contacts_title
import resources.delete
import resources.ic_close
import resources.ic_search
import resources.ic_send
import resources.search
import resources.select_recipients
import view.component.ConfirmActionDialog
import view.component.ConfirmDialogCheckRow
import view.component.CustomWeightedText
import view.component.button.TitleDescriptionButton
import view.component.otherViews.ContactView
import view.component.otherViews.LoadingAnimationView

/**
 * The row above the contacts search field: a close button, the title (hidden while searching), the
 * submit action once something may be sent, and the search button (a clear button while searching).
 */
@Composable
fun GlobalSearchTopRow(
    searchOpen: Boolean, selectedCount: Int, showBanner: Boolean, isMultiSelectMode: Boolean, canSubmit: Boolean,
    showTitle: Boolean, showCloseButton: Boolean,
    onActionClick: () -> Unit, onTitleClick: () -> Unit, onSearchClick: () -> Unit, onCloseClick: () -> Unit,
    onSearchClear: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding).height(56.dp),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing), verticalAlignment = Alignment.CenterVertically
    ) {
        if (showCloseButton) Icon(painter = painterResource(Res.drawable.ic_close), contentDescription = getComposeStringResource(Res.string.close), tint = MaterialTheme.colorScheme.onSurface, modifier = Modifier.size(36.dp).clip(CircleShape).clickable(onClick = onCloseClick).padding(Dimens.iconPadding))
        // In multi-select the title gives way to the count, e.g. "3 Contacts".
        val title = if (isMultiSelectMode && selectedCount > 0) "$selectedCount ${getComposeStringResource(Res.string.contacts_title)}" else getComposeStringResource(Res.string.contacts_title)
        CustomWeightedText(text = if (showTitle) title else "", modifier = Modifier.weight(1f).clickable(onClick = onTitleClick), style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold)
        if (canSubmit) Icon(painter = painterResource(Res.drawable.ic_send), contentDescription = getComposeStringResource(StringKeys.sendDescription.value), tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(36.dp).clip(CircleShape).clickable(onClick = onActionClick).padding(Dimens.iconPadding))
        // The search button belongs to the page's own banner; the pick-only overlay has none.
        if (searchOpen) Icon(painter = painterResource(Res.drawable.ic_close), contentDescription = getComposeStringResource(Res.string.chatListClearSelection), tint = MaterialTheme.colorScheme.onSurface, modifier = Modifier.size(36.dp).clip(CircleShape).clickable(onClick = onSearchClear).padding(Dimens.iconPadding))
        else if (showBanner) Icon(painter = painterResource(Res.drawable.ic_search), contentDescription = getComposeStringResource(Res.string.search), tint = MaterialTheme.colorScheme.onSurface, modifier = Modifier.size(36.dp).clip(CircleShape).clickable(onClick = onSearchClick).padding(Dimens.iconPadding))
    }
}

/** Asks before deleting a contact; the check row also deletes it from the device's address book. */
@Composable
fun DeleteContactDialog(
    contactName: String,
    deleteFromDevice: Boolean,
    onDeleteFromDeviceChange: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    ConfirmActionDialog(
        title = getComposeStringResource(StringKeys.deleteContactConfirmation.value),
        message = contactName,
        confirmText = getComposeStringResource(Res.string.delete),
        dismissText = getComposeStringResource(Res.string.cancel),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        icon = null,
        destructive = true,
        content = { ConfirmDialogCheckRow(checked = deleteFromDevice, label = "Delete from phone", onCheckedChange = onDeleteFromDeviceChange) }
    )
}

/**
 * The invite dialog for the device contact the state holds while its invite sheet is open. Sending
 * hands the contact's number and the invite text to onSendSms (the SMS permission host); without an
 * invite text the confirm only closes the dialog.
 */
@Composable
fun InviteDialogs(state: NewChatState, onEvent: (NewChatEvent) -> Unit, onSendSms: (String, String) -> Unit) {
    val contact = state.selectedInviteContact ?: return
    if (!state.showInviteSheet) return
    val message = state.inviteMessage
    ConfirmActionDialog(
        title = getComposeStringResource(StringKeys.inviteContactSheetTitle.value),
        message = message ?: contact.displayName,
        confirmText = getComposeStringResource(StringKeys.inviteContactButton.value),
        dismissText = getComposeStringResource(Res.string.cancel),
        onConfirm = { if (message.isNullOrBlank()) onEvent(NewChatEvent.InviteDialogDismissed) else onSendSms(contact.mobileNumber, message) },
        onDismiss = { onEvent(NewChatEvent.InviteDialogDismissed) },
        icon = null
    )
}

/**
 * The list rows: the new group and new contact rows (not while a share is open), a loading row, the
 * select-all / clear row while sharing, the contacts (a tap goes to onContactClick, a long press to
 * onDeleteContactClick), the empty text, then the device contacts with their invite label.
 */
fun LazyListScope.contactsListItems(
    incomingShare: IncomingShare?,
    onNewGroupClick: () -> Unit,
    onNewContactClick: () -> Unit,
    showEmptyState: Boolean,
    contacts: List<Contact>,
    inviteContacts: List<DeviceContact>,
    selectedIds: Set<String>,
    onSelectAll: () -> Unit,
    onClearSelection: () -> Unit,
    searchText: String,
    onContactClick: (Contact) -> Unit,
    onDeviceContactClick: (DeviceContact) -> Unit,
    onDeleteContactClick: (Contact) -> Unit,
    loading: Boolean
) {
    // The rows of the list builder ContactsLazyList: a new group and a new contact button.
    if (incomingShare == null) {
        item(key = "new_group") {
            TitleDescriptionButton(getComposeStringResource(ChatLockStrings.newGroupTitle), getComposeStringResource(StringKeys.newGroupTitle),
                painterOf(ChatResources.newGroupIcon.value), onNewGroupClick, Modifier.fillMaxWidth())
        }
        item(key = "new_contact") {
            TitleDescriptionButton(getComposeStringResource(ChatLockStrings.newContactTitle), getComposeStringResource(StringKeys.newContactTitle),
                painterOf(ChatResources.newContactIcon.value), onNewContactClick, Modifier.padding(vertical = Dimens.gap).fillMaxWidth())
        }
    }
    if (loading) item(key = "loading") { LoadingAnimationView(Modifier.fillMaxWidth().padding(Dimens.screenPadding)) }
    // While sharing, the whole list can be picked at once or let go again.
    if (incomingShare != null && contacts.isNotEmpty()) item(key = "select_all") {
        val allSelected = contacts.all { it.id in selectedIds }
        CustomWeightedText(
            text = getComposeStringResource(if (allSelected) Res.string.chatListClearSelection else Res.string.select_recipients),
            modifier = Modifier.fillMaxWidth().clickable(onClick = if (allSelected) onClearSelection else onSelectAll).padding(vertical = Dimens.itemSpacing),
            color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium
        )
    }
    items(contacts, key = { it.id }) { contact ->
        ContactView(
            name = contact.effectiveDisplayName ?: contact.mobileNumber.orEmpty(),
            subtitle = contact.mobileNumber,
            avatarPath = null,
            modifier = Modifier.fillMaxWidth(),
            onClick = { onContactClick(contact) },
            onLongClick = { onDeleteContactClick(contact) },
            isOnline = contact.isOnline,
            isSelected = contact.id in selectedIds,
            showCheckbox = selectedIds.isNotEmpty(),
            endView = {}
        )
    }
    // Searching with no match shows nothing rather than the empty text.
    if (showEmptyState && searchText.isBlank()) item(key = "empty") {
        CustomWeightedText(text = getComposeStringResource(StringKeys.noContactsText), modifier = Modifier.fillMaxWidth().padding(Dimens.screenPadding), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
    }
    if (inviteContacts.isNotEmpty()) item(key = "invite_header") {
        CustomWeightedText(text = getComposeStringResource(StringKeys.headerOtherContacts.value), modifier = Modifier.padding(vertical = Dimens.itemSpacing), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontWeight = FontWeight.Medium)
    }
    items(inviteContacts, key = { "invite_" + it.mobileNumber }) { contact ->
        ContactView(
            name = contact.displayName,
            subtitle = contact.mobileNumber,
            avatarPath = null,
            modifier = Modifier.fillMaxWidth(),
            onClick = { onDeviceContactClick(contact) },
            endView = { DeviceContactItem(onClick = onDeviceContactClick, contact = contact) }
        )
    }
}
