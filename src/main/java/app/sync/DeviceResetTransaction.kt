/*
 * Runs deleteAllDevices and then clearSeededFlag; ResetDevicesTransaction calls this inside one
 * transaction.
 */
package app.sync

import com.sky.database.Database

suspend fun DeviceResetTransaction(database: Database) {
    database.myDevicesTableQueries.deleteAllDevices()
    database.myDevicesTableQueries.clearSeededFlag()
}
