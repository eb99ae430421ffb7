/*
 * Calls updateStatus once per list entry, each time on attachment.id with that entry as status; an
 * empty list writes nothing.
 */
package app.sync

import com.sky.database.Database

suspend fun UpdateAttachmentStatusList(attachmentIds: List<String>, database: Database, attachment: AttachmentStatus) {
    for (clear in attachmentIds) {
        database.attachmentTableQueries.updateStatus(attachment.id, clear)
    }
}
