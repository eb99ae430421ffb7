/*
 * Routes each ChatListEvent to a state update, a navigation call or a deletion step on the view
 * model. Deletion takes two steps: OnDeleteClick stores a pending id, then ChatLockCountAction
 * confirms it or ReloadEvent clears it.
 */
package ui.chatlists

import navigation.destinations.HomeGraphDestinations

internal suspend fun ManageChatListsViewModel.handleChatListEvent(event: ChatListEvent) {
    when (event) {
        ChatListEvent.BlockAction -> {
            return emitNavigateHome()
        }

        ChatListEvent.ChatViewModel -> {
            // At most 10 folders; beyond that the limit warning is shown
            if (getUiState().lists.size >= 10) {
                updateState { it.copy(showFolderLimitWarning = true) }
                return
            }
            return showInfo(HomeGraphDestinations.EditChatListMembersDestination())
        }

        ChatListEvent.LockToggleEvent -> {
            // Clears only the warning flag that the limit check sets.
            return updateState { it.copy(showFolderLimitWarning = false) }
        }

        is OnEditClick -> {
            return showInfo(HomeGraphDestinations.EditChatListMembersDestination(event.listId))
        }

        is OnDeleteClick -> {
            return updateState { it.copy(pendingDeleteId = event.listId) }
        }

        ChatListEvent.ReloadEvent -> {
            // Drops the id stored by OnDeleteClick without deleting anything.
            return updateState { it.copy(pendingDeleteId = null) }
        }

        ChatListEvent.ChatLockCountAction -> {
            return confirmDeleteList()
        }

        is ChatIdEvent -> {
            // Passes the whole reordered list through, not a single move.
            return reorderLists(event.reorderedLists)
        }
    }
}
