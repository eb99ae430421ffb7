/*
 * Holds the immutable screen state for starting a new chat, which is replaced through copies. It
 * covers the app contacts and their search-filtered views, device contacts for invites,
 * multi-selection, a pending incoming share with its caption and send flags, the invite sheet and
 * its message loading, the contact-delete dialog, and sync status. Two computed properties derive
 * selection facts from selectedContactIds, and one of them cross-checks against contacts.
 */
package view.newChat

import app.files.IncomingShare
import app.base.UiState
import dataModel.Contact
import dataModel.DeviceContact
import dataModel.SavedMessages
import sync.SyncStatus

data class NewChatState(
    val isLoading: Boolean,
    val searchText: String = "",
    val contacts: List<Contact>,
    val filteredContacts: List<Contact>,
    val filteredInviteContacts: List<DeviceContact> = emptyList(),
    val inviteContacts: List<DeviceContact> = emptyList(),
    val hasContactPermission: Boolean = false,
    val isSyncing: Boolean = false,
    val isSyncingTime: Boolean = false,
    val errorMessage: String? = null,
    val selectedContactIds: Set<String> = emptySet(),
    val pendingShare: IncomingShare? = null,
    val shareCaption: String = "",
    val isSendingShare: Boolean = false,
    val selectedInviteContact: DeviceContact? = null,
    val showInviteSheet: Boolean = false,
    val inviteMessage: String? = null,
    val isLoadingInviteMessage: Boolean = false,
    val inviteMessageFailed: Boolean = false,
    val contactPendingDelete: Contact? = null,
    val deleteFromDevice: Boolean = false,
    val isDeletingContact: Boolean = false,
    val myUserId: String? = null,
    val pendingDeviceContact: DeviceContact? = null,
    val showContactDeleteDialog: Boolean = false,
    val inviteContactPendingSend: DeviceContact? = null,
    val shareSendError: String? = null,
    val sharePickerOpen: Boolean = false,
    val syncStatus: SyncStatus? = null,
    val isSearchActive: Boolean = false
) : UiState
{
    // True only when exactly one id is selected, that id matches an entry in contacts, and
    // SavedMessages.isSelf says that contact is not the current user. For example, two selected
    // ids make singleOrNull return null, so the result is false. A selected id missing from
    // contacts also gives false.
    val hasSelectedOtherContact: Boolean
        get() {
            val selectedId = selectedContactIds.singleOrNull() ?: return false
            val contact = contacts.find { it.id == selectedId } ?: return false
            return SavedMessages.isSelf(contact, myUserId).not()
        }

    // Counts any selection, including the user's own saved-messages contact, unlike
    // hasSelectedOtherContact.
    val hasSelectedContacts: Boolean
        get() = selectedContactIds.isNotEmpty()
}
