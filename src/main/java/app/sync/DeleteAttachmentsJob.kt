/*
 * A database statement, usable as a suspend function of Database, that deletes one attachment row
 * by its id.
 */
package app.sync

import com.sky.database.Database

class DeleteAttachmentsJob(
    private val attachmentId: String
) : suspend (Database) -> Unit {
    override suspend operator fun invoke(database: Database) {
        database.attachmentTableQueries.delete(attachmentId)
    }
}
