/*
 * Serves group data by combining local member, info and chat stores with a gRPC backend. Member
 * lists come from the local store first and are refreshed from the network only when that list is
 * empty and the current user belongs to the group. Shared groups are worked out from local data
 * alone. The current user's id is the trimmed secondary token, and membership means a non-blank
 * role is stored for that id.
 */
package repository

import F4.ChatRepository2
import F4.GroupInfoDataBase
import F4.GroupMemberDataBase

import E4.GroupGrpcDataSource

import G4.UserLocalDataSource

import H6.NetworkMonitor

import app.chat.status.ChatType

import dataModel.GroupMember
import dataModel.GroupStatusAction
import dataModel.SharedGroupItem

import entity.ErrorEntity
import entity.ResultState

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GroupRepositoryImpl(
    private val groupGrpcDataSource: GroupGrpcDataSource,
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val chatDataBase: ChatRepository2,
    private val userLocalDataSource: UserLocalDataSource,
) : GroupRepository {
    override suspend fun getMembers(groupId: String): ResultState<List<GroupMember>> {
        val local = groupMemberDataBase.loadFromDataBase(groupId).first()
        // An empty list is still returned as a success with code 200 when the user is not a
        // member, so non-members never trigger a network refresh.
        if (local.isNotEmpty() || !isCurrentUserMember(groupId)) {
            return ResultState.Success(local, 200)
        }
        return when (val state = refreshMembers(groupId)) {
            is ResultState.Success -> {
                // The refreshed result is read back from the database instead of from the refresh
                // state, so callers always get the stored rows.
                val refreshed = groupMemberDataBase.loadFromDataBase(groupId).first()
                ResultState.Success(refreshed, state.responseCode, state.header)
            }
            is ResultState.Error -> ResultState.Error(state.error)
        }
    }

    override suspend fun getSharedGroups(targetUserId: String, currentUserId: String): List<SharedGroupItem> {
        // Only chats of type GROUP are kept, and each one costs a separate member lookup and, if
        // it matches, an info lookup.
        val groups = chatDataBase.dbExecutor.execute { chatDataBase.getAllChatsWithLastMessage() }.first()
            .filter { it.type == ChatType.GROUP }
        val shared = mutableListOf<SharedGroupItem>()
        groups.forEach { group ->
            val members = groupMemberDataBase.loadFromDataBase(group.id).first()
            val targetIsMember = members.any { it.userId == targetUserId }
            val currentIsMember = members.any { it.userId == currentUserId }
            // Both users must appear in the stored members; with members [A, B, C], targets A and
            // C match, while A and D do not.
            if (targetIsMember && currentIsMember) {
                val info = groupInfoDataBase.fetchGroup(group.id)
                shared.add(
                    SharedGroupItem(
                        groupId = group.id,
                        title = group.title,
                        imageUrl = info?.avatarUrl,
                        memberCount = members.size
                    )
                )
            }
        }
        return shared
    }

    override suspend fun getSyncCursor(groupId: String): String? = withContext(groupInfoDataBase.ioDispatcher) {
        groupInfoDataBase.getSyncCursor(groupId)
    }

    override suspend fun isCurrentUserMember(groupId: String): Boolean {
        val currentUserId = userLocalDataSource.getSecondaryToken()?.trim().orEmpty()
        // A missing or whitespace-only token becomes blank after the trim, so it yields false
        // without querying the database.
        if (currentUserId.isBlank() || groupId.isBlank()) {
            return false
        }
        return withContext(groupMemberDataBase.ioDispatcher) {
            groupMemberDataBase.fetchMemberRole(groupId, currentUserId)
        }?.isNotBlank() ?: false
    }

    override suspend fun leaveGroup(groupId: String, isDelete: Boolean): ResultState<Unit> {
        val currentUserId = userLocalDataSource.getSecondaryToken()?.trim()?.takeIf { it.isNotBlank() }
        // Without a usable token the role stays null, so the owner check below is skipped.
        val currentRole = currentUserId?.let { getMemberRole(groupId, it) }
        // An owner may only leave once no other member is left in the group.
        if (currentRole.orEmpty().equals("OWNER", ignoreCase = true)) {
            val members = getLocalMembers(groupId)
            // For an owner with members [owner, A], this returns the error with code 400; with
            // only [owner] left, leaving continues.
            if (members.any { it.userId != currentUserId }) {
                return ResultState.Error(
                    ErrorEntity.Error(
                        message = "مالک گروه نمی‌تواند خارج شود",
                        code = 400
                    )
                )
            }
        }
        NetworkMonitor.getMonitor().log("chat", "leave group")
        // The MemberLeft status is emitted before the ExitGroup call, whatever that call returns.
        currentUserId?.let { emitStatusSafely(groupId, GroupStatusAction.MemberLeft(it)) }
        return when (val state = groupGrpcDataSource.executeCall("ExitGroup") { groupGrpcDataSource.exitGroup(groupId) }) {
            is ResultState.Success -> {
                // Local state changes only after the server call succeeds: isDelete purges the
                // group locally, otherwise the current user is marked as removed.
                if (isDelete) {
                    purgeLocalGroup(groupId)
                } else {
                    markRemovedFromGroup(groupId, userLocalDataSource.getSecondaryToken() ?: "")
                }
                ResultState.Success(Unit, state.responseCode, state.header)
            }
            is ResultState.Error -> ResultState.Error(state.error)
        }
    }

}
