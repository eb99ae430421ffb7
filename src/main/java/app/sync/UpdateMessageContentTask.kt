package app.sync

/**
 * Replaces the stored content of the message [messageId] with [content].
 */
class UpdateMessageContentTask(
    private val repository: MessageRepository,
    private val messageId: String,
    private val content: String,
) {
    suspend operator fun invoke() {
        // Named arguments stop messageId and content, both Strings, from being silently swapped.
        repository.dataBase.withDatabase { db ->
            db.messageTableQueries.updateContent(messageId = messageId, content = content)
        }
    }
}
