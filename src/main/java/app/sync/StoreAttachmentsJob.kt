/*
 * Inserts each given attachment inside one transaction; an empty list writes nothing.
 */
package app.sync

import com.sky.database.Attachment

private suspend fun StoreAttachmentsJob(
    repository: CallRepository2,
    attachments: List<Attachment>
) {
    repository.dataBase.withDatabase { database ->
        database.transaction {
            attachments.forEach { attachment ->
                database.attachmentTableQueries.insert(attachment)
            }
        }
    }
}
