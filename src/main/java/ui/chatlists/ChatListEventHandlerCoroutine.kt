/*
 * Routes each ManageChatListsEvent to a state update, a navigation call or a deletion step on the
 * view model. Deletion takes two steps: RequestDelete stores a pending id, then Delete confirms it
 * or Dismiss clears it.
 */
package ui.chatlists

import navigation.destinations.HomeGraphDestinations

internal suspend fun ManageChatListsViewModel.handleChatListEvent(event: ManageChatListsEvent) {
    when (event) {
        ManageChatListsEvent.Back -> {
            return emitNavigateHome()
        }

        ManageChatListsEvent.Create -> {
            // At most 10 folders; beyond that the limit warning is shown
            if (uiState.value.lists.size >= 10) {
                updateState { it.copy(showFolderLimitDialog = true) }
                return
            }
            return showInfo(HomeGraphDestinations.EditChatListMembersDestination())
        }


        is ManageChatListsEvent.Open -> {
            return showInfo(HomeGraphDestinations.EditChatListMembersDestination(event.listId))
        }

        is ManageChatListsEvent.RequestDelete -> {
            return updateState { it.copy(deleteConfirmListId = event.listId) }
        }

        ManageChatListsEvent.Dismiss -> {
            // Both dialogs close with it: drops the id stored by RequestDelete without deleting
            // anything, and clears the flag that the limit check sets.
            return updateState { it.copy(deleteConfirmListId = null, showFolderLimitDialog = false) }
        }

        ManageChatListsEvent.Delete -> {
            return confirmDeleteList()
        }

        is ManageChatListsEvent.Reorder -> {
            // Passes the whole reordered list through, not a single move.
            return reorderLists(event.lists.map { it.id })
        }

        // The members page's events (OnToggleChat, OnSearchQueryChanged) are not this page's.
        else -> Unit
    }
}
