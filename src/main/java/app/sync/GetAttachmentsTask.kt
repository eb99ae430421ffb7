/*
 * Loads the attachments of one message, sorted, and maps them to AttachmentInfo.
 */
package app.sync

import app.chat2.SortingComparator
import app.mapper.AttachmentMapper

suspend fun MessageStore.getAttachmentsTask(pvKey: String): List<app.model.AttachmentInfo> = dataBase.withDatabase { database ->
        val result = database.attachmentTableQueries
                .getAll().executeAsList()
                .filter { it.messageId == pvKey }
                .sortedWith(SortingComparator(8))
        AttachmentMapper.mapAttachments(result)
    }
