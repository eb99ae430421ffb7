/*
 * Replaces a group's stored devices with a snapshot: it deletes the old rows, inserts one row per
 * snapshot device, then stores the snapshot's device hash as metadata.
 */
package app.chat.sync

import app.cash.sqldelight.SuspendingTransactionWithoutReturn
import com.sky.database.Database
import dataModel.GroupDevicesSnapshot

class ReplaceGroupDevicesTask(private val database: Database,
                              private val newSnapshot: GroupDevicesSnapshot
) : suspend (SuspendingTransactionWithoutReturn) -> Unit {
    override suspend fun invoke(transaction: SuspendingTransactionWithoutReturn) {

        val groupId = newSnapshot.groupId

        // Deleting first drops devices missing from the snapshot; an empty device list leaves no
        // rows, though the hash is still written.
        database.groupDevicesTableQueries.deleteDevicesForGroup(groupId)

        newSnapshot.devices.forEach { device ->
            database.groupDevicesTableQueries.insertDevice(
                groupId = groupId,
                userId = device.userId,
                deviceId = device.deviceId,
            )
        }
        database.groupDevicesTableQueries.replaceDevicesMeta(
            groupId = groupId,
            deviceHash = newSnapshot.deviceHash,
        )
    }
}
