/*
 * Scope-level task that passes a DirectMessageSyncCoroutine for chatId to the repository's
 * withDatabase call.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

internal class RunDatabaseTaskJob(
    val repository: ChatRepository4,
    val chatId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.database.withDatabase(DirectMessageSyncCoroutine(chatId))
    }
}
