/*
 * Suspend function object that runs an AttachmentsByStatusQuery for the given status through the
 * database manager and returns its untyped result.
 */
package app.chat.sync

import app.chat.status.AttachmentStatus
import kotlinx.coroutines.CoroutineScope

internal class SyncAction(
    private val coordinator: ChatRepository3,
    private val request: AttachmentStatus
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return coordinator.databaseManager.withDatabase(AttachmentsByStatusQuery(request))
    }
}
