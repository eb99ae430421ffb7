/*
 * The GroupInfo columns added after the table first shipped (version, isDeleted, syncCursor). Each
 * is added only when a probe query on it fails, so a rerun changes nothing; a failed ALTER is
 * rethrown as IllegalStateException.
 */
package app.chat.flow

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

object GroupInfoVersionMigration {
    fun ensureVersionColumn(driver: SqlDriver) =
        addGroupInfoColumn(driver, "version", "INTEGER NOT NULL DEFAULT 0")
}

object GroupInfoIsDeletedMigration {
    fun addIsDeletedColumn(driver: SqlDriver) =
        addGroupInfoColumn(driver, "isDeleted", "INTEGER NOT NULL DEFAULT 0")
}

object GroupInfoSyncCursorMigration {
    fun addSyncCursorColumn(driver: SqlDriver) = addGroupInfoColumn(driver, "syncCursor", "TEXT")
}

// column and type are fixed identifiers from the objects above, never user input.
private fun addGroupInfoColumn(driver: SqlDriver, column: String, type: String) {
    val present = try {
        driver.executeQuery(null, "SELECT $column FROM GroupInfo LIMIT 1;", { QueryResult.Value(Unit) }, 0)
        true
    } catch (_: Exception) {
        false
    }
    if (present) {
        Logger.i("GroupInfo migration: $column already exists, skipping migration")
        return
    }
    try {
        driver.execute(null, "ALTER TABLE GroupInfo ADD COLUMN $column $type;", 0)
        Logger.i("GroupInfo migration: Successfully added $column column")
    } catch (e: Exception) {
        Logger.e("GroupInfo migration: Failed to add $column column - ${e.message}")
        throw IllegalStateException("Failed to migrate GroupInfo.$column: ${e.message}", e)
    }
}
