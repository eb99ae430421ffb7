/*
 * Guards group-device calls and forwards them to GroupDevicesDataBase. Blank group ids and epochs
 * below 1 are turned away before the database is touched, returning null, an empty list or
 * nothing. The clear methods and getOrCreateDistributionId forward with no checks.
 */
package repository

import database.GroupDevicesDataBase

import dataModel.GroupDevice
import dataModel.GroupDevicesSnapshot
import dataModel.GroupSenderKeyMeta

class GroupDevicesRepositoryImpl(
    private val groupDevicesDataBase: GroupDevicesDataBase
): GroupDevicesRepository{
    override suspend fun clearAll() {
        groupDevicesDataBase.clearAll()
    }

    override suspend fun clearForGroup(groupId: String) {
        groupDevicesDataBase.clearForGroup(groupId)
    }

    override suspend fun clearSenderKeyMeta(
        groupId: String,
        epoch: Long
    ) {
        groupDevicesDataBase.clearSenderKeyMeta(
            groupId = groupId,
            epoch = epoch
        )
    }

    override suspend fun diffNewDevices(
        groupId: String,
        devices: List<GroupDevice>
    ): List<GroupDevice> {
        // A missing snapshot, including one skipped because groupId is blank, counts as no known
        // devices, so every input device is reported as new.
        val existingDevices = getSnapshot(groupId)?.devices.orEmpty()
        // Devices are matched by the (userId, deviceId) pair only, and other fields are ignored.
        // Example: with stored (u1,d1),(u1,d2) and input (u1,d2),(u2,d1), the result is just
        // (u2,d1). Duplicates in the input are not merged.
        val existingKeys = existingDevices.map { device ->
            device.userId to device.deviceId
        }.toSet()

        return devices.filterNot { device ->
            (device.userId to device.deviceId) in existingKeys
        }
    }

    override suspend fun getOrCreateDistributionId(
        groupId: String,
        epoch: Long
    ): String {
        return groupDevicesDataBase.getOrCreateDistributionId(groupId = groupId, epoch = epoch)
    }

    override suspend fun getSenderKeyMeta(
        groupId: String,
        epoch: Long
    ): GroupSenderKeyMeta? {
        // Epoch 0 or a negative epoch is never looked up. This matches the rule saveSenderKeyMeta
        // uses, so such metadata can never have been stored.
        return if (groupId.isBlank() || epoch < 1L) {
            null
        } else {
            groupDevicesDataBase.getSenderKeyMeta(groupId = groupId, epoch = epoch)
        }
    }

    override suspend fun getSnapshot(groupId: String): GroupDevicesSnapshot? {
        if (groupId.isBlank()) return null
        return groupDevicesDataBase.getSnapshot(groupId = groupId)
    }

    override suspend fun listSenderKeyMetas(groupId: String): List<GroupSenderKeyMeta> {
        if (groupId.isBlank()) return emptyList()
        return groupDevicesDataBase.listSenderKeyMetas(groupId = groupId)
    }

    override suspend fun replaceSnapshot(snapshot: GroupDevicesSnapshot) {
        if (snapshot.groupId.isBlank()) return
        groupDevicesDataBase.replaceSnapshot(snapshot)
    }

    override suspend fun saveSenderKeyMeta(meta: GroupSenderKeyMeta) {
        // Invalid metadata is dropped without logging or error, so a caller cannot tell a skipped
        // save from a stored one.
        if (meta.groupId.isBlank() || meta.epoch < 1L || meta.distributionId.isBlank()) return
        groupDevicesDataBase.saveSenderKeyMeta(meta)
    }
}
