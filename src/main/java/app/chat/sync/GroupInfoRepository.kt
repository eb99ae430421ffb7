/*
 * Implements GroupInfoDataBase over the group info queries, each call on the injected I/O
 * dispatcher.
 */
package app.chat.sync

import database.GroupInfoDataBase
import app.database.DatabaseManager
import com.sky.database.Database
import dataModel.GroupInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GroupInfoRepository(
    private val dataBase: DatabaseManager,
    override val ioDispatcher: CoroutineDispatcher,
) : GroupInfoDataBase {

    private suspend fun <T> onDatabase(block: suspend (Database) -> T): T =
        withContext(ioDispatcher) { dataBase.withDatabase { block(it) } }

    override suspend fun fetchGroup(groupId: String) = onDatabase { db ->
        db.groupInfoTableQueries.getGroupInfo(groupId).executeAsOneOrNull()?.let {
            GroupInfo(
                chatId = it.chatId,
                description = it.description,
                avatarUrl = it.avatarUrl,
                memberCount = it.memberCount.toInt(),
                createdBy = it.createdBy,
                createdAt = it.createdAt?.toLongOrNull(),
                version = it.version.toInt(),
                isDeleted = it.isDeleted != 0L,
                syncCursor = it.syncCursor,
            )
        }
    }

    override suspend fun saveGroup(info: GroupInfo) {
        onDatabase { it.saveGroupInfo(info) }
    }

    override suspend fun updateDescription(groupId: String, description: String?) =
        onDatabase { it.groupInfoTableQueries.updateDescription(description, groupId) }

    override suspend fun updateAvatarUrl(groupId: String, avatarUrl: String?) =
        onDatabase { it.groupInfoTableQueries.updateAvatarUrl(avatarUrl, groupId) }

    override suspend fun getSyncCursor(groupId: String): String? =
        onDatabase { it.groupInfoTableQueries.getSyncCursor(groupId).executeAsOneOrNull()?.syncCursor }

    override suspend fun updateSyncCursor(groupId: String, syncCursor: String?) =
        onDatabase { it.groupInfoTableQueries.updateSyncCursor(syncCursor, groupId) }

    override suspend fun deleteInfoForGroup(groupId: String) =
        onDatabase { it.groupInfoTableQueries.delete(groupId) }

    override suspend fun clearAll() =
        onDatabase { it.groupInfoTableQueries.deleteAll() }
}
