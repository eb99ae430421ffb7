/*
 * Suspend function object that runs a DeleteSenderKeyMetaJob for this chat and timestamp through
 * the repository's database manager.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

internal class RefreshChatJob(
    private val repository: GroupDevicesRepository2,
    private val chatId: String,
    private val timestamp: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.databaseManager.withDatabase(DeleteSenderKeyMetaJob(timestamp, chatId))
    }
}
