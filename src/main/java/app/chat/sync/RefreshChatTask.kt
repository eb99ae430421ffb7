/*
 * Runs refreshStoredChat for one chat inside the repository's databaseProvider.withDatabase block.
 */
package app.chat.sync

suspend fun ChatRepository.refreshChat(chatId: String) {
    databaseProvider.withDatabase {
        refreshStoredChat(chatId)
    }
}
