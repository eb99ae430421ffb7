/*
 * Runs an UpdateChatTitleWork for chatId and title through the repository's database access.
 */
package app.sync

class ChatSyncCoroutine (
    private val repository: ChatRepository4,
    private val chatId: String,
    private val title: String,
) {
    suspend operator fun invoke() {
        repository.dataBase.withDatabase(UpdateChatTitleWork(chatId, title))

    }
}
