/*
 * Removes duplicate Contact rows by running the same ranking DELETE once per identifying column.
 * Per shared value, each pass keeps only the top-ranked row, because the id tiebreak leaves
 * exactly one row with no better rival. Passes run in list order, and each pass sees the rows that
 * earlier passes removed.
 */
package app.database

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

object ContactDeduplicationMigration {

    /**
     * A row is deleted when another row with the same non-null, non-empty value ranks higher. Ranking goes by
     * synced flag (null counts as 0), then longer displayName, then smaller id. Two synced rows
     * named "Al" and "Alice" keep "Alice".
     */
    private fun buildDedupSql(column: String): String = """
    DELETE FROM Contact
    WHERE ${column} IS NOT NULL
      AND ${column} != ''
      AND EXISTS (
          SELECT 1 FROM Contact better
          WHERE better.${column} = Contact.${column}
            AND better.id != Contact.id
            AND (
                COALESCE(better.isSyncedWithServer, 0) > COALESCE(Contact.isSyncedWithServer, 0)
                OR (
                    COALESCE(better.isSyncedWithServer, 0) = COALESCE(Contact.isSyncedWithServer, 0)
                    AND LENGTH(COALESCE(better.displayName, '')) > LENGTH(COALESCE(Contact.displayName, ''))
                )
                OR (
                    COALESCE(better.isSyncedWithServer, 0) = COALESCE(Contact.isSyncedWithServer, 0)
                    AND LENGTH(COALESCE(better.displayName, '')) = LENGTH(COALESCE(Contact.displayName, ''))
                    AND better.id < Contact.id
                )
            )
      );
""".trimIndent()

    fun deduplicate(driver: SqlDriver) {
        Logger.i("ContactDeduplicationMigration: Starting...")

        // Take three rows sharing a userId: id 3 synced "Bob", id 5 synced "Bob", id 7 unsynced
        // "Robert". Only id 3 survives, because sync status outranks the longer name and the
        // equal-length synced pair falls to the smaller id.
        val dedupSteps = listOf(
            "userId" to buildDedupSql("userId"),
            "directChatId" to buildDedupSql("directChatId"),
            "mobileNumber" to buildDedupSql("mobileNumber"),
        )

        dedupSteps.forEach { (column, sql) ->
            try {
                driver.execute(null, sql, 0)
                Logger.i("ContactDeduplicationMigration: dedup by $column complete")
            } catch (e: Exception) {
                Logger.e("ContactDeduplicationMigration: dedup by $column failed - ${e.message}")
            }
        }

        Logger.i("ContactDeduplicationMigration: Done")
    }
}
