/*
 * Drops every selected entry whose id matches the contact and stores the new selection. It then
 * refilters all known contacts by the current query and publishes both.
 */
package ui.newgroup

import dataModel.Contact

internal suspend fun removeContactCoroutine(viewModel: NewGroupViewModel, contact: Contact) {
    val selectedContacts =
        viewModel.selectedContacts.value
            .toMutableList().apply { removeAll { it.id == contact.id } }

    viewModel.selectedContacts.value = selectedContacts
    val filteredContacts = viewModel.filterContacts(viewModel.searchQuery.value, viewModel.allContacts.value)
    viewModel.updateState { state ->
        state.copy(
            selectedContacts = selectedContacts,
            allContacts = filteredContacts,
        )
    }
}
