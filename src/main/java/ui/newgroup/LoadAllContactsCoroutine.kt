/*
 * Shows the contacts warning, then collects the contact stream; each emission stores the full list
 * and publishes its search-filtered copy with the warning cleared.
 */
package ui.newgroup

internal suspend fun loadAllContactsCoroutine(viewModel: NewGroupViewModel) {
    viewModel.updateState { state ->
        state.withWarning(state.getContactsText(), showActionIDictionary = true)
    }

    viewModel.contactRepository.getAllContacts().collect { contacts ->
        val filteredContacts = viewModel.filterContacts(viewModel.searchQuery.value, contacts)
        // Kept unfiltered so that toggle and remove can refilter it later.
        viewModel.allContacts.value = contacts
        viewModel.updateState { state ->
            state.copy(
                warningPrompt = null,
                allContacts = filteredContacts,
                selectedContacts = viewModel.selectedContacts.value,
            )
        }
    }
}
