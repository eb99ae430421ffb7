/*
 * Deletes one chat's messages by passing a DeleteChatMessagesBlock to the repository's
 * withDatabase.
 */
package app.sync

internal class DeleteChatMessagesRunner(
    private val repository: MessageRepositoryImpl,
    private val chatId: String
) {
    suspend operator fun invoke() {
        repository.dataBase.withDatabase(DeleteChatMessagesBlock(chatId))
    }
}
