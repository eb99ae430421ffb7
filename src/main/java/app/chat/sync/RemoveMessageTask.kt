/*
 * Calls removeStoredMessage for one message id inside withDatabase and returns Unit to callers.
 */
package app.chat.sync

suspend fun MessageRepository.removeMessage(messageId: String) {
    databaseProvider.withDatabase {
        removeStoredMessage(messageId)
    }
}
