/*
 * Creates the MyDevicesMeta and MyDevicesEntry tables, probing each one with a SELECT 1 that
 * throws when the table does not exist. When both probes succeed nothing runs; otherwise only the
 * missing tables are created, and a creation failure is rethrown as IllegalStateException. The two
 * creates are not in a transaction, so if the second fails the first stays, and the next run
 * creates only the missing one.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.logging.Log2 as Log

object MyDevicesTableMigration {
    fun migrate(driver: SqlDriver) {
        Log.i("MyDevicesTableMigration: Starting migration...")

        val metaExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT 1 FROM MyDevicesMeta LIMIT 1;",
                mapper = { QueryResult.Value(0) },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }

        val entryExists = try {
            driver.executeQuery(
                identifier = null,
                sql = "SELECT 1 FROM MyDevicesEntry LIMIT 1;",
                mapper = { QueryResult.Value(0) },
                parameters = 0
            )
            true
        } catch (e: Exception) {
            false
        }

        if (metaExists && entryExists) {
            Log.i("MyDevicesTableMigration: tables already exist, skipping")
            return
        }

        try {
            if (!metaExists) {
                driver.execute(
                    identifier = null,
                    sql = """
                        CREATE TABLE IF NOT EXISTS MyDevicesMeta (
                            id INTEGER PRIMARY KEY CHECK (id = 1),
                            isSeeded INTEGER NOT NULL DEFAULT 0
                        );
                    """.trimIndent(),
                    parameters = 0
                )
                Log.i("MyDevicesTableMigration: Created MyDevicesMeta")
            }

            if (!entryExists) {
                driver.execute(
                    identifier = null,
                    sql = """
                        CREATE TABLE IF NOT EXISTS MyDevicesEntry (
                            deviceId TEXT NOT NULL PRIMARY KEY
                        );
                    """.trimIndent(),
                    parameters = 0
                )
                Log.i("MyDevicesTableMigration: Created MyDevicesEntry")
            }
        } catch (e: Exception) {
            Log.e("MyDevicesTableMigration: Failed - ${e.message}")
            throw IllegalStateException("Failed to migrate MyDevices tables: ${e.message}", e)
        }
    }
}
