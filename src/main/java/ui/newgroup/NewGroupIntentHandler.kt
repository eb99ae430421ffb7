/*
 * Maps each NewGroupIntent to changes on a NewGroupViewModel: state updates through updateState,
 * writes to its selectedContacts and searchQuery flows, one-off effects and navigation. Every
 * branch runs inside the block passed to launchInViewModelScope. The permission and selection
 * branches also wrap their work in a further launchInViewModelScope call. The handler keeps no
 * state of its own; all of it lives in the view model.
 */
package ui.newgroup

import navigation.destinations.ChatGraphDestinations

 class NewGroupIntentHandler {

    fun handleIntent(
        intent: NewGroupIntent,
        viewModel: NewGroupViewModel
    ) {
        viewModel.launchInViewModelScope {
            when (intent) {

                RequestContactPermission -> {
                    viewModel.launchInViewModelScope {
                        viewModel.updateState { copy(isLoading = true) }
                        // Loading stays true while the request runs. Only the denied branch clears
                        // it here; the granted branch leaves that to loadAllContacts.
                        val granted = viewModel.contactPermissionUseCase.requestContactPermission()
                        if (!granted) {
                            viewModel.updateState {
                                copy(
                                    isLoading = false,
                                    hasContactPermission = false,
                                    errorMessage = "Contact permission denied"
                                )
                            }
                            viewModel.sendEffect(ShowPermissionDenied())
                        } else {
                            viewModel.updateState { copy(hasContactPermission = true) }
                            viewModel.launchInViewModelScope { viewModel.loadAllContacts() }
                        }
                    }
                }

                is SearchTextChanged -> {
                    val query = intent.query
                    viewModel.searchQuery.value = query
                    // Filters the contacts loaded so far. A query typed before loading finishes
                    // matches an empty list until loadAllContacts filters again using searchQuery.
                    val filtered = viewModel.filterContacts(query, viewModel.allContacts.value)
                    viewModel.updateState { copy(searchText = query, filteredContacts = filtered) }
                }

                is ToggleContactSelection -> {
                    val contact = intent.contact
                    viewModel.launchInViewModelScope {
                        val current = viewModel.selectedContacts.value
                        // Picking the same contact twice removes it again; the check relies on
                        // Contact equality.
                        val updated = if (current.contains(contact)) current - contact else current + contact
                        viewModel.selectedContacts.value = updated
                        viewModel.updateState { copy(selectedContacts = updated) }
                    }
                }

                is RemoveSelectedContact -> {
                    val contact = intent.contact
                    viewModel.launchInViewModelScope {
                        val updated = viewModel.selectedContacts.value - contact
                        viewModel.selectedContacts.value = updated
                        viewModel.updateState { copy(selectedContacts = updated) }
                    }
                }

                CreateGroupClicked -> {
                    if (viewModel.selectedContacts.value.isNotEmpty()) {
                        // Contacts with a null userId are left out of the ids, so the list can be
                        // shorter than the selection. An empty selection does nothing.
                        val contactIds=viewModel.selectedContacts.value.mapNotNull { it.userId }
                        viewModel.navigateTo(destination = ChatGraphDestinations.GroupInfoDestination(contactIds),                    clearGraph = ChatGraphDestinations.NewGroupScreen::class)

                    }

                }

                NavigateBack -> {
                    viewModel.emitNavigateBack()
                }
            }
        }
    }
}
