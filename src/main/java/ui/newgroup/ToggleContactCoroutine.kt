/*
 * Flips a contact's selection by id, then refilters the known contacts and publishes the new
 * selection with them.
 */
package ui.newgroup

import dataModel.Contact

internal suspend fun toggleContactCoroutine(viewModel: NewGroupViewModel, contact: Contact) {
    val selectedContacts = viewModel.selectedContacts.value.toMutableList()
    val currentList = selectedContacts
    // Checked before any change. For example, with A and B selected, toggling B leaves A, while
    // toggling C gives A, B, C.
    val alreadySelected = currentList.any { it.id == contact.id }

    if (selectedContacts.isNotEmpty()) {
        if (alreadySelected) {
            selectedContacts.removeAll { it.id == contact.id }
        } else  {
            selectedContacts.add(contact)
        }
    } else selectedContacts.add(contact)

    viewModel.selectedContacts.value = selectedContacts

    val filteredContacts = viewModel.filterContacts(viewModel.searchQuery.value, viewModel.allContacts.value)
    viewModel.updateState { state ->
        state.copy(
            selectedContacts = selectedContacts,
            allContacts = filteredContacts,
        )
    }
}
