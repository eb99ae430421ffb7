/*
 * Immutable snapshot of the new-group screen, changed by copy inside updateState. isLoading starts
 * true, so the screen shows loading until the permission check finishes.
 */
package ui.newgroup

import app.base.UiState
import dataModel.Contact

data class NewGroupState(
    val isLoading: Boolean = true,
    val searchText: String = "",
    val allContacts: List<Contact> = emptyList(),        // ✅ All contacts
    val filteredContacts: List<Contact> = emptyList(),   // ✅ Filtered by search
    val selectedContacts: List<Contact> = emptyList(),   // ✅ Contacts user selected
    val existingMemberUserIds: Set<String> = emptySet(),
    val hasContactPermission: Boolean = false,
    val isSyncing: Boolean = false,
    val errorMessage: String? = null
) : UiState
