/*
 * Scope-level task that keeps a repository, conversation id and timestamp in private fields. When
 * invoked, it builds a MarkSeenSyncedUntilJob from them.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

internal class MarkSeenSyncedUntilLauncher internal constructor(
    repository: MessageRepository,
    conversationId: String,
    untilTimestamp: String
) : suspend (CoroutineScope) -> Unit {

    private val repository = repository

    private val conversationId = conversationId

    private val untilTimestamp = untilTimestamp

    override suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // The job runs through the repository's withDatabase.
        repository.database.withDatabase(
            MarkSeenSyncedUntilJob(conversationId, untilTimestamp)
        )
    }

}
