/*
 * Builds reducers that store a search query with its matching ids and reset the match index, one
 * for ChatState and one for GroupChatState.
 */
package app.chat

import app.groupchat.GroupChatState

// Stores the query and its matches and moves back to the first match.
fun searchResultsReducer(query: String, matchIds: ArrayList<String>): (ChatState) -> ChatState =
    { state ->
        state.copy(
            searchQuery = query,
            searchMatchIds = matchIds,
            searchMatchIndex = 0,
        )
    }

/**
 * With an empty matchIds the index is still set to 0.
 */
fun groupSearchResultsReducer(query: String, matchIds: ArrayList<String>): (GroupChatState) -> GroupChatState =
    { state ->
        state.copy(
            searchQuery = query,
            searchMatchIds = matchIds,
            searchMatchIndex = 0,
        )
    }
