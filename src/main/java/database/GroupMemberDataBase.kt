package database

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.database.DatabaseManager
import com.sky.database.GroupMember
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * The locally cached members of each group (the GroupMember table), read and written on
 * [ioDispatcher]. The group repository keeps it in step with the server's member lists and events.
 */
class GroupMemberDataBase(
    private val dataBase: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher,
) {
    /** The group's members, emitted again after each change to the table. */
    fun loadFromDataBase(groupId: String): Flow<List<GroupMember>> = flow {
        emitAll(dataBase.awaitDatabase().groupMemberTableQueries.getMembersByGroupId(groupId).asFlow().mapToList(ioDispatcher))
    }

    suspend fun getMember(groupId: String, userId: String): GroupMember? = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupMemberTableQueries.getMember(groupId, userId).executeAsOneOrNull() }
    }

    suspend fun getMemberCount(groupId: String): Long = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupMemberTableQueries.getMemberCount(groupId).executeAsOne() }
    }

    /** The member's role, or null when the user is not a member of the group. */
    suspend fun fetchMemberRole(groupId: String, userId: String): String? = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupMemberTableQueries.getMemberRole(groupId, userId).executeAsOneOrNull() }
    }

    suspend fun upsertMember(member: GroupMember) = insertChatsToDataBase(listOf(member))

    /** Inserts or replaces each member, all in one transaction. */
    suspend fun insertChatsToDataBase(members: List<GroupMember>) = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            db.transaction {
                members.forEach { m ->
                    db.groupMemberTableQueries.insertOrReplace(m.groupId, m.userId, m.displayName, m.username, m.role, m.joinedAt)
                }
            }
        }
    }

    /** Replaces every stored member of the group with [members]; a failing insert keeps the old list. */
    suspend fun saveGroupEntityInList(groupId: String, members: List<GroupMember>) = withContext(ioDispatcher) {
        dataBase.withDatabase { db ->
            db.transaction {
                db.groupMemberTableQueries.removeAllMembers(groupId)
                members.forEach { m ->
                    db.groupMemberTableQueries.insertOrReplace(m.groupId, m.userId, m.displayName, m.username, m.role, m.joinedAt)
                }
            }
        }
    }

    suspend fun updateMemberRole(groupId: String, userId: String, role: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupMemberTableQueries.updateRole(role, groupId, userId) }
    }

    /** The user has left or was removed: the row goes. */
    suspend fun updateLeftStatus(groupId: String, userId: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupMemberTableQueries.removeMember(groupId, userId) }
    }

    suspend fun deleteGroupMembers(groupId: String) = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupMemberTableQueries.removeAllMembers(groupId) }
    }

    /** Empties the table (on logout). */
    suspend fun clearAll() = withContext(ioDispatcher) {
        dataBase.withDatabase { it.groupMemberTableQueries.deleteAll() }
    }
}
