/*
 * Ensures that ProfilePictureCache exists in its userId-keyed shape. migrate checks sqlite_master
 * for the table and creates it when it is absent. Otherwise it probes for a legacy variant column;
 * if that column is readable, the old table and all its cached rows are dropped, and createTable
 * builds the new one. A drop failure is rethrown as IllegalStateException.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2 as Log

object ProfilePictureCacheMigration {
    fun migrate(driver: SqlDriver) {
        // Check whether the ProfilePictureCache table exists
        val tableExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='ProfilePictureCache';",
                mapper = { cursor ->
                    cursor.next()
                    QueryResult.Value(cursor.getString(0) != null)
                },
                parameters = 0
            ).value
        } catch (e: Exception) {
            false
        }

        // For a brand-new database the variant probe is skipped entirely, since createTable only
        // builds the shape without that column.
        if (!tableExists) {
            Log.i("ProfilePictureCacheMigration: creating ProfilePictureCache table")
            createTable(driver)
            return
        }

        // Probe for the legacy `variant` column. If it is missing, the table is
        // already in the new shape; otherwise the legacy schema is dropped and recreated.
        val hasLegacyShape = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT variant FROM ProfilePictureCache LIMIT 1;",
                mapper = { QueryResult.Value(0) },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }

        if (!hasLegacyShape) {
            Log.i("ProfilePictureCacheMigration: table already in new shape, skipping")
            return
        }

        Log.i("ProfilePictureCacheMigration: dropping legacy variant-keyed table and recreating")

        // The drop and the recreate are separate statements with no transaction around them. If
        // createTable then fails, the table is simply absent, and the next run takes the creation
        // branch.
        try {
            driver.execute(
                identifier = null,
                sql = "DROP TABLE ProfilePictureCache;",
                parameters = 0
            )
        } catch (e: Exception) {
            Log.e("ProfilePictureCacheMigration: drop failed - ${e.message}")
            throw IllegalStateException("Failed to drop legacy ProfilePictureCache table: ${e.message}", e)
        }

        createTable(driver)
    }

    /**
     * Called from migrate in both the fresh and the rebuilt case. The table create is unguarded
     * and throws to the caller, while the index create is guarded and only logs. With userId as
     * the primary key, each user has at most one cached URL, and the index keeps rows sorted by
     * expiresAt ascending.
     */
    fun createTable(driver: SqlDriver) {
        driver.execute(
            identifier = null,
            sql = """
                CREATE TABLE IF NOT EXISTS ProfilePictureCache (
                    userId TEXT NOT NULL PRIMARY KEY,
                    imageUrl TEXT NOT NULL,
                    cachedAt INTEGER NOT NULL,
                    expiresAt INTEGER NOT NULL
                );
            """.trimIndent(),
            parameters = 0
        )

        try {
            driver.execute(
                identifier = null,
                sql = """
                    CREATE INDEX IF NOT EXISTS idx_profile_picture_cache_expires_at
                    ON ProfilePictureCache(expiresAt ASC);
                """.trimIndent(),
                parameters = 0
            )
        } catch (e: Exception) {
            Log.i("ProfilePictureCacheMigration: index create skipped - ${e.message}")
        }
    }
}
