package app.sync

/**
 * Advances the current user's seen-message cursor for [chatId] to [messageId].
 */
class AdvanceSeenMsgIdTask(
    private val repository: ChatRepository,
    private val chatId: String,
    private val messageId: String,
) {
    /**
     * Suspends until withDatabase has run advanceMySeenMsgId for this chat and message.
     */
    suspend operator fun invoke() {
        repository.dataBase.withDatabase { db ->
            db.chatTableQueries.advanceMySeenMsgId(chatId, messageId)
        }
    }
}
