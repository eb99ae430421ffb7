/*
 * Dispatches each ForwardIntent: refresh reruns the permission flow, search text refilters the
 * stored contacts, a click toggles a contact in the selection, and the other intents navigate or
 * start the forward.
 */
package app.chat.contacts

import navigation.destinations.GeneralGraphDestinations.NewContactDestination

internal suspend fun ForwardMessageViewModel.handleIntent(intent: ForwardIntent) {
    when (intent) {
        RefreshIntent -> {
            launchInViewModelScope { this@handleIntent.requestContactPermissionFlow() }
        }

        is OnSearchTextChanged -> {
            val query = intent.text
            searchQueryState.value = query
            val filtered = ForwardMessageViewModel.filterContacts(query, contactsState.value)
            updateState {
                copy(
                    searchText = query,
                    filteredContacts = filtered
                )
            }
        }

        is OnClickContact -> {
            val currentState = this.currentState as ForwardMessageState
            val selected = currentState.selectedContacts.toMutableList()
            // The toggle compares whole Contact values rather than ids, so a changed record with
            // the same id is added as a second entry; forwardMessages later resolves entries by
            // id.
            if (selected.contains(intent.contact)) {
                selected.remove(intent.contact)
            } else {
                selected.add(intent.contact)
            }
            updateState { copy(selectedContacts = selected) }
        }

        NewContactIntent -> navigate(NewContactDestination())
        SendIntent -> forwardMessages()
        BackIntent -> navigateBack()
    }
}
