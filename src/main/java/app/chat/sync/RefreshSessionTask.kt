/*
 * Loads a chat's messages plus an optional string by running a RefreshSessionRequest built from
 * the chat, message, repository, secondary token and force flag.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

class RefreshSessionTask(private val repository: MessageStore, private val chatId: String, private val messageId: String, private val forceRefresh: Boolean) :
    suspend CoroutineScope.() -> Pair<List<MessageEntity>, String?> {

    override suspend fun invoke(p1: CoroutineScope): Pair<List<MessageEntity>, String?> {

        // userLocalDataSource must be a UserLocalDataSourceWrapper, or this cast throws
        // ClassCastException.
        val secondaryToken =
            (repository.userLocalDataSource as UserLocalDataSourceWrapper).getSecondaryToken()

        return repository.database.withDatabase(RefreshSessionRequest(chatId, messageId, repository, secondaryToken, forceRefresh))
    }
}
