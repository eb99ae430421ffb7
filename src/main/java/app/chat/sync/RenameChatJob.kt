/*
 * Renames a chat through the repository's database manager, passing the title first and the chat
 * id second.
 */
package app.chat.sync

class RenameChatJob(
    private val repository: app.chat.sync.DeviceKeyLoader,
    private val chatId: String,
    private val title: String
)
{
    suspend operator fun invoke() =
        repository.dataBase.withDatabase { it.chatTableQueries.renameChat(title, chatId ) }
}
