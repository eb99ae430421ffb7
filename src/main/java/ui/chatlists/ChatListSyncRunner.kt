/*
 * Prepares the edit-chat-list screen in a fixed order: mark loading, migrate pending folder
 * contacts, then, in edit mode only, copy the stored list name and member chat ids into state. The
 * contact and suggested-group loads are started last, inside launchSafely, so they run after the
 * state has been filled.
 */
package ui.chatlists

/**
 * Updates the edit state, migrates pending folder contacts and, in edit mode, loads the list name
 * and its member chat ids before starting the follow-up load.
 */
internal class ChatListSyncRunner(
    private val viewModel: EditChatListMembersViewModel,
) {
    /**
     * Suspends until the migration and the repository reads finish; the follow-up loads are only
     * launched, not awaited.
     */
    suspend fun run() {
        viewModel.updateState {
            copy(
                isLoading = true,
                error = null,
            )
        }
        // Runs before any repository read below, so those reads happen after the migration step.
        viewModel.migratePendingFolderContactsUseCase()

        if (!viewModel.isCreateMode) {
            val list = viewModel.chatListRepository.getList(viewModel.editDestination.listId)

            // A missing list leaves the current name in state unchanged; the member ids are still
            // read.
            if (list != null) {
                viewModel.updateState { copy(listName = list.name) }
            }

            val chatIds = viewModel.chatListRepository.getChatIdsInList(viewModel.editDestination.listId)
            // Assigned ids replace the previous set and any exclusions are cleared, so editing
            // starts from the stored membership only.
            viewModel.updateState {
                copy(
                    contentListAssignChatIds = chatIds,
                    contentListExcludeChatIds = emptySet(),
                )
            }
        }

        // loadContacts is called before loadSuggestedGroups within the same launched block.
        viewModel.launchSafely {
            viewModel.loadContacts()
            viewModel.loadSuggestedGroups()
        }
    }
}
