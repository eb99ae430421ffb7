/*
 * Reads the stored user id, then runs the mark-read job with it.
 */
package app.chat.sync

suspend fun MessageRepository.fetchUserIdAndSave(chatId: String, messageId: String) {
    val userId = (userLocalDataSource as PreferenceStore).getSecondaryToken()
    database.withDatabase(MarkMessagesReadJob(chatId, messageId, userId))
}
