/*
 * Immutable snapshot of the new-group screen, replaced through copy in updateState. hasGroupChatId
 * treats a blank id like null, matching the view model's own check.
 */
package view.group.newGroup

import app.base.UiState
import dataModel.Contact

data class NewGroupState(
    val isLoading: Boolean = true,
    val searchText: String = "",
    val allContacts: List<Contact> = emptyList(),
    val filteredContacts: List<Contact> = emptyList(),
    val selectedContacts: List<Contact> = emptyList(),
    val existingMemberUserIds: Set<String> = emptySet(),
    val hasContactPermission: Boolean = false,
    val isSyncing: Boolean = false,
    val errorMessage: String? = null,
    val groupChatId: String? = null
) : UiState {
    val hasGroupChatId: Boolean get() = !groupChatId.isNullOrBlank()
}
