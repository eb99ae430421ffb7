/*
 * Wraps the chat items in ChatActionArchived and runs them through the owner's
 * dataBase.withDatabase in a single call.
 */
package app.chat.sync

import app.chat.sync.ChatRepository3
import dataModel.Chat

class SaveChatsTask(
    private val owner: ChatRepository3,
    private val items: List<Chat>
) {

    suspend fun run() {
        owner.dataBase.withDatabase(ChatActionArchived(items))
    }
}
