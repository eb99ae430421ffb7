/*
 * Event that carries the current search query text for this screen.
 */
package ui.chatlists

data class OnSearchQueryChanged(val query: String) : ManageChatListsEvent
