package app.chat.contacts

import app.base.UiState
import dataModel.Contact

/**
 * UI state of the forward-message screen.
 */
data class ForwardMessageState(
    val isLoading: Boolean = false,
    val searchText: String = "",
    val contacts: List<Contact> = emptyList(),
    val filteredContacts: List<Contact> = emptyList(),
    val recentChatTargetIds: Set<String> = emptySet(),
    val selectedContacts: List<Contact> = emptyList(),
    val hasContactPermission: Boolean = false,
    val isSending: Boolean = false,
    val errorMessage: String? = null,
    val myUserId: String? = null,
    /** Set once the first contact list has arrived, so an empty list is shown as empty only then. */
    val contactsLoaded: Boolean = false
) : UiState
