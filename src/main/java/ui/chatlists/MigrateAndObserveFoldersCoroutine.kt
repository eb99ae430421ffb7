/*
 * Runs migratePendingFolderContacts first, then copies every emitted list set into state.
 */
package ui.chatlists

internal suspend fun ManageChatListsViewModel.migrateAndObserveFolders() {
    migratePendingFolderContacts()
    observeChatLists()
            .collect { lists -> updateState { it.copy(lists = lists) } }
}
