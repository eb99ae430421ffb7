/*
 * Runs ReplaceUnreadCountJob with n and chatId through the repository's database wrapper.
 */
package app.chat.sync

suspend fun chatClearJob(repository: ChatRepository2, n: Int, chatId: String) {
    repository.database.withDatabase(
        ReplaceUnreadCountJob(n, chatId)::invoke
    )
}
