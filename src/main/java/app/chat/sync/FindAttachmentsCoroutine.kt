/*
 * Loads every attachment row, keeps those matching messageId in memory, sorts them with
 * AttachmentIdComparator and maps them to models.
 */
package app.chat.sync

import app.chat.mapper.toAttachmentModels
import com.sky.database.Database

suspend fun findAttachmentsCoroutine(database: Database, messageId: String) =
    toAttachmentModels(
        database.attachmentTableQueries.getAll().executeAsList()
            .filter { it.messageId == messageId }
            .sortedWith(AttachmentIdComparator())
    )
