/*
 * Runs the attachment table's deleteAll query directly on the Database, without withDatabase.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun Database.deleteAllAttachments() {
    attachmentTableQueries.deleteAll()
}
