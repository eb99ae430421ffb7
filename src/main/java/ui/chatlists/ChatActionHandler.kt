/*
 * Routes each screen event to a state change or navigation. Most branches copy the current state
 * through updateState, while a name change also runs a duplicate-name check whose result is
 * applied only if it is still current.
 */
package ui.chatlists

internal suspend fun EditChatListMembersViewModel.handleChatAction(action: ManageChatListsEvent) {
    when (action) {
        GroupIntent -> emitNavigateHome()

        is OnListNameChanged -> {
            updateState {
                copy(
                    listName = action.name,
                    errorMessage = null
                )
            }

            // Check for duplicate name
            val currentState = uiState as EditChatListMembersState
            val excludeListId = if (isCreateMode) null else currentState.listId
            // In create mode no list is excluded. When editing, the list's own id is passed so
            // that its current name does not count as a duplicate.
            val isDuplicate = isDuplicateName(action.name, excludeListId)
            val currentState2 = uiState as EditChatListMembersState

            // Only update if name hasn't changed during check
            if (currentState2.listName == action.name) {
                updateState { copy(isNameDuplicate = isDuplicate, isCheckingDuplicate = false) }
            }
        }

        is OnSearchQueryChanged -> {
            updateState { copy(searchQuery = action.query) }
        }

        PrivateIntent -> {
            updateState { copy(selectedFilter = null) }
        }

        is OnToggleChat -> {
            updateState {
                // Toggles on a fresh copy, so the previous state's set is never mutated. Toggling
                // the same id twice restores the selection.
                val newSet = selectedChatIds.toMutableSet().apply {
                    if (contains(action.chatId)) remove(action.chatId) else add(action.chatId)
                }
                copy(selectedChatIds = newSet)
            }
        }

        is OnToggleOtherContact -> {
            val senderId = action.contactUserId.trim()
            // A blank or whitespace-only id ends the whole handler with no state change. The
            // trimmed id is what gets stored.
            if (senderId.isEmpty()) return
            updateState {
                val newSet = selectedOtherContactIds.toMutableSet().apply {
                    if (contains(senderId)) remove(senderId) else add(senderId)
                }
                copy(selectedOtherContactIds = newSet)
            }
        }

        BlockContactActionObject -> handleBlockContactAction()

        ActionKind -> updateState { copy(showIncludeExcludeDialog = false) }
    }
}
