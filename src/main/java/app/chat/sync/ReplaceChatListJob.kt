/*
 * Replaces the stored chat list: it takes the database from the repository's manager and runs
 * ReplaceChatsTransaction on it.
 */
package app.chat.sync

import dataModel.ChatList

class ReplaceChatListJob(
    private val repository: app.chat.sync.ChatRepository2,
    private val items: List<ChatList>
)
 {
    suspend operator fun invoke() =  repository.database.withDatabase { ReplaceChatsTransaction(repository, items).invoke(it) }

}
