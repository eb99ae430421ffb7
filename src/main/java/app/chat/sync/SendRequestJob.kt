/*
 * Reads the secondary token from the user's local data source, then hands a
 * MarkMessagesDeliveredTask for this chat and message to the repository's database runner.
 */
package app.chat.sync

class SendRequestJob(
    private val repository: MessageRepository,
    private val chatId: String,
    private val messageId: String
) {
    suspend operator fun invoke() {
        val userEntity = repository.userLocalDataSource.getSecondaryToken()
        val req = MarkMessagesDeliveredTask(
            chatId = chatId,
            lastDeliveredMessageId = messageId,
            token = userEntity
        )
        repository.database.withDatabase(req)
    }
}
