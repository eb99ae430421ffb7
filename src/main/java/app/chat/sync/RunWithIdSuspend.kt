/*
 * Saves the name for the conversation with this id, using insertOrReplaceConversation so a name is
 * written whether or not one existed.
 */
package app.chat.sync

internal class RunWithIdSuspend(
    private val repository: ChatRepository2,
    private val id: Int,
    private val name: String
) {
    suspend operator fun invoke() {
        repository.database.withDatabase { database -> database.updateNameConversationEntityQueries.insertOrReplaceConversation(name, id) }
    }
}
