/*
 * Marks received messages in a chat as read up to messageId for userId.
 */
package app.chat.sync

suspend fun MessageRepository.markMessagesRead(chatId: String, messageId: String, userId: String) {
    database.withDatabase { it.messageTableQueries.markReceivedMessagesAsReadUpTo(chatId, messageId, userId) }
}
