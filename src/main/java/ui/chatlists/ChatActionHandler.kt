/*
 * Routes each screen event to a state change or navigation. Most branches copy the current state
 * through updateState, while a name change also runs a duplicate-name check whose result is
 * applied only if it is still current.
 */
package ui.chatlists

internal suspend fun EditChatListMembersViewModel.handleChatAction(action: EditChatListMembersEvent) {
    when (action) {
        EditChatListMembersEvent.BackClicked -> emitNavigateHome()

        is EditChatListMembersEvent.ListNameChanged -> {
            updateState {
                copy(
                    listName = action.name
                )
            }

            // Check for duplicate name
            val currentState = this.currentState
            val excludeListId = if (isCreateMode) null else currentState.listId
            // In create mode no list is excluded. When editing, the list's own id is passed so
            // that its current name does not count as a duplicate.
            val isDuplicate = isDuplicateName(action.name, excludeListId)
            val currentState2 = this.currentState

            // Only update if name hasn't changed during check
            if (currentState2.listName == action.name) {
                updateState { copy(isDuplicateName = isDuplicate) }
            }
        }

        // A suggestion chip sets the name as typing would, cut to the 40 characters the field counts.
        is EditChatListMembersEvent.FolderNameSuggestionSelected ->
            handleChatAction(EditChatListMembersEvent.ListNameChanged(action.name.take(40)))

        is EditChatListMembersEvent.SearchQueryChanged -> {
            updateState { copy(searchQuery = action.query) }
        }

        EditChatListMembersEvent.SelectionCleared -> {
            updateState { copy(selectedChatIds = emptySet(), selectedOtherContactUserIds = emptySet()) }
        }

        is EditChatListMembersEvent.ChatToggled -> {
            val chatId = action.chat.id
            updateState {
                // Toggles on a fresh copy, so the previous state's set is never mutated. Toggling
                // the same id twice restores the selection.
                val newSet = selectedChatIds.toMutableSet().apply {
                    if (contains(chatId)) remove(chatId) else add(chatId)
                }
                copy(selectedChatIds = newSet)
            }
        }

        is EditChatListMembersEvent.ContactToggled -> {
            val senderId = action.contact.userId.orEmpty().trim()
            // A blank or whitespace-only id ends the whole handler with no state change. The
            // trimmed id is what gets stored.
            if (senderId.isEmpty()) return
            updateState {
                val newSet = selectedOtherContactUserIds.toMutableSet().apply {
                    if (contains(senderId)) remove(senderId) else add(senderId)
                }
                copy(selectedOtherContactUserIds = newSet)
            }
        }

        EditChatListMembersEvent.SaveClicked -> saveChatList()

        EditChatListMembersEvent.FolderLimitDialogDismissed -> updateState { copy(showFolderLimitDialog = false) }
    }
}
