package app.sync

/**
 * Loads the message from the database and, when one is found, syncs it.
 */
internal class LoadMessageBlock(
    private val messageId: Long,
    private val repository: MessageRepositoryImpl,
    private val conversationId: String
) {

    /**
     * Returns null when there is no tail message and nothing is synced. Returns Unit after a sync.
     */
    suspend operator fun invoke(): Unit? {
        val last = repository.dataBase.withDatabase {
            getTailActionAction(messageId, conversationId)
        } ?: return null

        repository.syncLastMessage(
            last = last,
            conversationId = conversationId,
            messageId = messageId
        )
        return Unit
    }
}
