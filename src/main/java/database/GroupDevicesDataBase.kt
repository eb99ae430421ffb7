package database

import app.database.DatabaseManager
import dataModel.GroupDevice
import dataModel.GroupDevicesSnapshot
import dataModel.GroupSenderKeyMeta
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * The known devices of each group with their device hash (GroupDevice, GroupDevicesMeta tables)
 * and the Sender Key distribution metadata per group epoch (GroupSenderKeyMeta), read and written
 * on [ioDispatcher].
 */
class GroupDevicesDataBase(
    private val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /** The stored device list of the group, or null when no device hash was ever stored for it. */
    suspend fun getSnapshot(groupId: String): GroupDevicesSnapshot? = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            val hash = db.groupDevicesTableQueries.getDevicesMeta(groupId).executeAsOneOrNull() ?: return@withDatabase null
            val devices = db.groupDevicesTableQueries.getDevicesForGroup(groupId).executeAsList().map { GroupDevice(it.userId, it.deviceId) }
            GroupDevicesSnapshot(groupId, hash, devices)
        }
    }

    /** Replaces the group's devices and hash with [snapshot], in one transaction. */
    suspend fun replaceSnapshot(snapshot: GroupDevicesSnapshot) = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            db.transaction {
                db.groupDevicesTableQueries.deleteDevicesForGroup(snapshot.groupId)
                snapshot.devices.forEach { db.groupDevicesTableQueries.insertDevice(snapshot.groupId, it.userId, it.deviceId) }
                db.groupDevicesTableQueries.replaceDevicesMeta(snapshot.groupId, snapshot.deviceHash)
            }
        }
    }

    suspend fun getSenderKeyMeta(groupId: String, epoch: Long): GroupSenderKeyMeta? = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupDevicesTableQueries.getSenderKeyMeta(groupId, epoch).executeAsOneOrNull() }
            ?.let { GroupSenderKeyMeta(groupId, epoch, it.distributionId, it.skdmBase64.orEmpty()) }
    }

    suspend fun listSenderKeyMetas(groupId: String): List<GroupSenderKeyMeta> = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupDevicesTableQueries.getAllSenderKeyMetaForGroup(groupId).executeAsList() }
            .map { GroupSenderKeyMeta(groupId, it.epoch, it.distributionId, it.skdmBase64.orEmpty()) }
    }

    suspend fun saveSenderKeyMeta(meta: GroupSenderKeyMeta) = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupDevicesTableQueries.insertSenderKeyMeta(meta.groupId, meta.epoch, meta.distributionId, meta.skdmBase64) }
    }

    /** The stored distribution id of the group epoch; a missing or blank one is replaced by a new UUID, stored. */
    suspend fun getOrCreateDistributionId(groupId: String, epoch: Long): String {
        val existing = getSenderKeyMeta(groupId, epoch)
        if (existing != null && existing.distributionId.isNotBlank()) return existing.distributionId
        val created = UUID.randomUUID().toString()
        saveSenderKeyMeta(GroupSenderKeyMeta(groupId, epoch, created, existing?.skdmBase64.orEmpty()))
        return created
    }

    suspend fun clearSenderKeyMeta(groupId: String, epoch: Long) = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupDevicesTableQueries.deleteSenderKeyMetaForEpoch(groupId, epoch) }
    }

    /** Forgets the group's devices, hash and sender keys. */
    suspend fun clearForGroup(groupId: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            db.transaction {
                db.groupDevicesTableQueries.deleteDevicesForGroup(groupId)
                db.groupDevicesTableQueries.deleteDevicesMeta(groupId)
                db.groupDevicesTableQueries.deleteSenderKeyMetaForGroup(groupId)
            }
        }
    }

    /** Empties the three tables (on logout). */
    suspend fun clearAll() = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            db.transaction {
                db.groupDevicesTableQueries.deleteAllDevices()
                db.groupDevicesTableQueries.deleteAllDevicesMeta()
                db.groupDevicesTableQueries.deleteAllSenderKeyMeta()
            }
        }
    }
}
