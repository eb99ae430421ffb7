/*
 * Deletes all device rows and clears the seeded flag together in one transaction.
 */
package app.chat.sync

import com.sky.database.Database

/**
 * Removes all devices and clears the seeded flag in one transaction.
 */
suspend fun Database.deleteAllDevice() {
    transaction {
        myDevicesTableQueries.deleteAllDevices()
        myDevicesTableQueries.clearSeededFlag()
    }
}
