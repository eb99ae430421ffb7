package app.chat

/**
 * Collects the repository's unpinned direct message events for as long
 * as the calling coroutine runs.
 */
suspend fun PinnedMessageOwner.collectUnpinnedDirectMessages() {
    repository.observeUnpinnedDirectMessage().collect {
            event ->
        event.unpinned.forEach { chatId -> markUnpinned(chatId) }
        event.stillPinned.forEach { chatId -> setIsMsgPinned(chatId) }
    }
}
