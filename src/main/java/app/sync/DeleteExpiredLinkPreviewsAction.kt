/*
 * Deletes link preview cache entries that fall past a cutoff 30 days before now.
 */
package app.sync

import com.sky.database.Database

suspend fun deleteExpiredLinkPreviewsAction(database: Database) {
    val now = System.currentTimeMillis()
    // Entries older than 30 days are removed.
    val cutoffMillis = now - (30L * 24L * 60L * 60L * 1000L)

    // 30 days is 2,592,000,000 ms, so the cutoff is an epoch-millisecond value.
    database.linkPreviewCacheTableQueries.deleteExpired(cutoffMillis)
}
