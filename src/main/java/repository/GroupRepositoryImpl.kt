/*
 * Keeps local group and member records in step with remote group operations and announces each
 * change on in-memory shared flows. A REST success is written to the member database first, then
 * the group id goes on membersChanged. Ownership changes are applied locally by rewriting member
 * roles so that one OWNER remains. Every flow has no replay and a small buffer that drops its
 * oldest entries, so emitting never suspends and only current subscribers receive events.
 */
package repository

import remote.GroupGrpcDataSource
import remote.GroupRemoteDataSource
import app.chat.sync.ChatRepository2
import database.GroupInfoDataBase
import database.GroupMemberDataBase
import datasource.UserLocalDataSource
import dataModel.GroupContentUpdate
import dataModel.GroupSettingsUpdate
import dataModel.GroupStatusAction
import entity.ResultState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import app.logging.Log2 as Logger
import app.chat.status.MessageType
import util.toEpochMillis
import dataModel.GroupInfo
import dataModel.GroupMember
import dataModel.Message
import entity.response.GroupServiceEntity
import app.chat.status.ChatType
import dataModel.Chat
import kotlinx.coroutines.withContext
import dataModel.GroupStatusSettings
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import app.config.LogLevel2 as Severity
import app.group.ChangeMemberRoleAction
import app.group.CreateGroupAction
import app.group.DeleteGroupAction
import entity.ErrorEntity
import dto.response.BaseDto
import dto.response.GroupDto
import entity.response.GroupEntity
import kotlinx.coroutines.flow.Flow
import app.chat.sync.GroupInfoRepository
import app.config.LogLevel2
import app.telemetry.NetworkMonitor
import dataModel.SharedGroupItem
import kotlinx.coroutines.flow.asSharedFlow
import app.group.TransferOwnershipAction
import app.group.GroupServiceRepository
import com.sky.database.GroupMember as GroupMemberRow
import kotlinx.coroutines.delay

