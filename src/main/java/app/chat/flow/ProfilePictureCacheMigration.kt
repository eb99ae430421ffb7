/*
 * Brings the ProfilePictureCache table to its current one-row-per-user shape.
 * migrateProfilePictureCache looks the table up in sqlite_master and creates it when absent.
 * Otherwise it probes for the legacy variant column, and only when that probe succeeds does it
 * drop the table and rebuild it through createProfilePictureCacheTable, which both paths share.
 * Cached rows are discarded on the rebuild, not copied.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration to create/repair the `ProfilePictureCache` table.
 *
 * The legacy shape still carries a `variant` column. The current shape is
 * `(userId PRIMARY KEY, ...)`, one row per user. A legacy table is dropped
 * and recreated rather than altered.
 */
object ProfilePictureCacheMigration {

    /**
     * IF NOT EXISTS on both statements means repeat calls leave an existing table and index as
     * they are. The table must exist before the index statement runs, hence this order.
     */
    fun createProfilePictureCacheTable(driver: SqlDriver) {
        driver.execute(
            identifier = null,
            sql =
                """
                CREATE TABLE IF NOT EXISTS ProfilePictureCache (
                    userId TEXT NOT NULL PRIMARY KEY,
                    imageUrl TEXT NOT NULL,
                    cachedAt INTEGER NOT NULL,
                    expiresAt INTEGER NOT NULL
                );
                """.trimIndent(),
            parameters = 0,
        )
        // An index failure is logged and swallowed, so the table still counts as created and the
        // caller sees no error; lookups then run without the expiresAt index.
        try {
            driver.execute(
                identifier = null,
                sql =
                    """
                    CREATE INDEX IF NOT EXISTS idx_profile_picture_cache_expires_at
                    ON ProfilePictureCache(expiresAt ASC);
                    """.trimIndent(),
                parameters = 0,
            )
        } catch (e: Exception) {
            Logger.i("ProfilePictureCacheMigration: index create skipped - ${e.message}")
        }
    }

    suspend fun migrateProfilePictureCache(driver: SqlDriver) {
        val tableExists =
            try {
                driver
                    .executeQuery(
                        identifier = null,
                        sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='ProfilePictureCache';",
                        mapper = { cursor ->
                            if (cursor.next().value) {
                                app.cash.sqldelight.db.QueryResult
                                    .Value(true)
                            } else {
                                app.cash.sqldelight.db.QueryResult
                                    .Value(false)
                            }
                        },
                        parameters = 0,
                    ).value
            } catch (e: Exception) {
                false
            }

        if (!tableExists) {
            Logger.i("ProfilePictureCacheMigration: creating ProfilePictureCache table")
            createProfilePictureCacheTable(driver)
            return
        }

        // Only the legacy shape has a `variant` column
        val legacyShape =
            try {
                // SQLite rejects a statement that names a column the table lacks, so reaching true
                // means the variant column exists; the rows themselves are never read.
                driver.executeQuery(
                    identifier = null,
                    sql = "SELECT variant FROM ProfilePictureCache LIMIT 1;",
                    mapper = { app.cash.sqldelight.db
                                .QueryResult.Value<Unit>(Unit) },
                    parameters = 0,
                )
                true
            } catch (e: Exception) {
                false
            }

        if (!legacyShape) {
            Logger.i("ProfilePictureCacheMigration: table already in new shape, skipping")
            return
        }

        Logger.i("ProfilePictureCacheMigration: dropping legacy variant-keyed table and recreating")
        try {
            // A failed drop is rethrown, so the table is not recreated and the caller does not go
            // on with the legacy table in place.
            driver.execute(identifier = null, sql = "DROP TABLE ProfilePictureCache;", parameters = 0)
        } catch (e: Exception) {
            Logger.e("ProfilePictureCacheMigration: drop failed - ${e.message}")
            throw IllegalStateException("Failed to drop legacy ProfilePictureCache table: ${e.message}", e)
        }
        createProfilePictureCacheTable(driver)
    }
}
