/*
 * Empties the stored device list, inserts each given id and then sets the seeded flag;
 * ReplaceDevicesJob runs this inside one transaction.
 */
package app.chat.sync

import com.sky.database.Database

class ReplaceDevicesTransaction(
    private val database: Database,
    private val deviceIds: List<String>
)
{

    suspend fun run() {
        database.myDevicesTableQueries.deleteAllDevices()
        deviceIds.forEach { database.myDevicesTableQueries.insertDevice(it) }
        // The flag is set even when deviceIds is empty, which leaves an empty but seeded table.
        database.myDevicesTableQueries.setSeededFlag(1)
    }
}
