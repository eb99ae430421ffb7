package database

import dataModel.GroupInfo
import kotlinx.coroutines.CoroutineDispatcher

/** The group info store: one row per group chat (description, avatar, counts, version, sync cursor). */
interface GroupInfoDataBase {
    val ioDispatcher: CoroutineDispatcher
    suspend fun fetchGroup(groupId: String): GroupInfo?
    suspend fun saveGroup(info: GroupInfo)
    suspend fun updateDescription(groupId: String, description: String?)
    suspend fun updateAvatarUrl(groupId: String, avatarUrl: String?)
    suspend fun getSyncCursor(groupId: String): String?
    suspend fun updateSyncCursor(groupId: String, syncCursor: String?)
    suspend fun deleteInfoForGroup(groupId: String)
    /** Empties the table (on logout). */
    suspend fun clearAll()
}
