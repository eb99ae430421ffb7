/*
 * Creates the LinkPreviewCache table, keyed by url so each url has at most one cached row, plus an
 * index on cachedAt, when the table is absent. migrate checks sqlite_master first and returns
 * early if the table is there. Otherwise the CREATE TABLE runs without a catch, so its failure
 * reaches the caller. The index is built in its own try, and its failure is only logged at Info.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2

/**
 * Migration for LinkPreviewCache table.
 * 
 * Creates the LinkPreviewCache table if it doesn't exist.
 * This table stores cached preview data for links.
 */
object LinkPreviewCacheMigration {
    fun migrate(driver: SqlDriver) {
        val logger = Log2.logger
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "LinkPreviewCacheMigration: Starting migration...")
        }

        // Check if LinkPreviewCache table exists
        val linkPreviewCacheTableExists = try {
            // The mapper turns whether the cursor has a first row into the result; any exception
            // from this lookup leaves the flag false.
            val results = driver.executeQuery(
                identifier = null,
                sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='LinkPreviewCache';",
                mapper = { cursor ->
                    val hasRows = cursor.next().value
                    QueryResult.Value(hasRows)
                },
                parameters = 0,
            ).value
            results
        } catch (e: Exception) {
            false
        }

        if (linkPreviewCacheTableExists) {
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "LinkPreviewCacheMigration: Table already exists, skipping migration")
            }
            return
        }

        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "LinkPreviewCacheMigration: Creating LinkPreviewCache table...")
        }

        // Create LinkPreviewCache table
        driver.execute(
            identifier = null,
            sql = "CREATE TABLE IF NOT EXISTS LinkPreviewCache (\n    url TEXT PRIMARY KEY,\n    title TEXT,\n    description TEXT,\n    imageUrl TEXT,\n    siteName TEXT,\n    faviconUrl TEXT,\n    cachedAt TEXT NOT NULL\n);",
            parameters = 0,
        )

        // Create index on cachedAt
        try {
            // cachedAt is indexed in descending order; IF NOT EXISTS keeps a rerun from failing on
            // an index that is already there.
            driver.execute(
                identifier = null,
                sql = "CREATE INDEX IF NOT EXISTS idx_link_preview_cached_at \nON LinkPreviewCache(cachedAt DESC);",
                parameters = 0,
            )
        } catch (e: Exception) {
            if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "LinkPreviewCacheMigration: Index creation skipped - ${e.message}")
            }
        }

        // Logged after the index step whether or not the index was created.
        if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "LinkPreviewCacheMigration: Successfully created LinkPreviewCache table")
        }
    }
}