class GroupRepositoryImpl(
    private val groupRemoteDataSource: GroupRemoteDataSource,
    private val groupGrpcDataSource: GroupGrpcDataSource,
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val chatDataBase: ChatRepository2,
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val userLocalDataSource: UserLocalDataSource,
    private val sendGroupStatus: suspend (
        groupId: String,
        actions: List<GroupStatusAction>,
        recipientUserIds: List<String>
    ) -> ResultState<Unit>
) : GroupRepository {

    /**
     * Each event flow behaves alike: with 16 (or 8) unread events pending for a slow subscriber, a
     * new emit discards the oldest one rather than waiting. With no subscribers, events are lost.
     */
    private val settingsUpdated = MutableSharedFlow<GroupSettingsUpdate>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val _groupDeleted = MutableSharedFlow<String>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val removedFromGroup = MutableSharedFlow<String>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val rejoinedGroup = MutableSharedFlow<String>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val groupUpdated = MutableSharedFlow<GroupContentUpdate>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val membersChanged = MutableSharedFlow<String>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val syncMutex = Mutex()

    private suspend fun addMembersViaRest(
        groupId: String,
        memberIds: List<String>
    ): ResultState<Unit> {
        // An error result is returned as it is and nothing is written locally. Members are saved
        // and announced only after the server accepts them.
        return when (val res = groupRemoteDataSource.addMembers(groupId, memberIds)) {
            is ResultState.Success -> {

                persistAddedMembers(groupId, memberIds)

                membersChanged.emit(groupId)

                // The member payload is dropped, but the response code and headers of the remote
                // call are kept for the caller.
                ResultState.Success(Unit, res.responseCode, res.header)
            }
            is ResultState.Error -> ResultState.Error(res.error)
        }
    }

    /**
     * groupVersion defaults to 0 when the caller has no version to store.
     */
    private suspend fun applyOwnershipTransfer(
        groupId: String,
        newOwnerId: String,
        previousOwnerId: String,
        groupVersion: Int = 0
    ) {
        groupMemberDataBase.updateMemberRole(
            groupId = groupId,
            userId = newOwnerId,
            role = "OWNER"
        )
        // The previous owner stays in the group as an admin.
        if (previousOwnerId.isNotBlank() && previousOwnerId != newOwnerId) {
            groupMemberDataBase.updateMemberRole(
                groupId = groupId,
                userId = previousOwnerId,
                role = "ADMIN"
            )
        }
        // This runs after the new owner is set and skips that id, so any other OWNER rows are
        // demoted. Example: A and C are OWNER and ownership moves from A to B. B becomes OWNER, A
        // becomes ADMIN, and here C also becomes ADMIN.
        demoteOtherOwners(groupId, keepOwnerId = newOwnerId)
        persistGroupVersion(groupId, groupVersion)
        membersChanged.emit(groupId)
        Logger.i("GroupRepository: transferred ownership groupId=$groupId newOwner=$newOwnerId previousOwner=$previousOwnerId version=$groupVersion")
    }

    private suspend fun demoteOtherOwners(groupId: String, keepOwnerId: String) {
        // first() reads one snapshot of the members instead of following updates. Roles match
        // without regard to case, so "owner" is demoted as well.
        groupMemberDataBase.loadFromDataBase(groupId).first()
            .filter { it.userId != keepOwnerId && it.role.equals("OWNER", ignoreCase = true) }
            .forEach { member ->
                groupMemberDataBase.updateMemberRole(
                    groupId = groupId,
                    userId = member.userId,
                    role = "ADMIN"
                )
            }
    }

    private suspend fun clearRemovedFromGroupPreview(groupId: String) {
        // With no stored chat for the group there is no preview to clear, so the method returns
        // quietly.
        val chat = chatDataBase.getChat(groupId) ?: return
        if (
            isLocalMembershipSystemMessageId(chat.lastMessageId) ||
            isLocalMembershipSystemPreview(chat.lastMessageContent)
        ) {
            // The preview is cleared only when its last message, by id or by content, is a local
            // membership notice. A real message stays, and only the timestamp moves to now, as
            // epoch milliseconds in text.
            chatDataBase.updateChatDetails(groupId, "", null, "", System.currentTimeMillis().toString())
            Logger.i("GroupRepository: cleared local membership system preview for $groupId")
        }
    }

    /** Keeps the outcome, response code and headers of a result but drops its payload. */
    private fun <T> ResultState<T>.discardData(): ResultState<Unit> = when (this) {
        is ResultState.Error -> ResultState.Error(this.error)
        is ResultState.Success -> ResultState.Success(Unit, this.responseCode, this.header)
    }

    private suspend fun emitStatusSafely(groupId: String, status: GroupStatusAction) {
        // Wraps the single status in a one-element list so it follows the same path as a batch.
        emitStatusesSafely(groupId, listOf(status))
    }

    private suspend fun emitStatusesSafely(
        groupId: String,
        actions: List<GroupStatusAction>,
        recipientUserIds: List<String> = emptyList(),
    ) {
        // An empty action list sends nothing and logs nothing.
        if (actions.isEmpty()) return
        // Errors thrown by the callback are caught and logged here, never rethrown to the caller.
        try {
            val emitted = sendGroupStatus(groupId, actions, recipientUserIds)
            if (emitted !is ResultState.Success) {
                val message =
                    "GroupRepository: encrypted status not emitted actions=${actions.map { it.actionName }} groupId=$groupId"
                val logger = Logger
                val severity = Severity.Warn
                // Only log when warnings pass the logger's minimum severity.
                if (logger.config.minLevel <= severity) {
                    logger.log(severity, message)
                }
            }
        } catch (t: Throwable) {
            val message =
                "GroupRepository: encrypted status failed actions=${actions.map { it.actionName }} groupId=$groupId: ${t.message}"
            val logger = Logger
            val severity = Severity.Warn
            // Only log when warnings pass the logger's minimum severity.
            if (logger.config.minLevel <= severity) {
                logger.log(severity, message)
            }
        }
    }

    /**
     * A message counts as a local membership notice by its id prefix, whatever its type. A SYSTEM
     * message also counts when its trimmed text equals one of three fixed preview strings.
     */
    private fun isLocalMembershipSystemMessage(message: Message): Boolean =
        isLocalMembershipSystemMessageId(message.id) ||
            (message.type == MessageType.SYSTEM && isLocalMembershipSystemPreview(message.content))

    private fun isLocalMembershipSystemMessageId(messageId: String?): Boolean {
        // A null id becomes empty and so matches none of the prefixes.
        val id = messageId.orEmpty()
        return id.startsWith("sys_removed_") ||
            id.startsWith("sys_left_") ||
            id.startsWith("sys_added_")
    }

    private fun isLocalMembershipSystemPreview(content: String?): Boolean {
        // Content is trimmed before the exact comparison, so leading or trailing whitespace still
        // matches.
        val text = content.orEmpty().trim()
        if (text.isEmpty()) return false

        return text == "شما از گروه حذف شدید" ||
            text == "شما از گروه خارج شدید" ||
            text == "شما به گروه اضافه شدید"
    }

    private fun nonPhoneProfileLabel(value: String?): String? {
        // Returns null for null or blank input, or when isPhoneNumber(value) is true; otherwise it returns
        // the value unchanged.
        if (value.isNullOrBlank() || util.isPhoneNumber(value)) return null
        return value
    }

    private suspend fun persistAddedMembers(groupId: String, userIds: List<String>) {
        val now = System.currentTimeMillis()
        // Existing rows for the group are read once, from the first emission of the flow, and
        // keyed by userId. Re-adding a member therefore keeps their name, role and joinedAt
        // instead of resetting them.
        val existingByUserId = groupMemberDataBase.loadFromDataBase(groupId)
            .first()
            .associateBy { it.userId }

        groupMemberDataBase.insertChatsToDataBase(
            userIds.map { userId ->
                val existing = existingByUserId[userId]
                GroupMemberRow(
                    groupId = groupId,
                    userId = userId,
                    displayName = existing?.displayName,
                    username = existing?.username,
                    role = existing?.role ?: "MEMBER",
                    joinedAt = existing?.joinedAt ?: now.toString(),
                )
            }
        )
        // The recount runs after the insert, so the cached count includes the new rows.
        persistLocalMemberCount(groupId)
    }

    private suspend fun persistCreatedGroup(
        group: GroupServiceEntity.Group,
        fallbackGroupId: String?,
        members: List<CreateGroupMember>,
    ) {
        // The snapshot count is members.size + 1; for example, three listed members give 4.
        persistRemoteSnapshot(group, fallbackGroupId, fallbackMemberCount = members.size + 1)
        val now = System.currentTimeMillis()
        val memberProfiles = members.associateBy { it.userId }
        val localMembers = buildList {
            // The owner row always comes first with role OWNER, taking name and username from the
            // members list when the owner appears there.
            add(
                GroupMemberRow(
                    groupId = group.id,
                    userId = group.ownerId,
                    displayName = memberProfiles[group.ownerId]?.displayName,
                    username = memberProfiles[group.ownerId]?.username,
                    role = "OWNER",
                    joinedAt = (group.createdAt.toEpochMillis() ?: now).toString(),
                )
            )
            // The owner is filtered out here so it is not added a second time with role MEMBER.
            members
                .filter { it.userId != group.ownerId }
                .forEach { member ->
                    add(
                        GroupMemberRow(
                            groupId = group.id,
                            userId = member.userId,
                            displayName = member.displayName,
                            username = member.username,
                            role = "MEMBER",
                            joinedAt = (group.createdAt.toEpochMillis() ?: now).toString(),
                        )
                    )
                }
        }
        groupMemberDataBase.insertChatsToDataBase(localMembers)
    }

    private suspend fun persistGroupVersion(groupId: String, version: Int) {
        // Non-positive versions are ignored, as are groups that are not cached.
        if (version <= 0) return
        val cached = groupInfoDataBase.fetchGroup(groupId) ?: return
        // The version never moves backwards: with cached version 5, an incoming 4 is skipped and
        // an incoming 5 rewrites the same value.
        if (version < cached.version) return
        groupInfoDataBase.saveGroup(cached.copy(version = version))
    }

    private suspend fun persistLocalMemberCount(groupId: String) {
        // The count comes from the stored member rows, not from any remote figure.
        val memberCount = groupMemberDataBase.getMemberCount(groupId).toInt()
        // When the group is not cached, the count is not stored.
        val cached = groupInfoDataBase.fetchGroup(groupId) ?: return
        groupInfoDataBase.saveGroup(cached.copy(memberCount = memberCount))
    }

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
            chatId = group.id,
            description = mergedDescription,
            avatarUrl = mergedAvatar,
            memberCount = deviceMemberCount,
            createdBy = mergedCreatedBy.takeIf { it.isNotBlank() },
            createdAt = existing?.createdAt ?: (group.createdAt.toEpochMillis() ?: now),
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
            val cached = groupMemberDataBase.getMemberCount(groupId).toInt()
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
                    GroupMemberRow(
                        groupId = groupId,
                        userId = m.userId,
                        displayName = displayName,
                        username = prev?.username,
                        role = m.role.name,
                        joinedAt = (m.joinedAt.toEpochMillis() ?: now).toString(),
                    )
                }
                Logger.i(
                    "ListMembers.displayName persist groupId=$groupId count=${entities.size} " +
                        entities.joinToString(prefix = "[", postfix = "]") { ent ->
                            val wire = members.find { it.userId == ent.userId }?.displayName ?: ""
                            "${ent.userId.take(8)}… raw='$wire' saved='${ent.displayName ?: ""}'"
                        },
                )
                withContext(groupMemberDataBase.ioDispatcher) { groupMemberDataBase.saveGroupEntityInList(groupId, entities) }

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

    private suspend fun removeLocalMembershipSystemMessages(convId: String) {
        // If reading the messages throws, nothing is deleted, but the preview cleanup below still
        // runs.
        val removed = runCatching {
            chatRepository.getAllMessagesByChatId(convId).filter(::isLocalMembershipSystemMessage)
        }.getOrDefault(emptyList())
        if (removed.isNotEmpty()) {
            chatRepository.deleteMessagesFromLocal(removed)
        }
        clearRemovedFromGroupPreview(convId)
    }

    private suspend fun restoreCurrentUserMembership(convId: String, leavingUserId: String) {
        val userId = leavingUserId.trim()
        // An id that is blank or only whitespace writes nothing.
        if (userId.isBlank()) {
            return
        }
        // Re-insert the member row, keeping known details and falling back to defaults.
        val member = groupMemberDataBase.getMember(convId, userId)
        // A missing row or a blank stored role both become "MEMBER"; a stored "ADMIN" is kept.
        val role = member?.role?.takeIf { it.isNotBlank() } ?: "MEMBER"
        // joinedAt keeps the stored value, so the original join time survives the re-insert.
        groupMemberDataBase.upsertMember(
            GroupMemberRow(
                convId,
                userId,
                member?.displayName,
                member?.username,
                role,
                member?.joinedAt ?: System.currentTimeMillis().toString(),
            ),
        )
    }

    private suspend fun touchJoinedGroupHomeSortKey(convId: String) {
        val chat = chatDataBase.getChat(convId) ?: return
        // A chat counts as having messages if either the last message id or its content is
        // non-blank.
        val hasMessages = !chat.lastMessageId.isNullOrBlank() || !chat.lastMessageContent.isNullOrBlank()
        // A group without messages gets the current time as its last message time for sorting.
        if (!hasMessages) {
            chatDataBase.updateChatDetails(convId, "", null, "", System.currentTimeMillis().toString())
        }
    }

    override suspend fun addMembers(conversationId: String, userIds: List<String>): ResultState<Unit> {
        // Only blank ids are dropped; duplicates and padded ids pass through unchanged.
        val normalized = userIds
            .filter { it.isNotBlank() }
            .toList()
        // An empty request makes no network call and reports code 200.
        if (normalized.isEmpty()) return ResultState.Success(Unit, 200)
        NetworkMonitor.getMonitor().addBreadcrumb("chat", "join group")
        val state = groupGrpcDataSource.addMember(conversationId = conversationId, userIds = normalized)
        // An error returns before any local write or emit, so local state is untouched.
        val success = when (state) {
            is ResultState.Error -> return ResultState.Error(state.error)
            is ResultState.Success -> state
        }
        // Prefer the ids confirmed by the server, otherwise the requested ones.
        val added = success.data?.addedUserIds
            .orEmpty()
            .ifEmpty { normalized }
        persistAddedMembers(conversationId, added)
        // Emitted only after persistAddedMembers returns.
        membersChanged.emit(conversationId)
        val title = chatDataBase.getChat(conversationId)?.title?.trim().orEmpty()
        val groupInfo = groupInfoDataBase.fetchGroup(conversationId)
        emitStatusesSafely(
            groupId = conversationId,
            actions = buildList {
                add(GroupStatusAction.MemberAdded(added))
                // Created is added only when the chat has a non-blank title, with default settings
                // and a blank description turned into null.
                if (title.isNotBlank()) {
                    add(
                        GroupStatusAction.Created(
                            name = title,
                            description = groupInfo?.description?.takeIf { it.isNotBlank() },
                            settings = GroupStatusSettings.fromDomain(GroupServiceEntity.Settings()),
                        ),
                    )
                }
                // The avatar action is added only for a non-blank URL.
                groupInfo?.avatarUrl?.takeIf { it.isNotBlank() }?.let {
                    add(GroupStatusAction.AvatarChanged(it))
                }
            },
            recipientUserIds = added,
        )
        // Passes on the server's own response code and header.
        return ResultState.Success(Unit, success.responseCode, success.header)
    }

    /**
     * Each branch touches only the fields its action carries and fills the rest of an emitted
     * update from the snapshot, falling back to empty text or version 0 when nothing is stored
     * yet.
     */
    override suspend fun applyEncryptedGroupStatus(
        groupId: String,
        action: GroupStatusAction
    ) {
        // Trimming first means " g1 " and "g1" reach the same rows.
        val cleanGroupId = groupId.trim()
        // A blank id ends the call with no write, no emit and no log line.
        if (cleanGroupId.isBlank()) return
        // This snapshot is taken before the write below, so emits report prior values. For
        // example, a rename emits the description that was stored before the call.
        val existingGroup = groupInfoDataBase.fetchGroup(cleanGroupId)
        val existingChat = chatDataBase.getChat(cleanGroupId)
        // One timestamp serves both a new chat's lastMessageAt and a new record's createdAt, so
        // the two match.
        val now = System.currentTimeMillis()

        when (action) {
            is GroupStatusAction.Created -> {
                // A blank name skips only the chat insert or rename; the group info write and both
                // emits still run, carrying that blank name.
                if (action.name.isNotBlank()) {
                    if (existingChat == null) {
                        chatDataBase.saveChat(
                            Chat(
                                id = cleanGroupId,
                                type = ChatType.GROUP,
                                title = action.name,
                                updatedAt = now,
                                unreadCount = 0L,
                                isPin = false
                            )
                        )
                    } else {
                        // An existing chat keeps its type, unread count and pin state; only its
                        // title changes.
                        chatDataBase.renameChat(cleanGroupId, action.name)
                    }
                }

                // A null description keeps the stored one. For example, if the stored description
                // is "Team" and the action carries null, "Team" is kept.
                val description = action.description ?: existingGroup?.description
                // Every other field is copied from the snapshot. The member count is counted from
                // the member store only when no record exists yet.
                groupInfoDataBase.saveGroup(
                    GroupInfo(
                        chatId = cleanGroupId,
                        description = description,
                        avatarUrl = existingGroup?.avatarUrl,
                        memberCount = existingGroup?.memberCount
                            ?: groupMemberDataBase.getMemberCount(cleanGroupId).toInt(),
                        createdBy = existingGroup?.createdBy,
                        createdAt = existingGroup?.createdAt ?: now,
                        version = existingGroup?.version ?: 0,
                        isDeleted = existingGroup?.isDeleted ?: false,
                        syncCursor = existingGroup?.syncCursor
                    )
                )
                // The version is passed through unchanged, not incremented. A null action
                // description is emitted as empty text, whatever was kept in storage.
                groupUpdated.emit(
                    GroupContentUpdate(
                        groupId = cleanGroupId,
                        version = existingGroup?.version ?: 0,
                        name = action.name,
                        description = action.description.orEmpty()
                    )
                )
                // Settings from a Created action are published here but not written to any store
                // in this method.
                settingsUpdated.emit(
                    GroupSettingsUpdate(
                        groupId = cleanGroupId,
                        version = existingGroup?.version ?: 0,
                        editGroupSettings = action.settings.editGroupSettings,
                        sendNewMessages = action.settings.sendNewMessages,
                        addOtherMembers = action.settings.addOtherMembers,
                        inviteViaLink = action.settings.inviteViaLink,
                        joinPolicy = action.settings.toDomainJoinPolicy()
                    )
                )
            }

            is GroupStatusAction.NameChanged -> {
                // Unlike Created, a blank name here means nothing is written and nothing is
                // emitted.
                if (action.name.isNotBlank()) {
                    chatDataBase.renameChat(cleanGroupId, action.name)
                    groupUpdated.emit(
                        GroupContentUpdate(
                            groupId = cleanGroupId,
                            version = existingGroup?.version ?: 0,
                            name = action.name,
                            description = existingGroup?.description.orEmpty()
                        )
                    )
                }
            }

            is GroupStatusAction.DescriptionChanged -> {
                // Known groups are updated in place; unknown ones get a fresh record.
                if (existingGroup != null) {
                    // Only the description column is changed, so the stored avatar and member
                    // count stay as they were.
                    groupInfoDataBase.updateDescription(cleanGroupId, action.description)
                } else {
                    // Arguments not given here take the GroupInfo constructor defaults.
                    groupInfoDataBase.saveGroup(
                        GroupInfo(
                            chatId = cleanGroupId,
                            description = action.description,
                            avatarUrl = null,
                            memberCount = groupMemberDataBase.getMemberCount(cleanGroupId).toInt(),
                            createdBy = null,
                            createdAt = now
                        )
                    )
                }
                // The name comes from the chat snapshot and is empty when the group has no chat
                // row.
                groupUpdated.emit(
                    GroupContentUpdate(
                        groupId = cleanGroupId,
                        version = existingGroup?.version ?: 0,
                        name = existingChat?.title.orEmpty(),
                        description = action.description
                    )
                )
            }

            is GroupStatusAction.AvatarChanged -> {
                // A blank URL becomes null, so an empty avatar value clears the stored avatar.
                val avatarUrl = action.avatarUrl.ifBlank { null }
                if (existingGroup != null) {
                    // Only the avatar column is changed on a known group.
                    groupInfoDataBase.updateAvatarUrl(cleanGroupId, avatarUrl)
                } else {
                    groupInfoDataBase.saveGroup(
                        GroupInfo(
                            chatId = cleanGroupId,
                            description = null,
                            avatarUrl = avatarUrl,
                            memberCount = groupMemberDataBase.getMemberCount(cleanGroupId).toInt(),
                            createdBy = null,
                            createdAt = now
                        )
                    )
                }
                // The avatarUpdated flag is set even when the URL is null, so collectors can tell
                // a cleared avatar from an update that left the avatar alone.
                groupUpdated.emit(
                    GroupContentUpdate(
                        groupId = cleanGroupId,
                        version = existingGroup?.version ?: 0,
                        name = existingChat?.title.orEmpty(),
                        description = existingGroup?.description.orEmpty(),
                        avatarUrl = avatarUrl,
                        avatarChanged = true
                    )
                )
            }

            is GroupStatusAction.SettingsUpdated -> {
                // Settings are not persisted; the stored version, or 0 for an unknown group, is
                // attached to the emitted update.
                val version = existingGroup?.version ?: 0
                settingsUpdated.emit(
                    GroupSettingsUpdate(
                        groupId = cleanGroupId,
                        version = version,
                        editGroupSettings = action.settings.editGroupSettings,
                        sendNewMessages = action.settings.sendNewMessages,
                        addOtherMembers = action.settings.addOtherMembers,
                        inviteViaLink = action.settings.inviteViaLink,
                        joinPolicy = action.settings.toDomainJoinPolicy()
                    )
                )
            }

            is GroupStatusAction.MemberAdded ->
                applyRemoteMemberAdded(cleanGroupId, action.userIds)

            is GroupStatusAction.MemberRemoved ->
                applyRemoteMemberRemoved(cleanGroupId, action.userId)

            is GroupStatusAction.MemberLeft ->
                applyRemoteMemberRemoved(cleanGroupId, action.userId)

            is GroupStatusAction.MemberRoleChanged ->
                applyRemoteMemberRoleChanged(cleanGroupId, action.userId, action.role)

            is GroupStatusAction.OwnershipTransferred ->
                applyRemoteOwnershipTransferred(cleanGroupId, action.newOwnerId)
        }
        // This line is reached after every branch, including the delegated member branches. It is
        // skipped for blank ids and whenever an earlier step throws.
        Logger.i("GroupRepository: applied encrypted status action=${action.actionName} groupId=$cleanGroupId")
    }

    override suspend fun applyRemoteGroupUpdate(update: GroupContentUpdate) {
        val gid = update.groupId.trim()
        if (gid.isBlank()) return
        val local: GroupInfo? = groupInfoDataBase.fetchGroup(gid)
        // A missing group counts as version 0, so any positive update passes the check below.
        val localVersion = local?.version ?: 0
        // Only an older positive version is rejected, so equal versions are reapplied and version
        // 0 always passes. For example, with local version 5, update 3 is skipped, while update 5
        // or update 0 is applied.
        if (update.version > 0 && update.version < localVersion) {
            val logger = LogRegistry.DEFAULT
            if (logger.settings.minLevel <= LogLevel.Info) {
                logger.log(
                    LogLevel.Info,
                    "GroupRepository: skip stale group.updated version=${update.version} older than local=$localVersion for $gid",
                )
            }
            return
        }
        val newName = update.name.trim()
        // A blank name leaves the chat name unchanged rather than clearing it.
        if (newName.isNotBlank()) {
            chatDataBase.renameChat(gid, newName)
        }
        if (local != null) {
            // A version of 0 or below keeps the stored version, so an unversioned update never
            // lowers it. The description is always replaced, even with an empty value.
            val nextVersion =
                if (update.version > 0) {
                    update.version
                } else {
                    local.version
                }
            groupInfoDataBase.saveGroup(
                local.copy(
                    description = update.description,
                    version = nextVersion,
                ),
            )
        } else {
            // No local row yet: only the version is stored.
            persistGroupVersion(gid, update.version)
        }
        // This is emitted only after the writes above, and it is also emitted for groups that had
        // no local row.
        groupUpdated.emit(update)
        val logger = LogRegistry.DEFAULT
        if (logger.settings.minLevel <= LogLevel.Info) {
            logger.log(
                LogLevel.Info,
                "GroupRepository: applied group.updated groupId=$gid version=${update.version}",
            )
        }
    }

    override suspend fun applyRemoteMemberAdded(
        groupId: String,
        userIds: List<String>,
        version: Int,
    ) {
        val gid = groupId.trim()
        // Ids are trimmed, blanks are dropped and duplicates removed, so [" a", "a", ""] becomes
        // ["a"].
        val ids = userIds.map { it.trim() }.filter(String::isNotBlank).distinct()
        if (gid.isBlank() || ids.isEmpty()) return
        persistAddedMembers(gid, ids)
        // The version is stored before the refresh, so it stays recorded even if the refresh
        // fails.
        persistGroupVersion(gid, version)
        // Refresh the member list from the server; a failed fetch is only
        // logged and the change is still emitted.
        when (
            val refreshResult = refreshMembersInternal(gid, false)
        ) {
            is ResultState.Error -> {
                val logger = LogRegistry.DEFAULT
                if (logger.settings.minLevel <= LogLevel.Error) {
                    logger.log(
                        LogLevel.Error,
                        "GroupRepository: ListMembers after member_added failed for $gid: ${refreshResult.error.errorDetailsOrMessage}",
                    )
                }
            }
            is ResultState.Success -> {}
        }
        membersChanged.emit(gid)
        val logger = LogRegistry.DEFAULT
        if (logger.settings.minLevel <= LogLevel.Info) {
            logger.log(
                LogLevel.Info,
                "GroupRepository: applied member_added groupId=$gid userIds=$ids version=$version",
            )
        }
    }

    override suspend fun applyRemoteMemberRemoved(
        groupId: String,
        userId: String,
        version: Int,
    ) {
        val gid = groupId.trim()
        val uid = userId.trim()
        // A blank user id ends the call before any write or emit happens.
        if (gid.isBlank() || uid.isBlank()) return
        // This account itself left (on another own device) or was removed: applied as its own leave applies it.
        if (uid == userLocalDataSource.getSecondaryToken()?.trim()) return markRemovedFromGroup(gid, uid)
        groupMemberDataBase.updateLeftStatus(gid, uid)
        // The count is persisted after the member row write.
        persistLocalMemberCount(gid)
        persistGroupVersion(gid, version)
        membersChanged.emit(gid)
        val logger = LogRegistry.DEFAULT
        if (logger.settings.minLevel <= LogLevel.Info) {
            logger.log(
                LogLevel.Info,
                "GroupRepository: applied member left/removed groupId=$gid userId=$uid version=$version",
            )
        }
    }

    override suspend fun applyRemoteMemberRoleChanged(
        groupId: String,
        userId: String,
        role: String,
        version: Int,
    ) {
        val gid = groupId.trim()
        if (gid.isBlank()) return
        val uid = userId.trim()
        // The role is matched case-insensitively after trimming, so " admin " becomes "ADMIN". Any
        // other value takes the refresh path below.
        val wireRole = role.trim().uppercase()
        if (uid.isBlank() || !(wireRole == "OWNER" || wireRole == "ADMIN" || wireRole == "MEMBER")) {
            // Without a usable userId or role, refresh the whole member list from the server.
            val logger = LogRegistry.DEFAULT
            if (logger.settings.minLevel <= LogLevel.Info) {
                logger.log(
                    LogLevel.Info,
                    "GroupRepository: role change without userId — ListMembers groupId=$gid version=$version",
                )
            }
            // This path calls refreshMembers, unlike member_added. A failed refresh returns before
            // the version is stored or the change is emitted.
            when (val refreshResult = refreshMembers(gid)) {
                is ResultState.Error -> {
                    val errorLogger = LogRegistry.DEFAULT
                    if (errorLogger.settings.minLevel <= LogLevel.Error) {
                        errorLogger.log(
                            LogLevel.Error,
                            "GroupRepository: ListMembers after role change failed for $gid: ${refreshResult.error.errorDetailsOrMessage}",
                        )
                    }
                    return
                }
                is ResultState.Success -> persistGroupVersion(gid, version)
            }
            membersChanged.emit(gid)
            return
        }
        groupMemberDataBase.updateMemberRole(gid, uid, wireRole)
        // A new owner replaces the other owners of the group.
        if (wireRole == "OWNER") {
            // This runs after the new owner's row is written and receives the new owner's id.
            demoteOtherOwners(gid, uid)
        }
        // Stored only after the role writes, and on every path that reaches here.
        persistGroupVersion(gid, version)
        membersChanged.emit(gid)
        val logger = LogRegistry.DEFAULT
        if (logger.settings.minLevel <= LogLevel.Info) {
            logger.log(
                LogLevel.Info,
                "GroupRepository: applied role change groupId=$gid userId=$uid role=$wireRole version=$version",
            )
        }
    }

    /**
     * The remote flow is returned as is, with no local write or traffic record.
     */
    override suspend fun clearGroupChat(groupId: String): ResultState<BaseDto<GroupDto.ClearGroupChatResponse?>?> {
        return groupRemoteDataSource.clearGroupChat(groupId)
    }

    override suspend fun deleteGroupMessages(
        groupId: String,
        messages: List<Message>,
        clientMessageId: String?
    ): ResultState<BaseDto<Nothing?>?> {
        return groupRemoteDataSource.deleteGroupMessages(groupId, messages, clientMessageId)
    }

    override suspend fun createGroup(
        name: String,
        description: String?,
        avatarUrl: String?,
        members: List<CreateGroupMember>,
        settings: GroupServiceEntity.Settings?
    ): ResultState<GroupServiceEntity.Group> {
        // Only the user ids go to the backend; the full member objects are kept for the local
        // save.
        val memberIds = members.map { it.userId }.toList()
        // This is recorded before the call, so failed attempts are counted as well.
        NetworkMonitor.getMonitor().addBreadcrumb("chat", "create group")
        // The action object is given the same concrete instance that runs it.
        val grpc = groupGrpcDataSource as GroupServiceRepository
        val result = grpc.executeCall("CreateGroup") { CreateGroupAction(memberIds, settings ?: GroupServiceEntity.Settings(), grpc).execute() }

        return when (result) {
            is ResultState.Success -> {
                val backendGroup = result.data
                // A success without a body is still turned into an error with status 500 and a
                // user-facing message.
                if (backendGroup == null) {
                    return ResultState.Error(
                        ErrorEntity.Error(
                            errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.",
                            errorDetails = "Empty createGroup response",
                            responseCode = 500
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
                        mergedGroup.groupSettings ?: settings ?: GroupServiceEntity.Settings()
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
                    errorMessage = "فقط مالک می\u200cتواند گروه را حذف کند",
                    responseCode = 403
                )
            )
        }
        NetworkMonitor.getMonitor().addBreadcrumb("chat", "delete group")
        val grpc = groupGrpcDataSource as GroupServiceRepository
        // Local data is purged only when this call succeeds.
        val result: ResultState<Unit> = grpc.executeCall("DeleteGroup") { DeleteGroupAction(groupId, grpc).execute() }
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
            if (Logger.config.minLevel <= Severity.Info) {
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
        if (Logger.config.minLevel <= Severity.Info) {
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
            previousOwnerId = oldOwnerId.trim(),
            groupVersion = version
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
            return ResultState.Error(ErrorEntity.Error(errorMessage = "نقش نامعتبر است", responseCode = 400))
        }
        NetworkMonitor.getMonitor().addBreadcrumb("chat", "change member role")
        val grpc = groupGrpcDataSource as GroupServiceRepository
        val result = grpc.executeCall("ChangeMemberRole") { ChangeMemberRoleAction(gid, target, role, grpc).execute() }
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
        NetworkMonitor.getMonitor().addBreadcrumb("chat", "remove member")
        val grpcDataSource = groupGrpcDataSource as GroupServiceRepository
        // On Error only the error value is carried over, and the local cache is left unchanged; on
        // Success the member is dropped locally before the count is persisted.
        return when (val removeResult = grpcDataSource.executeCall("RemoveMember") {
            grpcDataSource.removeMember(groupId, trimmedMember)
        }) {
            is ResultState.Error -> ResultState.Error(removeResult.error)
            is ResultState.Success -> {
                groupMemberDataBase
                    .updateLeftStatus(groupId, trimmedMember)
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
        val cachedCount = groupMemberDataBase.getMemberCount(groupId)
        // Any value of zero or below counts as an empty cache; the refresh runs before the roster
        // read below so that read comes after it.
        if (cachedCount.toInt() <= 0) {
            refreshMembers(groupId)
        }

        // Load local truth
        val localChat: Chat?            = chatDataBase.getChat(groupId)
        val cachedInfo: GroupInfo?    = (this.groupInfoDataBase as GroupInfoRepository)
            .fetchGroup(groupId)

        // Null is returned only when both sources are missing; with one present, absent fields
        // default, such as an empty name when there is no chat.
        if (localChat == null && cachedInfo == null) {
            return ResultState.Success(null, 200)
        }

        val allMembers: List<GroupMember>   = getLocalMembers(groupId)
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
                id = groupId,
                name = localChat?.title.orEmpty(),
                description = cachedInfo?.description,
                ownerId = ownerId,
                createdBy = cachedInfo?.createdBy ?: ownerId,
                membersCount = memberCount,
                adminsCount = adminCount,
                maxMembers = 500,
                createdAt = "",
                updatedAt = "",
                groupSettings = null
            ),
            200
        )
    }

    /** Pass-through to the local group info store. */
    override suspend fun getGroupInfo(groupId: String): GroupInfo? =
        (groupInfoDataBase as GroupInfoRepository).fetchGroup(groupId)

    override suspend fun getGroupMembers(
        groupId: String
    ): ResultState<GroupEntity.GroupMembersResponse?> =
        groupRemoteDataSource.getGroupMembers(groupId)

    /** First emission of the locally-cached members. */
    override suspend fun getLocalMembers(groupId: String): List<GroupMember> =
        groupMemberDataBase
            .loadFromDataBase(groupId)
            .first().map { it.toModel() }

    /** Count of locally-cached members (no network call). */
    override suspend fun getMemberCount(groupId: String): Int =
        groupMemberDataBase.getMemberCount(groupId).toInt()

    /** Local role lookup in the member cache. */
    override suspend fun getMemberRole(groupId: String, userId: String): String? {
        val memberDataBase = groupMemberDataBase
        // The role lookup runs on the dispatcher the member store exposes rather than the caller's
        // context.
        return withContext(memberDataBase.ioDispatcher) {
            memberDataBase.fetchMemberRole(groupId, userId)
        }
    }

    /** Every cached userId. */
    override suspend fun getMemberUserIds(groupId: String): List<String> {
        val userIds = groupMemberDataBase
            .loadFromDataBase(groupId)
            .first()
            .map { it.userId }
        // The mapped ids are passed to toList, and its result is what callers receive.
        return userIds.toList()
    }
    override suspend fun getMembers(groupId: String): ResultState<List<GroupMember>> {
        val local = getLocalMembers(groupId)
        // An empty list is still returned as a success with code 200 when the user is not a
        // member, so non-members never trigger a network refresh.
        if (local.isNotEmpty() || !isCurrentUserMember(groupId)) {
            return ResultState.Success(local, 200)
        }
        return when (val state = refreshMembers(groupId)) {
            is ResultState.Success -> {
                // The refreshed result is read back from the database instead of from the refresh
                // state, so callers always get the stored rows.
                val refreshed = getLocalMembers(groupId)
                ResultState.Success(refreshed, state.responseCode, state.header)
            }
            is ResultState.Error -> ResultState.Error(state.error)
        }
    }

    override suspend fun getSharedGroups(targetUserId: String, currentUserId: String): List<SharedGroupItem> {
        // Only chats of type GROUP are kept, and each one costs a separate member lookup and, if
        // it matches, an info lookup.
        val groups = chatDataBase.getChatList()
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
                        name = group.title,
                        avatarUrl = info?.avatarUrl,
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
                        errorMessage = "مالک گروه نمی‌تواند خارج شود",
                        responseCode = 400
                    )
                )
            }
        }
        NetworkMonitor.getMonitor().addBreadcrumb("chat", "leave group")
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
    /**
     * The stored group keeps its row but is flagged deleted and takes the caller's version, e.g.
     * version 7 replaces whatever was stored. The id is emitted even when no local row exists.
     */
    override suspend fun markGroupDeleted(groupId: String, version: Int) {
        val existing = groupInfoDataBase.fetchGroup(groupId)
        if (existing != null) {
            groupInfoDataBase.saveGroup(existing.copy(isDeleted = true, version = version))
        }
        _groupDeleted.emit(groupId)
        val message = "GroupRepository: group deleted locally groupId=$groupId version=$version"
        val logger = Logger
        val severity = Severity.Info
        if (logger.config.minLevel <= severity) {
            logger.log(severity, message)
        }
    }

    /**
     * A blank group id returns at once with no writes and no emissions.
     */
    override suspend fun markRemovedFromGroup(groupId: String, userId: String) {
        val normalizedGroupId = groupId.trim()
        val normalizedUserId = userId.trim()
        if (normalizedGroupId.isBlank()) return

        // A blank user id skips the member status and count updates, but the system message
        // cleanup and both emissions still happen.
        if (normalizedUserId.isNotBlank()) {
            groupMemberDataBase.updateLeftStatus(groupId = normalizedGroupId, userId = normalizedUserId)
            persistLocalMemberCount(groupId = normalizedGroupId)
        }
        removeLocalMembershipSystemMessages(convId = normalizedGroupId)
        // membersChanged fires before removedFromGroup, so member list observers update before
        // removal handlers run.
        membersChanged.emit(normalizedGroupId)
        removedFromGroup.emit(normalizedGroupId)
        val message = "GroupRepository: marked removed from group $normalizedGroupId"
        val logger = Logger
        val severity = Severity.Info
        if (logger.config.minLevel <= severity) {
            logger.log(severity, message)
        }
    }

    override fun observeGroupDeleted(): Flow<String> = _groupDeleted.asSharedFlow()

    override fun observeRemovedFromGroup(): Flow<String> = removedFromGroup.asSharedFlow()

    override fun observeRejoinedGroup(): Flow<String> = rejoinedGroup.asSharedFlow()

    override fun observeGroupUpdated(): Flow<GroupContentUpdate> = groupUpdated.asSharedFlow()

    override fun observeSettingsUpdated(): Flow<GroupSettingsUpdate> = settingsUpdated.asSharedFlow()

    override fun observeMembersChanged(): Flow<String> = membersChanged.asSharedFlow()

    /**
     * A blank group id returns an Error with httpCode 400 before any write or emission.
     */
    override suspend fun persistJoinedGroup(groupId: String, currentUserId: String): ResultState<Unit> {
        val normalizedGroupId = groupId.trim()
        if (normalizedGroupId.isBlank()) {
            return ResultState.Error(
                error = ErrorEntity.Error(
                    errorMessage = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    responseCode = 400,
                    errorDetails = "groupId is blank",
                )
            )
        }
        NetworkMonitor.getMonitor().addBreadcrumb("chat", "join group")
        try {
            val nowMs = System.currentTimeMillis()
            // An existing chat row is left untouched, so its last message, unread count and pin
            // survive a rejoin; only a missing chat gets an empty GROUP row.
            if (chatDataBase.getChat(normalizedGroupId) == null) {
                chatDataBase.saveChat(
                    Chat(
                        id = normalizedGroupId,
                        type = ChatType.GROUP,
                        title = "",
                        lastMessageContent = "",
                        updatedAt = nowMs,
                        unreadCount = 0L,
                        isPin = false,
                    )
                )
            }
            // A missing group gets a placeholder row with memberCount 0 and version 0, using the
            // same timestamp as the chat row.
            if (groupInfoDataBase.fetchGroup(normalizedGroupId) == null) {
                groupInfoDataBase.saveGroup(
                    GroupInfo(
                        chatId = normalizedGroupId,
                        description = null,
                        avatarUrl = null,
                        memberCount = 0,
                        createdBy = null,
                        createdAt = nowMs,
                        version = 0,
                    )
                )
            }
            // The current user's membership is restored after the member refresh, and the count is
            // persisted only after both steps have changed the member rows.
            refreshMembersInternal(groupId = normalizedGroupId, checkMembership = false)
            restoreCurrentUserMembership(
                convId = normalizedGroupId,
                leavingUserId = currentUserId
            )
            persistLocalMemberCount(groupId = normalizedGroupId)
            touchJoinedGroupHomeSortKey(convId = normalizedGroupId)
        } finally {
            // Local cleanup and notifications run even when one of the join steps fails.
            removeLocalMembershipSystemMessages(convId = normalizedGroupId)
            // membersChanged is emitted before rejoinedGroup, matching the order used on removal.
            membersChanged.emit(normalizedGroupId)
            rejoinedGroup.emit(normalizedGroupId)
        }
        // This line is reached only when every try step succeeds. If a step throws, the finally
        // block runs and the exception propagates to the caller instead of producing an Error
        // result.
        return ResultState.Success(Unit, 200)
    }

    /**
     * Input is trimmed first, so "  g1 " and "g1" purge the same group, and a blank id does
     * nothing.
     */
    override suspend fun purgeLocalGroup(groupId: String) {
        val normalized = groupId.trim()
        if (normalized.isBlank()) return
        // Cache, attachment and message deletion each run in runCatching, so a failure is logged
        // and the purge goes on to the next step.
        runCatching { chatRepository.deleteChatCacheFiles(normalized) }
            .onFailure { error ->
                val logger = LogRegistry.logger
                // The message is only built when the logger's minimum level lets Error through.
                if (logger.settings.minLevel <= LogLevel.Error) {
                    logger.write(LogLevel.Error, "GroupRepository: cache wipe failed for $normalized: ${error.message}")
                }
            }
        runCatching { attachmentRepository.deleteAttachmentsByChatId(normalized) }
            .onFailure { error ->
                val logger = LogRegistry.logger
                if (logger.settings.minLevel <= LogLevel.Error) {
                    logger.write(LogLevel.Error, "GroupRepository: attachment wipe failed for $normalized: ${error.message}")
                }
            }
        runCatching { chatRepository.deleteChatMessagesFromLocal(normalized) }
            .onFailure { error ->
                val logger = LogRegistry.logger
                if (logger.settings.minLevel <= LogLevel.Error) {
                    logger.write(LogLevel.Error, "GroupRepository: message wipe failed for $normalized: ${error.message}")
                }
            }
        // These database calls have no runCatching, so an exception here stops the purge before
        // the id is emitted.
        groupMemberDataBase.deleteGroupMembers(normalized)
        groupInfoDataBase.deleteInfoForGroup(normalized)
        chatDataBase.markRead(normalized)
        // With the default MutableSharedFlow, this returns at once when nobody is collecting, and
        // otherwise suspends until every collector has taken the id.
        removedFromGroup.emit(normalized)

        val logger = LogRegistry.logger
        if (logger.settings.minLevel <= LogLevel.Info) {
            logger.write(LogLevel.Info, "GroupRepository: purged local group $normalized")
        }
    }

    override suspend fun refreshMembers(groupId: String): ResultState<Int> =
        refreshMembersInternal(groupId, checkMembership = true)

    override suspend fun transferOwnership(groupId: String, newOwnerId: String): ResultState<Unit> {
        val normalizedNewOwner = newOwnerId.trim()
        // A blank owner id returns success with code 200 and makes no remote call.
        if (normalizedNewOwner.isBlank()) {
            return ResultState.Success(Unit, 200)
        }
        // If getSecondaryToken returns null, the value becomes blank and the self-transfer check
        // below is skipped.
        val currentUserId = userLocalDataSource.getSecondaryToken()?.trim().orEmpty()
        if (currentUserId.isNotBlank() && currentUserId == normalizedNewOwner) {
            return ResultState.Error(ErrorEntity.Error(errorMessage = "نمی\u200cتوانید مالکیت را به خودتان منتقل کنید", responseCode = 400))
        }
        NetworkMonitor.getMonitor().addBreadcrumb("chat", "transfer ownership")
        // The remote call's error is passed through unchanged. On success, local state is updated
        // and a status event is sent before the server's code and header are returned.
        return when (val remote = groupGrpcDataSource.executeCall("TransferOwnership") {
            TransferOwnershipAction(groupId, normalizedNewOwner, groupGrpcDataSource as GroupServiceRepository)()
        }) {
            is ResultState.Error -> ResultState.Error(remote.error)
            is ResultState.Success -> {
                applyOwnershipTransfer(
                    groupId,
                    normalizedNewOwner,
                    currentUserId,
                )
                emitStatusSafely(groupId, GroupStatusAction.OwnershipTransferred(normalizedNewOwner))
                ResultState.Success(Unit, remote.responseCode, remote.header)
            }
        }
    }

    override suspend fun updateGroup(
        chatId: String,
        name: String,
        description: String?,
        avatarUrl: String?
    ): ResultState<GroupServiceEntity.Group> {
        NetworkMonitor.getMonitor().addBreadcrumb("chat", "update group")
        // Both rows are read before any write, so the change flags below compare against the old
        // values.
        val existingChat = chatDataBase.getChat(chatId)
        val existingGroup: GroupInfo? = groupInfoDataBase.fetchGroup(chatId)
        val currentTime = System.currentTimeMillis()
        // A null or blank avatar becomes null, so clearing the avatar stores null rather than an
        // empty string.
        val validatedAvatarUrl = avatarUrl?.takeIf { it.isNotBlank() }
        val validatedDescription = description.orEmpty()
        // A blank name never counts as a change, which matches the skipped updateTitle call below.
        // For example, with the title Team, the name Team gives false and the name Staff gives
        // true.
        val nameChanged =
            !name.isBlank() && name != existingChat?.title
        // A missing group row compares as an empty description, so a null or empty input on a
        // group with no row is not a change.
        val descriptionChanged = validatedDescription != (existingGroup?.description ?: "")
        // With no row the comparison is against null, so any non-blank avatar on such a group
        // counts as changed.
        val avatarChanged = validatedAvatarUrl != existingGroup?.avatarUrl
        // A blank name keeps the current chat title.
        if (!name.isBlank()) {
            chatDataBase.renameChat(chatId, name)
        }
        // Fields the caller cannot edit are copied from the existing row. Without a row, the
        // member count comes from the member table, the creation time is now and the version
        // starts at 0.
        groupInfoDataBase.saveGroup(
            GroupInfo(
                chatId = chatId,
                description = validatedDescription,
                avatarUrl = validatedAvatarUrl,
                memberCount = existingGroup?.memberCount
                    ?: groupMemberDataBase.getMemberCount(chatId).toInt(),
                createdBy = existingGroup?.createdBy,
                createdAt = existingGroup?.createdAt ?: currentTime,
                version = existingGroup?.version ?: 0,
                isDeleted = existingGroup?.isDeleted ?: false,
                syncCursor = existingGroup?.syncCursor
            )
        )
        groupInfoDataBase.updateAvatarUrl(chatId, validatedAvatarUrl)
        // The event carries the pre-edit version and the raw name, even when the name is blank.
        groupUpdated.emit(
            GroupContentUpdate(
                groupId = chatId,
                version = existingGroup?.version ?: 0,
                name = name,
                description = validatedDescription,
                avatarUrl = validatedAvatarUrl
            )
        )
        // Local change (any field, including avatar-only): emit per-field status rows.
        emitStatusesSafely(
            chatId,
            buildList {
                // Only changed fields add an action, so an edit that changes nothing passes an
                // empty list.
                if (nameChanged) this.add(GroupStatusAction.NameChanged(name = name))
                if (descriptionChanged) this.add(
                    GroupStatusAction.DescriptionChanged(
                        description = validatedDescription
                    )
                )
                // A cleared avatar is reported as an empty string.
                if (avatarChanged) this.add(
                    GroupStatusAction.AvatarChanged(
                        avatarUrl = validatedAvatarUrl.orEmpty()
                    )
                )
            }
        )
        // Success is returned once the local writes finish. The entity is built from the input
        // name, the description and the pre-edit row.
        return ResultState.Success(
            data = GroupServiceEntity.Group(
                chatId,
                name,
                validatedDescription,
                existingGroup?.createdBy.orEmpty(),
                existingGroup?.createdBy.orEmpty(),
                existingGroup?.memberCount ?: 0,
                0,
                500,
                createdAt = "",
                updatedAt = "",
                groupSettings = null
            ),
            responseCode = 200
        )
    }

    override suspend fun updateGroupSettings(
        chatId: String,
        isDisabledCopyAndForward: Boolean?,
        isDisabledShare: Boolean?,
        isDisabledSaveMedia: Boolean?,
        isDisabledInvite: Boolean?
    ): ResultState<GroupServiceEntity.Settings> {
        NetworkMonitor.getMonitor().addBreadcrumb("chat", "update group settings")
        // No local state is written here, and a null flag is passed through unchanged to the data
        // source.
        val response = groupGrpcDataSource.updateGroupSettings(
            chatId,
            isDisabledCopyAndForward,
            isDisabledShare,
            isDisabledSaveMedia,
            isDisabledInvite
        )
        // An error keeps only its error object; the response code and header are not carried over.
        return when (response) {
            is ResultState.Error -> ResultState.Error(response.error)
            is ResultState.Success -> {
                // A success with no settings payload becomes a local error with code 500 and a
                // fixed user-facing message.
                val updated = response.data?.settings ?: return ResultState.Error(
                    error = ErrorEntity.Error(
                        errorMessage = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                        errorDetails = "Empty updateGroupSettings response",
                        responseCode = 500
                    )
                )
                // The status uses the settings the server returned, not the requested flags.
                emitStatusSafely(
                    chatId,
                    GroupStatusAction.SettingsUpdated(
                        settings = GroupStatusSettings.fromDomain(updated)
                    )
                )
                ResultState.Success(
                    data = updated,
                    responseCode = response.responseCode,
                    header = response.header
                )
            }
        }
    }

    override suspend fun updateSyncCursor(chatId: String, version: String) {
        // Surrounding whitespace is removed so padded ids reach the same row. A blank id is
        // ignored silently, and the version is stored as given.
        val normalizedChatId = chatId.trim()
        if (normalizedChatId.isBlank()) return
        groupInfoDataBase.updateSyncCursor(normalizedChatId, version)
    }

}

private const val ADDED_TO_GROUP_MESSAGE_PREFIX = "sys_added_"

private const val REMOVED_FROM_GROUP_MESSAGE_PREFIX = "sys_removed_"

private const val LEFT_GROUP_MESSAGE_PREFIX = "sys_left_"

private const val ADDED_TO_GROUP_CONTENT = "شما به گروه اضافه شدید"

private const val REMOVED_FROM_GROUP_CONTENT = "شما از گروه حذف شدید"

private const val LEFT_GROUP_CONTENT = "شما از گروه خارج شدید"

// A stored group-member row as the app's GroupMember; a joinedAt that is not a number becomes null.
fun GroupMemberRow.toModel() = GroupMember(groupId, userId, displayName, username, role, joinedAt?.toLongOrNull())
