/*
 * Scope-level task that builds an UpdateAttachmentStatusJob from the given attachment and status,
 * then runs it through the repository's withDatabase.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope
import app.chat.status.AttachmentStatus

internal class UpdateAttachmentStatusLauncher(
    private val repository: ChatRepository3,
    private val attachment: AttachmentStatus,
    private val status: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The job is built fresh on each invocation from the stored attachment and status.
        repository.database.withDatabase(
            UpdateAttachmentStatusJob(attachment, status)
        )
    }

}
