package app.chat

/**
 * Collects the synced pinned messages of the open chat for as long as
 * the calling coroutine runs.
 */
suspend fun PinnedMessageOwner.collectChatPinnedMessages() {
    repository.observeChatPinnedMessagesSynced().collect { chatPinnedMessages ->
        updateChatPinnedMessages(chatPinnedMessages)
    }
}
