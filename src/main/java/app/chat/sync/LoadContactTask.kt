/*
 * Returns the result of loadContact for chatId, evaluated inside databaseProvider.withDatabase.
 */
package app.chat.sync

suspend fun GroupInfoRepository.loadContactTask(chatId: String) = databaseProvider.withDatabase {
    loadContact(chatId)
}
