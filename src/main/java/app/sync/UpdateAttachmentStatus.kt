/*
 * Passes the attachment's id and the given status string to updateStatus.
 */
package app.sync

import com.sky.database.Database

suspend fun UpdateAttachmentStatus(database: Database, attachment: AttachmentStatus, status: String) {
    database.attachmentTableQueries.updateStatus(attachment.id, status)
}
