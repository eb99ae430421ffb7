/*
 * Dispatches one screen action to a state update or a view model call. Most branches act right
 * away. The add-contact branch launches a coroutine that requests permission and, if it is
 * granted, launches a nested coroutine that keeps collecting contacts.
 */
package selectcontact

internal suspend fun SelectContactForCallViewModel.ChatIdEvent(intent: SelectContactAction) = when (intent) {
    PrivateIntent -> {
        updateState { it.copy(showNoInternetDialog = false) }
    }
    GroupIntent -> {
        startCall()
    }
    ChatLockEventNoop -> {
        emitNavigateHome()
    }
    CallClick -> {
        val contacts = contactsFlow.value
        // Presence loading starts only when contacts exist, the socket is ready and the locally
        // stored last-seen visibility isn't "nobody". Otherwise the click leaves state untouched.
        if (
            contacts.isNotEmpty() &&
            socketRepository.isSocketReady() &&
            userRepository.getLastSeenVisibilityLocally() != "nobody"
        ) {
            updateState { it.copy(isLoadingPresence = true) }
        }
    }
    is OnSearchTextChanged -> {
        // The query is stored first so later contact emissions are refiltered with it. Filtering
        // here uses the contacts already held, so the list updates without waiting for a new
        // emission.
        searchQueryFlow.value = intent.text
        val filtered = SelectContactForCallViewModel.filterContacts(intent.text, contactsFlow.value)
        updateState { it.copy(searchQuery = intent.text, filteredContacts = filtered) }
    }
    is OnClickVoiceCall -> {
        refreshContactStatus(intent.contact)
    }
    is OnClickVideoCall -> {
        refreshContactPresence(intent.contact)
    }
    AddContactActionObject -> {
        launchSafely {
            updateState { it.copy(isLoading = true) }
            val granted = contactPermissionUseCase.requestContactPermission()
            if (!granted) {
                // A refusal clears both loading flags and ends this coroutine before any contact
                // collection starts.
                updateState { it.copy(isLoading = false, isLoadingPresence = false, hasContactPermission = false) }
                return@launchSafely
            }
            updateState { it.copy(hasContactPermission = true) }
            launchSafely {
                updateState { it.copy(isLoading = true) }
                contactRepository.getAllContacts().collect { entries ->
                    val filtered = SelectContactForCallViewModel.filterContacts(searchQueryFlow.value, entries)
                    val showPresence = entries.isEmpty() && showListPlaceholdersImmediately()
                    updateState {
                        it.copy(
                            isLoading = false,
                            isLoadingPresence = showPresence,
                            contacts = entries,
                            filteredContacts = filtered,
                        )
                    }
                }
            }
        }
    }
    BlockContactActionObject -> {
        refreshContacts()
    }
    ActionKind -> {
        updateState { it.copy(error = null) }
    }
}
