/*
 * Applies UpdateMessageAction for one message in a chat, passing the timestamp through as a
 * string.
 */
package app.sync

private suspend fun UpdateMessageWork(
    repository: MessageRepositoryImpl,
    messageId: String,
    chatId: String,
    timestamp: String
) {
    repository.dataBase.withDatabase(UpdateMessageAction(messageId, chatId, timestamp))
}
