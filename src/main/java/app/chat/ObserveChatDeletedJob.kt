/*
 * Forwards each chat id from the socket's chat-deleted stream to the view model's deletion
 * handler.
 */
package app.chat

internal class ObserveChatDeletedJob(private val owner: ChatPageViewModel) {

    suspend fun execute() {
        owner.socketRepository.observeChatDeleted().collect { chatId ->
            owner.handleChatDeleted(chatId)
        }
    }
}
