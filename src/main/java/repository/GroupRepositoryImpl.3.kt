/*
 * Keeps the local group, member and chat stores in step with group data from the server. A remote
 * group snapshot is merged field by field with the stored GroupInfo, after its Chat row has been
 * created or renamed. The snapshot is dropped when its version is older than the stored one.
 * Member refresh pulls the list over gRPC and carries stored names forward where the server gives
 * none. It then replaces the stored list, writes the new count into GroupInfo and emits the group
 * id on membersChanged so observers can reload.
 */
package repository

import app.chat.status.ChatType
import co.touchlab.kermit.Logger
import database.ChatRepository
import database.GroupInfoDataBase
import database.GroupMemberDataBase
import dataModel.Chat
import dataModel.GroupInfo
import dataModel.GroupMember
import datasource.GroupGrpcDataSource
import entity.ResultState
import entity.response.GroupServiceEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import util.ResourceRegistry

/**
 * Implementation of GroupRepository.
 *
 * Coordinates between:
 * - GroupGrpcDataSource (remote server operations)
 * - GroupInfoDataBase (local group info)
 * - GroupMemberDataBase (local member data)
 * - ChatRepository (chat list)
 */
class GroupRepositoryImpl(
    private val groupGrpcDataSource: GroupGrpcDataSource,
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val chatDataBase: ChatRepository,
    private val membersChanged: MutableSharedFlow<String>,

    ) : GroupRepository {

    /** Order Group snapshots: never apply a lower [GroupInfo.version] than we already stored. */
    private suspend fun persistRemoteSnapshot(
        group: GroupServiceEntity.Group,
        avatarUrl: String? = null,
        fallbackMemberCount: Int? = null,
        preserveTitleFromLocal: Boolean = false,
    ) {
        val existing = groupInfoDataBase.fetchGroup(group.id)
        val localVersion = existing?.version ?: 0
        // A version of 0 or less counts as unversioned and is always applied. For example, with
        // local version 5, an incoming 3 is skipped, while an incoming 0 proceeds and keeps
        // version 5.
        if (group.version > 0 && group.version < localVersion) {
            Logger.i(
                "GroupRepository: skip snapshot version=${group.version} older than local=$localVersion for ${group.id}",
            )
            return
        }
        val now = System.currentTimeMillis()

        // Ensure Chat exists
        val existingChat = chatDataBase.getChat(group.id)
        // A new chat is saved even when the name is blank, but a blank name never overwrites an
        // existing chat title.
        if (existingChat == null) {
            chatDataBase.saveChat(
                Chat(group.id, ChatType.GROUP, group.name, null, null, null, null, null, now, null, 0L, false),
            )
        } else if (group.name.isNotBlank()) {
            chatDataBase.renameChat(group.id, group.name)
        }

        val mergedDescription = group.description ?: existing?.description
        val mergedAvatar: String? =
            when {
                // With preserveTitleFromLocal set, the saved avatar is null whatever avatarUrl or
                // the stored row holds.
                preserveTitleFromLocal -> null
                avatarUrl != null && !avatarUrl.isBlank() -> avatarUrl
                else -> existing?.avatarUrl
            }

        // The server count wins only when positive, then the caller's fallback, then the stored
        // count, then 0. For example, membersCount 0 with no fallback and 12 stored gives 12.
        val deviceMemberCount =
            group.membersCount
                .takeIf { it > 0 }
                ?: fallbackMemberCount
                ?: existing?.memberCount
                ?: 0

        // Prefers createdBy, then ownerId, then the stored creator; if all are blank, null is
        // saved.
        val mergedCreatedBy =
            when {
                group.createdBy.isBlank() -> group.ownerId
                else -> group.createdBy
            }
                .takeIf { it.isNotBlank() }
                ?: existing?.createdBy.orEmpty()

        // createdAt is kept from the stored row once one exists, so later snapshots never move it.
        val entity = GroupInfo(
            groupId = group.id,
            description = mergedDescription,
            avatarUrl = mergedAvatar,
            memberCount = deviceMemberCount,
            createdBy = mergedCreatedBy.takeIf { it.isNotBlank() },
            createdAt = existing?.createdAt ?: (ResourceRegistry.toEpochMillisOrNull(group.createdAt) ?: now),
            version = group.version.takeIf { it > 0 } ?: localVersion,
        )
        groupInfoDataBase.saveGroup(entity)
    }

    /**
     * Loads the group's members from the server, stores them locally and updates the stored member count.
     */
    private suspend fun refreshMembersInternal(groupId: String, checkMembership: Boolean): ResultState<Int> {
        // Skipping the server call here means a non-member never overwrites the stored member
        // list.
        if (checkMembership && !isCurrentUserMember(groupId)) {
            // Not a member: report the locally stored member count instead of asking the server.
            val cached = groupMemberDataBase.loadOnIo(groupId).toInt()
            Logger.i(
                "GroupRepository: skip ListMembers — not a local member $groupId count=$cached",
            )
            return ResultState.Success(cached, 200)
        }

        return when (val result = groupGrpcDataSource.listMembers(groupId)) {
            is ResultState.Error -> ResultState.Error(result.error)
            is ResultState.Success -> {
                val data = result.data
                val members = data?.members.orEmpty()
                val now = System.currentTimeMillis()
                // Stored members are read from the flow's first emission and keyed by userId, so
                // fields missing from the server reply can be carried over.
                val existingById =
                    groupMemberDataBase
                        .loadFromDataBase(groupId)
                        .first()
                        .associateBy { it.userId }
                val entities = members.map { m ->
                    val prev = existingById[m.userId]
                    // The server name is used only if nonPhoneProfileLabel yields a value for it.
                    // Otherwise the stored name is tried, then null.
                    val displayName = nonPhoneProfileLabel(m.displayName)
                        ?: nonPhoneProfileLabel(prev?.displayName)
                    GroupMember(
                        groupId = groupId,
                        userId = m.userId,
                        displayName = displayName,
                        username = prev?.username,
                        role = m.role.name,
                        joinedAt = ResourceRegistry.toEpochMillisOrNull(m.joinedAt) ?: now,
                    )
                }
                Logger.i(
                    "ListMembers.displayName persist groupId=$groupId count=${entities.size} " +
                        entities.joinToString(prefix = "[", postfix = "]") { ent ->
                            val wire = members.find { it.userId == ent.userId }?.displayName ?: ""
                            "${ent.userId.take(8)}… raw='$wire' saved='${ent.displayName ?: ""}'"
                        },
                )
                withContext(groupMemberDataBase.getIO()) { groupMemberDataBase.saveGroupEntityInList(groupId, entities) }

                // totalCount is used when positive, else the returned list size; for example,
                // totalCount 0 with 7 members gives 7. The count is written only if a GroupInfo
                // row already exists.
                val total = data?.totalCount?.takeIf { it > 0 } ?: members.size
                groupInfoDataBase.fetchGroup(groupId)?.let { existing ->
                    groupInfoDataBase.saveGroup(existing.copy(memberCount = total))
                }
                // Emitted after both writes, so collectors that reload see the new members and
                // count.
                membersChanged.emit(groupId)
                ResultState.Success(total, result.responseCode, result.header)
            }
        }
    }

}
