/*
 * Brings an existing database up to date by adding four text cursor columns to Chat and creating
 * the ChatStateSyncMeta table. Each step first probes with a one-row SELECT that names the column.
 * If the probe throws, the column or table counts as absent and the ALTER or CREATE runs; if the
 * probe succeeds, the step is skipped. Steps run in sequence, and the first DDL failure stops the
 * rest with an IllegalStateException, so a rerun picks up where the last run stopped.
 */
package app.database

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * One-time migration for the cursor-tracking columns. Adds:
 *  - `peerDeliveredMsgId`, `peerSeenMsgId`, `myDeliveredMsgId`, `mySeenMsgId` to `Chat`
 *
 * Also creates the `ChatStateSyncMeta` table when it is missing.
 */
object ChatStateCursorMigration {

    /**
     * Any exception from the probe counts as a missing column, not only an unknown-column error. A
     * locked or absent Chat table therefore also leads to the ALTER, and that ALTER's failure is
     * what gets thrown.
     */
    private suspend fun addColumn(driver: SqlDriver, columnName: String, columnType: String) {
        val columnExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT $columnName FROM Chat LIMIT 1;",
                mapper = { cursor -> cursor.next() },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }

        if (columnExists) {
            Logger.i("ChatStateCursorMigration: $columnName already exists, skipping")
            return
        }

        try {
            driver.execute(
                identifier = null,
                sql = "ALTER TABLE Chat ADD COLUMN $columnName $columnType;",
                parameters = 0
            )
            Logger.i("ChatStateCursorMigration: added $columnName")
        } catch (e: Exception) {
            Logger.e("ChatStateCursorMigration: failed to add $columnName - ${e.message}")
            throw IllegalStateException("Failed to migrate Chat.$columnName: ${e.message}", e)
        }
    }

    suspend fun migrate(driver: SqlDriver) {
        Logger.i("ChatStateCursorMigration: Starting migration...")

        // Adding a NOT NULL column to a table that may already hold rows needs a non-null DEFAULT.
        // Without one the ALTER fails, and existing rows take the default as their value.
        addColumn(driver, "peerDeliveredMsgId", "TEXT NOT NULL DEFAULT ''")
        addColumn(driver, "peerSeenMsgId", "TEXT NOT NULL DEFAULT ''")
        addColumn(driver, "myDeliveredMsgId", "TEXT NOT NULL DEFAULT ''")
        addColumn(driver, "mySeenMsgId", "TEXT NOT NULL DEFAULT ''")

        // Create ChatStateSyncMeta when probing it fails.
        val syncMetaExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT chatStatesNextUpdatedAfterMs FROM ChatStateSyncMeta LIMIT 1;",
                mapper = { cursor -> cursor.next() },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }

        if (!syncMetaExists) {
            // The table is created with no rows. The id column defaults to 1, but nothing here
            // inserts a row.
            try {
                driver.execute(
                    identifier = null,
                    sql = """
                        CREATE TABLE ChatStateSyncMeta (
                            id INTEGER NOT NULL PRIMARY KEY DEFAULT 1,
                            chatStatesNextUpdatedAfterMs INTEGER NOT NULL DEFAULT 0
                        );
                    """.trimIndent(),
                    parameters = 0
                )
                Logger.i("ChatStateCursorMigration: created ChatStateSyncMeta")
            } catch (e: Exception) {
                Logger.e("ChatStateCursorMigration: failed to create ChatStateSyncMeta - ${e.message}")
                throw IllegalStateException("Failed to migrate ChatStateSyncMeta: ${e.message}", e)
            }
        } else {
            Logger.i("ChatStateCursorMigration: ChatStateSyncMeta already exists, skipping")
        }

        Logger.i("ChatStateCursorMigration: Done")
    }
}
