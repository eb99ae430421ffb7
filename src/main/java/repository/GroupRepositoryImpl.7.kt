/*
 * Routes group operations to remote services and mirrors their results locally. Clearing chats and
 * deleting messages pass straight to the remote source. Creating, deleting and re-roling go
 * through gRPC action calls, and only a success result leads to writes in the local group and
 * member stores and to emitted status actions, so a failed call leaves local data untouched.
 * Settings and ownership events from the server are applied to local storage. Two shared flows
 * tell observers about applied settings and about groups whose members changed.
 */
package repository

import G4.UserLocalDataSource
import E4.GroupGrpcDataSource
import E4.GroupRemoteDataSource
import F4.GroupInfoDataBase
import F4.GroupMemberDataBase
import H6.TrafficMonitor
import app.logging.Log2 as Logger
import app.config.LogLevel2 as Severity
import app.group.ChangeMemberRoleAction
import app.group.CreateGroupAction
import app.group.DeleteGroupAction
import app.group.GroupGrpcDataSourceImpl
import dataModel.GroupSettingsUpdate
import dataModel.GroupStatusAction
import dataModel.GroupStatusSettings
import dataModel.Message
import entity.ErrorEntity
import entity.ResultState
import entity.response.GroupServiceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class GroupRepositoryImpl(
    private val groupRemoteDataSource: GroupRemoteDataSource,
    private val groupGrpcDataSource: GroupGrpcDataSource,
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val userLocalDataSource: UserLocalDataSource
) : GroupRepository {

    /**
     * Emits every remote settings update that has been applied locally.
     */
    private val settingsUpdated = MutableSharedFlow<GroupSettingsUpdate>()

    /**
     * Emits the group id whenever the members of that group have changed.
     */
    private val membersChanged = MutableSharedFlow<String>()

    /**
     * The remote flow is returned as is, with no local write or traffic record.
     */
    override suspend fun clearGroupChat(groupId: String): Flow<ClearGroupChatContainer> {
        return groupRemoteDataSource.clearGroupChat(groupId)
    }

    override suspend fun deleteGroupMessages(
        groupId: String,
        messages: List<Message>,
        clientMessageId: String
    ): Flow<DeleteGroupMessageContainer> {
        return groupRemoteDataSource.deleteGroupMessages(groupId, messages, clientMessageId)
    }

    override suspend fun createGroup(
        name: String,
        description: String,
        avatarUrl: String,
        members: List<CreateGroupMember>,
        settings: GroupServiceEntity.Settings?
    ): ResultState<GroupServiceEntity.Group> {
        // Only the user ids go to the backend; the full member objects are kept for the local
        // save.
        val memberIds = members.map { it.userId }.toList()
        // This is recorded before the call, so failed attempts are counted as well.
        TrafficMonitor.getMonitor().record(
            category = "chat",
            label = "create group"
        )
        // The action object is given the same concrete instance that runs it.
        val grpc = groupGrpcDataSource as GroupGrpcDataSourceImpl
        val result = grpc.executeCall("CreateGroup", CreateGroupAction(memberIds, settings, grpc, null))

        return when (result) {
            is ResultState.Success -> {
                val backendGroup = result.data
                // A success without a body is still turned into an error with status 500 and a
                // user-facing message.
                if (backendGroup == null) {
                    return ResultState.Error(
                        ErrorEntity.Error(
                            message = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                            debugMessage = "Empty createGroup response",
                            statusCode = 500
                        )
                    )
                }

                // The name and description the caller passed replace the backend's values, and
                // every other field comes from the backend group.
                val mergedGroup = backendGroup.copy(
                    name = name,
                    description = description,
                )

                // Persist the group locally
                persistCreatedGroup(mergedGroup, avatarUrl, members)

                // Created is always the first action. AvatarChanged is added only for a non-blank
                // avatar: for avatarUrl "" one action is emitted, and for a real URL two.
                val creationActions = buildList {
                    // A blank description is stored in the action as null.
                    val normalizedDescription = description.takeIf { it?.isNotBlank() == true }
                    // Use settings from backend response if available, otherwise fall back to input settings
                    val effectiveSettings = GroupStatusSettings.fromDomain(
                        mergedGroup.groupSettings ?: settings
                    )
                    add(
                        GroupStatusAction.Created(
                            name = name,
                            description = normalizedDescription,
                            settings = effectiveSettings
                        )
                    )
                    if (!avatarUrl.isNullOrBlank()) {
                        add(GroupStatusAction.AvatarChanged(avatarUrl))
                    }
                }
                emitStatusesSafely(mergedGroup.id, creationActions)

                // The backend's response code and headers pass through with the merged group.
                ResultState.Success(mergedGroup, result.responseCode, result.header)
            }
            is ResultState.Error -> result
        }
    }

    override suspend fun deleteGroup(groupId: String): ResultState<Unit> {
        // The secondary token stands in for the current user id; a null, empty or whitespace-only
        // token becomes null.
        val currentUserId = userLocalDataSource.getSecondaryToken()
            ?.trim()
            .orEmpty()
            .takeIf { it.isNotBlank() }
        val currentRole = currentUserId?.let { getMemberRole(groupId, it) }
        // A null id or role turns into "", so the request fails with 403 before any remote call.
        // The check ignores case, so "owner" also passes.
        if (!currentRole.orEmpty().equals("OWNER", ignoreCase = true)) {
            return ResultState.Error(
                ErrorEntity.Error(
                    message = "فقط مالک می\u200cتواند گروه را حذف کند",
                    statusCode = 403
                )
            )
        }
        TrafficMonitor.getMonitor().record(
            category = "chat",
            label = "delete group"
        )
        val grpc = groupGrpcDataSource as GroupGrpcDataSourceImpl
        // Local data is purged only when this call succeeds.
        val result: ResultState<Unit> = grpc.executeCall("DeleteGroup", DeleteGroupAction(groupId, grpc, null))
        return when (result) {
            is ResultState.Success -> {
                // Purge local data for this group
                purgeLocalGroup(groupId = groupId)
                ResultState.Success(Unit, result.responseCode, result.header)
            }
            is ResultState.Error -> ResultState.Error(result.error)
        }
    }

    /**
     * Apply a remote settings update to the local group version and emit it to observers,
     * unless it is older than the locally stored version.
     */
    override suspend fun applyRemoteSettingsUpdate(update: GroupSettingsUpdate) {
        // The trimmed id is used both for the lookup and for the stored version; an id that is
        // blank after trimming ends the call.
        val groupId = update.groupId.trim()
        if (groupId.isBlank()) return
        val local = groupInfoDataBase.fetchGroup(groupId)
        // A group that is not stored locally counts as version 0, so any update for it is applied.
        val localVersion = local?.version ?: 0
        // Only a positive version lower than the local one is skipped: update 3 against local 5 is
        // dropped, while 5 against 5 and 0 against 5 are applied.
        if (update.version > 0 && update.version < localVersion) {
            val message =
                "GroupRepository: skip stale settings version=${update.version} older than local=$localVersion for $groupId"
            // The message is written only when Info is at or above the configured minimum
            // severity.
            if (Logger.config.minSeverity <= Severity.Info) {
                Logger.log(Severity.Info, message)
            }
            return
        }
        // Store the new version locally
        persistGroupVersion(groupId = groupId, version = update.version)
        // Emit event for UI observers
        settingsUpdated.emit(update)
        // Log the applied update
        val message = "GroupRepository: applied settings_updated groupId=$groupId version=${update.version}"
        if (Logger.config.minSeverity <= Severity.Info) {
            Logger.log(Severity.Info, message)
        }
    }

    /**
     * Apply a remote ownership transfer when both the group id and the new owner id are present.
     */
    override suspend fun applyRemoteOwnershipTransferred(
        groupId: String,
        newOwnerId: String,
        oldOwnerId: String,
        version: Int,
    ) {
        // The group id and the new owner are both required after trimming; the old owner id may be
        // blank and is passed on trimmed.
        val gid = groupId.trim()
        val newOwner = newOwnerId.trim()
        if (gid.isBlank() || newOwner.isBlank()) return
        applyOwnershipTransfer(
            groupId = gid,
            newOwnerId = newOwner,
            oldOwnerId = oldOwnerId.trim(),
            version = version
        )
    }

    override suspend fun changeMemberRole(
        groupId: String,
        userId: String,
        role: GroupServiceEntity.MemberRole
    ): ResultState<Unit> {
        val gid = groupId
        val target = userId.trim()
        // A blank target returns success with code 200 and makes no remote call, local write or
        // event.
        if (target.isBlank()) {
            return ResultState.Success(Unit, 200)
        }
        // Only ADMIN and MEMBER are accepted; any other role is rejected with 400 before traffic
        // is recorded.
        if (role != GroupServiceEntity.MemberRole.ADMIN && role != GroupServiceEntity.MemberRole.MEMBER) {
            return ResultState.Error(ErrorEntity.Error(message = "نقش نامعتبر است", statusCode = 400))
        }
        TrafficMonitor.getMonitor().record(
            category = "chat",
            label = "change member role"
        )
        val grpc = groupGrpcDataSource as GroupGrpcDataSourceImpl
        val result = grpc.executeCall("ChangeMemberRole", ChangeMemberRoleAction(gid, target, role, grpc, null))
        return when (result) {
            is ResultState.Success -> {
                // The stored role is updated first, then observers of membersChanged are told,
                // then a status action records the user and role name.
                groupMemberDataBase.updateMemberRole(gid, target, role.name)
                membersChanged.emit(gid)
                emitStatusSafely(gid, GroupStatusAction.MemberRoleChanged(target, role.name))
                ResultState.Success(Unit, result.responseCode, result.header)
            }
            is ResultState.Error -> ResultState.Error(result.error)
        }
    }

}
