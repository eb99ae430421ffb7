/*
 * Scope-level task that runs a DeleteAllChatsJob for chatId through the repository's database and
 * returns withDatabase's result, typed as Any?.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

internal class FetchResultJob internal constructor(
    repository: ChatHistoryRepository,
    chatId: String
) : suspend (CoroutineScope) -> Any? {

    private val repository = repository

    private val chatId = chatId

    override suspend operator fun invoke(
        scope: CoroutineScope
    ): Any? {
        // The received scope is not passed on; only chatId reaches the job.
        return repository.database.withDatabase(DeleteAllChatsJob(chatId))
    }

}
