/*
 * Runs OutgoingUnsentLoader for the chat on the message repository's database and returns its
 * sorted list.
 */
package app.chat.sync

class LoadOutgoingMessagesJob(
    private val repository: app.chat.sync.MessageRepository,
    private val chatId: String
)
 {
    suspend operator fun invoke() = repository.database.withDatabase { OutgoingUnsentLoader(chatId).invoke(it) }
}
