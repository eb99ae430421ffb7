/*
 * Runs the link preview cache table's deleteAll query on the given database.
 */
package app.sync

import com.sky.database.Database

suspend fun deleteAllLinkPreviewsAction(database: Database) {
    database.linkPreviewCacheTableQueries.deleteAll()
}
