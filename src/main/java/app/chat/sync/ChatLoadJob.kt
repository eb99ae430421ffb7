/*
 * Returns whatever OpenChatContinuation yields when it runs through the repository's withDatabase
 * wrapper.
 */
package app.chat.sync

suspend fun chatLoadJob(repository: MessageRepository, chatId: String) =
    repository.dataBase.withDatabase(
        OpenChatContinuation(chatId)
    )
