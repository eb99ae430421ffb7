/*
 * Builds a reducer that puts the given messages into the chat state and takes both older-message
 * pagination flags from messageCache, keeping all other fields.
 */
package app.chat

import dataModel.Message

/**
 * The cache is read each time the returned function runs, not when it is built.
 */
private fun ChatPageViewModel.messageListStateReducer(messages: List<Message>): (ChatState) -> ChatState =
    { state ->
        // The pagination state is read once for each flag.
        val loadingPagination = messageCache.paginationState()
        val morePagination = messageCache.paginationState()
        state.copy(
            messages = messages,
            hasMoreOlderMessages = morePagination.hasMoreOlderMessages,
            isLoadingOlderMessages = loadingPagination.isLoadingOlderMessages,
        )
    }
