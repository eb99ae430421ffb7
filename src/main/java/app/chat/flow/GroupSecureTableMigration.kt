/*
 * Creates the GroupFence and SignalSenderKey tables when they are absent, each migration first
 * asking the shared hasTable helper whether sqlite_master lists the table. Both are one-shot
 * creations with no column checks, so an existing table of either name is left as it stands.
 * Unlike the other migrations here, errors from CREATE TABLE are not logged or wrapped before they
 * propagate.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

/**
 * Migration handler for creating the GroupFence table.
 */
object GroupFenceMigration {

    suspend fun createGroupFenceTable(driver: SqlDriver) {
        Logger.i("GroupFenceMigration: Starting migration...")
        val tableExists = hasTable(driver, "GroupFence")
        if (tableExists) {
            Logger.i("GroupFenceMigration: Table already exists, skipping")
            return
        }

        Logger.i("GroupFenceMigration: Creating GroupFence table...")
        // GroupFence keeps one row per groupId. IF NOT EXISTS also covers the case where hasTable
        // returned false because its lookup failed.
        driver.execute(
            identifier = null,
            sql = """
                CREATE TABLE IF NOT EXISTS GroupFence (
                    groupId TEXT NOT NULL PRIMARY KEY,
                    epoch INTEGER NOT NULL,
                    participantHash TEXT NOT NULL,
                    deviceHash TEXT NOT NULL,
                    userIdsJson TEXT NOT NULL,
                    updatedAtMs INTEGER NOT NULL
                );
            """.trimIndent(),
            parameters = 0,
        )
        Logger.i("GroupFenceMigration: Successfully created GroupFence table")
    }
}

/**
 * Migration handler for creating the SignalSenderKey table.
 */
object SignalSenderKeyMigration {

    suspend fun createSignalSenderKeyTable(driver: SqlDriver) {
        Logger.i("SignalSenderKeyMigration: Starting migration...")
        val tableExists = hasTable(driver, "SignalSenderKey")
        if (tableExists) {
            Logger.i("SignalSenderKeyMigration: Table already exists, skipping")
            return
        }

        Logger.i("SignalSenderKeyMigration: Creating SignalSenderKey table...")
        // The composite key allows one keyRecord per address, device and distribution id, so ('a',
        // 1, d) and ('a', 2, d) coexist as separate rows.
        driver.execute(
            identifier = null,
            sql = """
                CREATE TABLE IF NOT EXISTS SignalSenderKey (
                    addressName TEXT NOT NULL,
                    deviceId INTEGER NOT NULL,
                    distributionId TEXT NOT NULL,
                    keyRecord BLOB NOT NULL,
                    PRIMARY KEY (addressName, deviceId, distributionId)
                );
            """.trimIndent(),
            parameters = 0,
        )
        Logger.i("SignalSenderKeyMigration: Successfully created SignalSenderKey table")
    }
}

/**
 * Binds tableName as a parameter rather than splicing it into the SQL. It returns true when at
 * least one matching row exists, and false both when none does and when the query throws.
 */
suspend fun hasTable(
    driver: SqlDriver,
    tableName: String,
): Boolean =
    try {
        driver
            .executeQuery(
                identifier = null,
                sql = "SELECT name FROM sqlite_master WHERE type='table' AND name=?;",
                mapper = { cursor ->
                    if (cursor.next().value) {
                        app.cash.sqldelight.db.QueryResult
                            .Value(true)
                    } else {
                        app.cash.sqldelight.db.QueryResult
                            .Value(false)
                    }
                },
                parameters = 1,
                binders = { bindString(0, tableName) },
            ).value
    } catch (e: Exception) {
        false
    }
