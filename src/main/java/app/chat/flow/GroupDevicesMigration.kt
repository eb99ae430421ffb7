/*
 * Creates the group device tables (GroupDevice, GroupDevicesMeta, GroupSenderKeyMeta) on stores
 * made before they existed, with the same layout the schema creates. IF NOT EXISTS makes reruns
 * harmless.
 */
package app.chat.flow

import app.cash.sqldelight.db.SqlDriver
import co.touchlab.kermit.Logger

object GroupDevicesMigration {
    fun migrate(driver: SqlDriver) {
        Logger.i("GroupDevicesMigration: Starting migration...")
        driver.execute(null, """
            CREATE TABLE IF NOT EXISTS GroupDevice (
                groupId TEXT NOT NULL,
                userId TEXT NOT NULL,
                deviceId TEXT NOT NULL,
                PRIMARY KEY (groupId, userId, deviceId)
            );
        """.trimIndent(), 0)
        driver.execute(null, """
            CREATE TABLE IF NOT EXISTS GroupDevicesMeta (
                groupId TEXT NOT NULL PRIMARY KEY,
                deviceHash TEXT NOT NULL
            );
        """.trimIndent(), 0)
        driver.execute(null, """
            CREATE TABLE IF NOT EXISTS GroupSenderKeyMeta (
                groupId TEXT NOT NULL,
                epoch INTEGER NOT NULL,
                distributionId TEXT NOT NULL,
                skdmBase64 TEXT,
                PRIMARY KEY (groupId, epoch)
            );
        """.trimIndent(), 0)
        Logger.i("GroupDevicesMigration: Group device tables are in place")
    }
}
