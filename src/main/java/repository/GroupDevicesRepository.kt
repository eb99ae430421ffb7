/*
 * Declares suspend storage operations for a group's device snapshot and its per-epoch sender-key
 * metadata, keyed by groupId and, for metadata, also by epoch.
 */
package repository

import dataModel.GroupDevice
import dataModel.GroupDevicesSnapshot
import dataModel.GroupSenderKeyMeta

interface GroupDevicesRepository {

    suspend fun clearAll()

    suspend fun clearForGroup(groupId: String)

    suspend fun clearSenderKeyMeta(
        groupId: String,
        epoch: Long
    )

    /**
     * In GroupDevicesRepositoryImpl, this returns only those entries of devices that are absent
     * from the stored snapshot for groupId.
     */
    suspend fun diffNewDevices(
        groupId: String,
        devices: List<GroupDevice>
    ): List<GroupDevice>

    suspend fun getOrCreateDistributionId(
        groupId: String,
        epoch: Long
    ): String


    suspend fun getSenderKeyMeta(
        groupId: String,
        epoch: Long


    ): GroupSenderKeyMeta?

    suspend fun getSnapshot(groupId: String): GroupDevicesSnapshot?

    suspend fun listSenderKeyMetas(groupId: String): List<GroupSenderKeyMeta>

    suspend fun replaceSnapshot(snapshot: GroupDevicesSnapshot)

    suspend fun saveSenderKeyMeta(meta: GroupSenderKeyMeta)
}
