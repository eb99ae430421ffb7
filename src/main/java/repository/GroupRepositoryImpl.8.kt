/*
 * Serves group data to callers by combining a gRPC call for member removal with local stores for
 * chats, group info and members. deleteMember only changes local state after the server call
 * succeeds, and then notifies listeners through membersChanged. fetchRemoteGroup does not call the
 * server despite its name; it builds the group entity from the local stores, refreshing the member
 * roster first when none is cached. The remaining reads go to the member or info store directly,
 * except getGroupMembers, which goes to the remote data source.
 */
package repository

import D5.v_2
import app.chat.sync.ChatDataBaseImpl
import app.chat.sync.DeviceKeyLoader
import app.chat.sync.GroupInfoRepository
import app.config.LogLevel2
import app.config.LogRegistry
import app.group.data.GroupGrpcDataSource
import app.group.data.GroupRemoteDataSource
import app.group.db.ChatRepository2
import app.group.db.GroupInfoDataBase
import app.group.db.GroupMemberDataBase
import app.telemetry.NetworkMonitor
import dataModel.Chat
import dataModel.GroupInfo
import dataModel.GroupMember
import dataModel.GroupStatusAction
import entity.ResultState
import entity.response.GroupServiceEntity
import grpc.GroupGrpcDataSourceImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GroupRepositoryImpl(
    private val groupRemoteDataSource: GroupRemoteDataSource,
    private val groupGrpcDataSource: GroupGrpcDataSource,
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val chatDataBase: ChatRepository2
) : GroupRepository {

    /**
     * Receives a group id after every successful member removal; with no replay or buffer, emit
     * waits for current subscribers and returns at once when there are none.
     */
    private val membersChanged = MutableSharedFlow<String>()

    /**
     * Remove a member from the group on the server, then drop it from the
     * local member cache, update the stored member count and notify observers.
     */
    override suspend fun deleteMember(
        groupId: String,
        memberId: String
    ): ResultState<Unit> {
        val trimmedMember = memberId.trim()
        // A blank id, such as "  " trimmed to "", is reported as success with code 200 without
        // contacting the server or touching local state.
        if (trimmedMember.isBlank()) return ResultState.Success(Unit, 200)
        NetworkMonitor.getMonitor().record("chat", "remove member")
        val grpcDataSource = groupGrpcDataSource as GroupGrpcDataSourceImpl
        // On Error only the error value is carried over, and the local cache is left unchanged; on
        // Success the member is dropped locally before the count is persisted.
        return when (val removeResult = grpcDataSource.executeCall("RemoveMember") {
            grpcDataSource.removeMember(groupId, trimmedMember)
        }) {
            is ResultState.Error -> ResultState.Error(removeResult.error)
            is ResultState.Success -> {
                (groupMemberDataBase as DeviceKeyLoader)
                    .updateTwoStrings(groupId, trimmedMember)
                persistLocalMemberCount(groupId)
                // The changed-flow emission and status event come after the local update, so
                // observers read the post-removal cache.
                membersChanged.emit(groupId)
                emitStatusSafely(groupId, GroupStatusAction.MemberRemoved(trimmedMember))
                // The server's response code and header are passed through rather than a fixed
                // 200.
                ResultState.Success(Unit, removeResult.responseCode, removeResult.header)
            }
        }
    }

    /**
     * Builds the group entity from the locally cached chat, group info and members.
     * Returns success(null) if this account isn't a member.
     */
    override suspend fun fetchRemoteGroup(groupId: String): ResultState<GroupServiceEntity.Group?> {
        // The membership check runs before any store read, so non-members get success(null)
        // without touching the member or chat stores.
        if (!isCurrentUserMember(groupId)) {
            val message = "GroupRepository: skip local group fetch — not a local member $groupId"
            if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
                LogRegistry.logger.log(LogLevel2.Info, message)
            }
            return ResultState.Success(null, 200)
        }

        // No cached members yet: fetch the roster first.
        val cachedCount = (groupMemberDataBase as DeviceKeyLoader).loadOnIo(groupId)
        // Any value of zero or below counts as an empty cache; the refresh runs before the roster
        // read below so that read comes after it.
        if (cachedCount.toInt() <= 0) {
            refreshMembers(groupId)
        }

        // Load local truth
        val localChat: Chat?            = (this.chatDataBase as ChatDataBaseImpl).getChat(groupId)
        val cachedInfo: GroupInfo?    = (this.groupInfoDataBase as GroupInfoRepository)
            .fetchGroup(groupId)

        // Null is returned only when both sources are missing; with one present, absent fields
        // default, such as an empty name when there is no chat.
        if (localChat == null && cachedInfo == null) {
            return ResultState.Success(null, 200)
        }

        val allMembers: List<GroupMember>   = (groupMemberDataBase as DeviceKeyLoader)
            .loadFromDataBase(groupId)
            .first()
        // Owner resolution: first member whose role matches "OWNER" ignoring case (so "owner"
        // counts), else the info's createdBy, else an empty string.
        val ownerId      = allMembers
            .firstOrNull { it.role.equals("OWNER", ignoreCase = true) }
            ?.userId
            ?: cachedInfo?.createdBy
            ?: ""
        // Only "ADMIN" roles are counted, so an owner alone gives 0.
        val adminCount   = allMembers.count { it.role.equals("ADMIN", ignoreCase = true) }
        // Prefer the size of the cached roster; fall back to the stored group count.
        val memberCount  = if (allMembers.isNotEmpty()) allMembers.size
        else (cachedInfo?.memberCount ?: 0)

        // publisherId prefers createdBy over the derived ownerId; the remaining fields are fixed
        // values, and the code is always 200.
        return ResultState.Success(
            GroupServiceEntity.Group(
                groupId = groupId,
                name = localChat?.title.orEmpty(),
                description = cachedInfo?.description,
                ownerId = ownerId,
                publisherId = cachedInfo?.createdBy ?: ownerId,
                memberCount = memberCount,
                adminCount = adminCount,
                fileSizeLimit = 500,
                whoCanSend = "",
                whoCanAdd = "",
                createdAt = null
            ),
            200
        )
    }

    /** Pass-through to the local group info store. */
    override suspend fun getGroupInfo(groupId: String): GroupInfo? =
        (groupInfoDataBase as GroupInfoRepository).fetchGroup(groupId)

    override suspend fun getGroupMembers(
        groupId: String
    ): ResultState<List<GroupServiceEntity.GroupMemberInfo>?> =
        groupRemoteDataSource.getGroupMembers(groupId)

    /** First emission of the locally-cached members. */
    override suspend fun getLocalMembers(groupId: String): List<GroupMember> =
        (groupMemberDataBase as DeviceKeyLoader)
            .loadFromDataBase(groupId)
            .first()

    /** Count of locally-cached members (no network call). */
    override suspend fun getMemberCount(groupId: String): Int =
        (groupMemberDataBase as DeviceKeyLoader).loadOnIo(groupId).toInt()

    /** Local role lookup in the member cache. */
    override suspend fun getMemberRole(groupId: String, userId: String): String? {
        val memberDataBase = groupMemberDataBase as DeviceKeyLoader
        // The role lookup runs on the dispatcher the member store exposes rather than the caller's
        // context.
        return withContext(memberDataBase.dispatcher) {
            memberDataBase.findRole(groupId, userId)
        }
    }

    /** Every cached userId. */
    override suspend fun getMemberUserIds(groupId: String): List<String> {
        val userIds = (groupMemberDataBase as DeviceKeyLoader)
            .loadFromDataBase(groupId)
            .first()
            .map { it.userId }
        // The mapped ids are passed to v_2.A1, and its result is what callers receive.
        return v_2.A1(userIds)
    }
}
