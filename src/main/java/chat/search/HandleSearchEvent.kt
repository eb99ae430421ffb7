/*
 * Routes search events: a query change stores the query and recomputes results from allMessages,
 * while back and a tapped result both dismiss.
 */
package chat.search

internal suspend fun ChatSearchViewModel.handleSearchEvent(event: ChatSearchEvent) {
    when (event) {
        is ChatSearchEvent.SearchQueryChanged -> updateState {
            copy(
                searchQuery = event.query,
                results = ChatSearchViewModel.filterMessages(event.query, allMessages)
            )
        }
        ChatSearchEvent.BackClicked -> dispatchDismiss()
        is ChatSearchEvent.SearchResultClicked -> dispatchDismiss()
    }
}
