/*
 * What the chat search page sends its view model: a query edit, a tapped result and back.
 */
package chat.search

sealed interface ChatSearchEvent {
    data class SearchQueryChanged(val query: String) : ChatSearchEvent
    data class SearchResultClicked(val messageId: String) : ChatSearchEvent
    data object BackClicked : ChatSearchEvent
}
