/*
 * Database job that deletes every row in the link preview cache table.
 */
package app.chat.sync

import com.sky.database.Database

internal class DeleteAllLinkPreviewsJob : suspend (Database) -> Unit {
    override suspend fun invoke(db: Database) { db.linkPreviewCacheTableQueries.deleteAll() }
}
