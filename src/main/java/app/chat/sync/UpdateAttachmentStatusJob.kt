/*
 * Database job that sets a new status string on one attachment row, keyed by the attachment's
 * value.
 */
package app.chat.sync

import com.sky.database.Database
import app.chat.status.AttachmentStatus

internal class UpdateAttachmentStatusJob(
    private val attachment: AttachmentStatus,
    private val status: String
) : suspend (Database) -> Unit {
    override suspend fun invoke(db: Database) {
        // The attachment's value goes first as the key and the status second.
        db.attachmentTableQueries.updateStatus(
            attachment.value,
            status
        )
    }
}
