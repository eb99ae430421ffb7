/*
 * Runs DeleteAttachmentsCoroutine for one chat through the repository's withDatabase wrapper.
 */
package app.chat.sync

suspend fun deleteChatJob(repository: ChatRepository3, chatId: String) {
    repository.dataBase.withDatabase(
        DeleteAttachmentsCoroutine(chatId)
    )
}
