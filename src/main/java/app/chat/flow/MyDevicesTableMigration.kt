/*
 * Creates the MyDevicesMeta and MyDevicesEntry tables when they are missing, probing each with a
 * select and creating only the absent one. Both probes run before anything is created, and the
 * method returns early when both tables answer.
 */
package app.chat.flow

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

object MyDevicesTableMigration {
    fun migrate(driver: SqlDriver): Unit {
        Logger.i("MyDevicesTableMigration: Starting migration...")
        // A thrown query is read as a missing table. An empty table still counts as present,
        // because the select itself succeeds.
        val metaExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT 1 FROM MyDevicesMeta LIMIT 1;",
                mapper = { cursor -> QueryResult.Value(cursor.next().value) },
                parameters = 0,
            )
            true
        } catch (e: Exception) {
            false
        }
        val entryExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT 1 FROM MyDevicesEntry LIMIT 1;",
                mapper = { cursor -> QueryResult.Value(cursor.next().value) },
                parameters = 0,
            )
            true
        } catch (e: Exception) {
            false
        }
        if (metaExists && entryExists) {
            Logger.i("MyDevicesTableMigration: tables already exist, skipping")
            return Unit
        }
        try {
            // The CHECK (id = 1) allows at most one meta row. Its isSeeded value starts at 0 when
            // a row is inserted without it.
            if (!metaExists) {
                driver.execute(
                    identifier = null,
                    sql = """
                        CREATE TABLE IF NOT EXISTS MyDevicesMeta (
                            id INTEGER PRIMARY KEY CHECK (id = 1),
                            isSeeded INTEGER NOT NULL DEFAULT 0
                        );
                    """.trimIndent(),
                    parameters = 0,
                )
                Logger.i("MyDevicesTableMigration: Created MyDevicesMeta")
            }
            if (!entryExists) {
                // Making deviceId the primary key keeps each device listed at most once.
                driver.execute(
                    identifier = null,
                    sql = """
                        CREATE TABLE IF NOT EXISTS MyDevicesEntry (
                            deviceId TEXT NOT NULL PRIMARY KEY
                        );
                    """.trimIndent(),
                    parameters = 0,
                )
                Logger.i("MyDevicesTableMigration: Created MyDevicesEntry")
            }
        } catch (e: Exception) {
            val message = "MyDevicesTableMigration: Failed - ${e.message}"
            Logger.e(message)
            throw IllegalStateException("Failed to migrate MyDevices tables: ${e.message}", e)
        }
    }
}
