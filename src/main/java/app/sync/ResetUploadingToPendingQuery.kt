/*
 * Database extension that calls the attachment table's resetUploadingToPending query.
 */
package app.sync

import com.sky.database.Database

suspend fun Database.resetUploadingToPendingQuery() {
    attachmentTableQueries.resetUploadingToPending()
}
