/*
 * Deletes every attachment row whose chat id matches the given id.
 */
package app.sync

import com.sky.database.Database

suspend fun deleteAttachmentsByChat(id: String, db: Database) {
    db.attachmentTableQueries.deleteByChatId(id)
}
