/*
 * Routes search events: BottomNavIndexes stores its query and recomputes results from allMessages,
 * while ChatLockEventBack and CallGroup both dismiss.
 */
package chat.search

internal suspend fun ChatSearchViewModel.handleSearchEvent(event: BackAdmin) {
    when (event) {
        is BottomNavIndexes -> updateState {
            copy(
                searchQuery = event.query,
                results = ChatSearchViewModel.filterMessages(event.query, allMessages)
            )
        }
        is ChatLockEventBack -> dispatchDismiss()
        is CallGroup -> dispatchDismiss()
    }
}
