/*
 * Runs both device-table steps in one transaction, so they commit together.
 */
package app.sync

import com.sky.database.Database

suspend fun ResetDevicesTransaction(database: Database) {
    database.transaction { DeviceResetTransaction(database) }
}
