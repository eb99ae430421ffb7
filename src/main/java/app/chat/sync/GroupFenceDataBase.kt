/*
 * The group fence of each group (the GroupFence table): the epoch and the participant and device
 * hashes last agreed for the group, with its member ids kept as a JSON array. Read and written on
 * ioDispatcher.
 */
package app.chat.sync

import app.database.DatabaseManager
import dataModel.GroupFence
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class GroupFenceDataBase(
    private val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun get(groupId: String): GroupFence? = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupFenceTableQueries.getByGroupId(groupId).executeAsOneOrNull() }?.let { row ->
            GroupFence(row.groupId, row.epoch, row.participantHash, row.deviceHash, Json.decodeFromString<List<String>>(row.userIdsJson), row.updatedAtMs)
        }
    }

    /** Stores [fence] under its group id, replacing the stored one, stamped with [updatedAtMs]. */
    suspend fun put(fence: GroupFence, updatedAtMs: Long) = withContext(ioDispatcher) {
        dataBase.withDatabase {
            it.groupFenceTableQueries.insertOrReplace(fence.groupId, fence.epoch, fence.participantHash, fence.deviceHash, Json.encodeToString(fence.userIds), updatedAtMs)
        }
    }

    suspend fun delete(groupId: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { GroupFenceDeleteJob(groupId).run(it) }
    }

    /** Empties the table (on logout). */
    suspend fun clearAll() = withContext(ioDispatcher) {
        dataBase.withDatabase { DeleteAllGroupFencesJob().invoke(it) }
    }
}
