/*
 * Runs the chat list delete transaction job for the given key.
 */
package app.chat.sync

suspend fun ChatRepository4.clearStoredItems(key: String) {
    database.withDatabase(ChatListDeleteTransactionJob(key))
}
