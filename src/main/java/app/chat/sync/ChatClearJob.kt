/*
 * Runs SetUnreadCountCoroutine with chatId and n through the repository's database wrapper.
 */
package app.chat.sync

suspend fun chatClearJob(repository: ChatRepository2, n: Int, chatId: String) {
    repository.database.withDatabase(
        SetUnreadCountCoroutine(chatId, n)
    )
}
