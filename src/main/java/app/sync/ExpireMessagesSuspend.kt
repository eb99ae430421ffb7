package app.sync

/**
 * Deletes all messages older than the given date (ms since epoch)
 */
suspend fun CoroutineChatRepository.expireMessagesSuspend(updatedAfterMs: Long) {
    // Rows older than updatedAfterMs are removed; newer ones stay.
    dataBase.withDatabase {q  ->
        q.messageTableQueries.deleteMessagesOlderThan(updatedAfterMs)
    }
}
