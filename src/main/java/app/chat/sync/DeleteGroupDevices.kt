/*
 * Removes a group's device rows, device metadata and sender key metadata, each keyed by groupKey,
 * as three separate queries.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun deleteGroupDevices(database: Database, groupKey: String) {
    database.groupDevicesTableQueries.deleteDevicesForGroup(groupKey)
    database.groupDevicesTableQueries.deleteDevicesMeta(groupKey)
    database.groupDevicesTableQueries.deleteSenderKeyMetaForGroup(groupKey)
}
