package app.chat

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the message flow of the open chat and rebuilds the message
 * list from each snapshot, cancelling work on a stale snapshot.
 */
suspend fun ChatPageViewModel.collectLatestMessages() {
    val peerId = uiState.otherSideUserId
    messageCache.messageFlow(peerId).collectLatest { messages ->
        updateMessageList(messages, peerId)
    }
}
