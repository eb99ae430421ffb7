/*
 * Implements GroupInfoDataBase by running a read job and a save job on the injected I/O
 * dispatcher. Each job is built from this repository and the caller's argument.
 */
package app.chat.sync

import app.chat.data.GroupInfoDataBase
import app.database.DatabaseManager
import dataModel.GroupInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GroupInfoRepository(
    private val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher,
) : GroupInfoDataBase {

    override suspend fun fetchGroup(groupId: String) =
        withContext(ioDispatcher, LinkPreviewEffect(this, groupId))

    override suspend fun saveGroup(info: GroupInfo) {
        withContext(ioDispatcher, SaveGroupJob(this, info))
    }
}
