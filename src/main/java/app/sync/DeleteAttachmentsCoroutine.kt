/*
 * Runs the attachment table's deleteAll query directly on the given Database.
 */
package app.sync

import com.sky.database.Database

class DeleteAttachmentsCoroutine(private val database: Database)  {
    suspend operator fun invoke() {
        database.attachmentTableQueries.deleteAll()
    }
}
