/*
 * Sets the chat's last-message status by running UpdateLastMessageStatusJob through the
 * repository's database manager. It changes no message rows.
 */
package app.sync

import app.chat.status.MessageStatus

class UpdateMessageStatusJob(
    private val dataContext: CoroutineChatRepository,
    private val chatStatus: MessageStatus,
    private val chatId: String
) {
    suspend operator fun invoke() {
        dataContext.dataBase .withDatabase(UpdateLastMessageStatusJob(chatId,chatStatus))
    }
}
