/*
 * Stores GroupFence records through GroupFenceDataBase and ignores blank group ids.
 */
package repository

import co.touchlab.kermit.Logger

import app.chat.sync.GroupFenceDataBase

import dataModel.GroupFence

class GroupFenceRepositoryImpl(
    private val groupFenceDataBase: GroupFenceDataBase
): GroupFenceRepository{

    override suspend fun clearAll() {
        groupFenceDataBase.clearAll()
    }

    override suspend fun delete(groupId: String) {
        if (groupId.isBlank()) return
        groupFenceDataBase.delete(groupId)
    }

    override suspend fun get(groupId: String): GroupFence? {
        if (groupId.isBlank()) return null
        return groupFenceDataBase.get(groupId)
    }

    override suspend fun put(fence: GroupFence) {
        // Only put logs a warning on a blank id; delete and get return quietly.
        if (fence.groupId.isBlank()) {
            Logger.w("GroupFenceDataBase: put skipped — blank groupId")
            return
        }
        // A non-positive updatedAtMs is replaced by the current wall-clock time. For example, 0
        // becomes System.currentTimeMillis(), while 1700 is kept as is.
        val ts = if (fence.updatedAtMs > 0L) fence.updatedAtMs else System.currentTimeMillis()
        groupFenceDataBase.put(fence, ts)
    }
}
