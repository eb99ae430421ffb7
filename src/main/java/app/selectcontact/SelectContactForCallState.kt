/*
 * Immutable UI state for choosing a contact to call, starting as loading with empty lists, no
 * contact permission and the network assumed available.
 */
package app.selectcontact

import app.base.UiState
import dataModel.Contact

data class SelectContactForCallState(
    val isLoading: Boolean = true,
    val isLoadingPresence: Boolean = false,
    val searchText: String = "",
    val contacts: List<Contact> = emptyList(),
    val filteredContacts: List<Contact> = emptyList(),
    val hasContactPermission: Boolean = false,
    val pendingCall: PendingCall? = null,
    val showNoInternetDialog: Boolean = false,
    val isNetworkAvailable: Boolean = true,
    val isSearching: Boolean = false,
    val hasSearchResults: Boolean = false,
    val socketEventName: String? = null
) : UiState
