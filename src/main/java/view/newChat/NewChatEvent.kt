/*
 * Lists every input the new-chat view model accepts as one sealed interface, so a when over
 * NewChatEvent can cover each case without an else branch. Inputs with no payload are data
 * objects, used as singletons. Inputs that carry a value are data classes, and two of them are
 * equal when their fields match.
 */
package view.newChat

import dataModel.Contact
import dataModel.DeviceContact

/**
 * What the new-chat screen sends to [NewChatViewModel]: clicks, search edits, dialog answers and
 * lifecycle signals.
 */
sealed interface NewChatEvent {
    data object ClearSelectionRequested : NewChatEvent
    data object OnTabPaused : NewChatEvent
    /**
     * Carries both the number to invite and the text to send to it.
     */
    data class InvitePhoneSelected(val phone: String, val message: String) : NewChatEvent
    /**
     * InviteDialogs sends this on dismiss, and also on confirm when the invite text is null or
     * blank.
     */
    data object InviteDialogDismissed : NewChatEvent
    /**
     * Holds the new checkbox value itself rather than asking for a flip, so sending it twice gives
     * the same result.
     */
    data class DeleteFromDeviceToggled(val deleteFromDevice: Boolean) : NewChatEvent
    data object ConfirmDeleteContact : NewChatEvent
    data object CancelDeleteContact : NewChatEvent
    data object DeleteSelectedClicked : NewChatEvent
    data object SendClicked : NewChatEvent
    /**
     * Holds the whole current field text on every edit, not just the characters that changed.
     */
    data class SearchTextChanged(val text: String) : NewChatEvent
    data object ShareClicked : NewChatEvent
    data class SearchActiveChanged(val active: Boolean) : NewChatEvent
    /**
     * A contact already in the app's list. DeviceContactClicked is its counterpart for
     * address-book entries.
     */
    data class ContactClicked(val contact: Contact) : NewChatEvent
    data class DeviceContactClicked(val contact: DeviceContact) : NewChatEvent
    data object SelectAllRequested : NewChatEvent
    data class DeleteContactClicked(val contact: Contact) : NewChatEvent
    data object NewGroupClick : NewChatEvent
    data object NewContactClick : NewChatEvent

    // Handled by the view model without a sender on the page yet.
    data object UpdateSearchQuery : NewChatEvent
    data object RefreshContacts : NewChatEvent
    data object RefreshPresence : NewChatEvent
    data class ShareCaptionChanged(val caption: String) : NewChatEvent
    data object SendSharedFiles : NewChatEvent
    data object ToggleInviteSelection : NewChatEvent
    data object ClearInviteSelection : NewChatEvent
    data object SelectContactPendingDelete : NewChatEvent
    data object SetDeleteFromDevice : NewChatEvent
    data object DismissDeleteContact : NewChatEvent
    data object ConfirmSendInvite : NewChatEvent
    data object DismissInviteContact : NewChatEvent
    /**
     * Carries the whole DeviceContact, not just a key for it.
     */
    data class SaveDeviceContact(val contact: DeviceContact) : NewChatEvent
    data object UserPresenceCallback : NewChatEvent
}
