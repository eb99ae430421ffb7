/*
 * Deletes every attachment row whose messageId matches. It loads the whole table, then deletes the
 * matches one id at a time.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun deleteAttachmentsJob(database: Database, messageId: String) {
    database.attachmentTableQueries.getAll()
        .executeAsList()
        .forEach {
            if (it.messageId == messageId) {
                database.attachmentTableQueries.delete(it.id)
            }
        }
}
