/*
 * Passes the whole chatIds set to deleteMessagesOfChats in one withDatabase call.
 */
package app.chat.sync

suspend fun CallRepository.deleteMessages(chatIds: Set<String>) {
    databaseProvider.withDatabase {
        deleteMessagesOfChats(chatIds)
    }
}
