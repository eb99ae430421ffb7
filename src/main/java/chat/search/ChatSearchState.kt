package chat.search

import app.base.UiState
import dataModel.Message

/**
 * UI State for Chat Search Page.
 *
 * Holds all loaded messages and the current search results
 * derived by filtering [allMessages] against [searchQuery].
 */
data class ChatSearchState(
    val isLoading: Boolean = true,
    val searchQuery: String = "",
    val allMessages: List<Message> = emptyList(),
    val results: List<Message> = emptyList()
) : UiState
