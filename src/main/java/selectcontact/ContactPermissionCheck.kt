/*
 * Checks contact permission and, if it is granted, launches a coroutine that streams all contacts
 * into state. A denial clears both loading flags and returns without collecting. Each emission in
 * the granted path replaces the contact list and refilters it with the current search query.
 */
package selectcontact

internal suspend fun SelectContactForCallViewModel.ContactPermissionCheck() {
    val hasPermission = contactPermissionUseCase.hasContactPermission()
    if (!hasPermission) {
        updateState {
            it.copy(
                isLoading = false,
                isLoadingPresence = false,
                hasContactPermission = false,
            )
        }
        return
    }
    updateState { it.copy(hasContactPermission = true) }
    launchSafely {
        updateState { it.copy(isLoading = true) }
        contactRepository.getAllContacts().collect { entries ->
            val filtered = SelectContactForCallViewModel.filterContacts(searchQueryFlow.value, entries)
            // Presence placeholders show only when the list is empty and
            // showListPlaceholdersImmediately() returns true.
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
