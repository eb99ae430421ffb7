/*
 * Keeps a local cache of group data in step with group operations and sends group status actions.
 * The injected sendGroupStatus callback delivers the actions. emitStatusesSafely turns a false
 * result or a thrown error into a warning, so the caller never sees the failure. Member writes go
 * to groupMemberDataBase. persistLocalMemberCount then recounts the stored rows and copies that
 * count into the cached GroupInfo row. Version and count updates only touch a group that is
 * already cached in groupInfoDataBase.
 */
package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import app.chat.status.MessageType
import util.toEpochMillis
import database.GroupInfoDataBase
import database.GroupMemberDataBase
import dataModel.GroupInfo
import dataModel.GroupMember
import dataModel.GroupStatusAction
import dataModel.Message
import entity.response.GroupServiceEntity
import kotlinx.coroutines.flow.first

/**
 * sendGroupStatus takes a group id, the actions and the recipient user ids, and returns whether
 * the status was emitted.
 */
class GroupRepositoryImpl(
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val sendGroupStatus: suspend (String, List<GroupStatusAction>, List<String>) -> Boolean,
) : GroupRepository {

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
            if (!emitted) {
                val message =
                    "GroupRepository: encrypted status not emitted actions=${actions.map { it.actionName }} groupId=$groupId"
                val logger = Logger
                val severity = Severity.Warn
                // Only log when warnings pass the logger's minimum severity.
                if (logger.b.a <= severity) {
                    logger.processLog(severity, logger.tag, null, message)
                }
            }
        } catch (t: Throwable) {
            val message =
                "GroupRepository: encrypted status failed actions=${actions.map { it.actionName }} groupId=$groupId: ${t.message}"
            val logger = Logger
            val severity = Severity.Warn
            // Only log when warnings pass the logger's minimum severity.
            if (logger.b.a <= severity) {
                logger.processLog(severity, logger.tag, null, message)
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
        // Returns null for null or blank input, or when b_2.x(value) is true; otherwise it returns
        // the value unchanged.
        if (value.isNullOrBlank() || android.support.v4.media.session.b_2.x(value)) return null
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
                GroupMember(
                    groupId = groupId,
                    userId = userId,
                    displayName = existing?.displayName,
                    username = existing?.username,
                    role = existing?.role ?: "MEMBER",
                    joinedAt = existing?.joinedAt ?: now,
                )
            }
        )
        // The recount runs after the insert, so the cached count includes the new rows.
        persistLocalMemberCount(groupId)
    }

    private suspend fun persistCreatedGroup(
        group: GroupServiceEntity.Group,
        fallbackGroupId: String,
        members: List<CreateGroupMember>,
    ) {
        // The snapshot count is members.size + 1; for example, three listed members give 4.
        persistRemoteSnapshot(group, fallbackGroupId, memberCount = members.size + 1)
        val now = System.currentTimeMillis()
        val memberProfiles = members.associateBy { it.userId }
        val localMembers = buildList {
            // The owner row always comes first with role OWNER, taking name and username from the
            // members list when the owner appears there.
            add(
                GroupMember(
                    groupId = group.id,
                    userId = group.ownerId,
                    displayName = memberProfiles[group.ownerId]?.displayName,
                    username = memberProfiles[group.ownerId]?.username,
                    role = "OWNER",
                    joinedAt = group.createdAt.toEpochMillis() ?: now,
                )
            )
            // The owner is filtered out here so it is not added a second time with role MEMBER.
            members
                .filter { it.userId != group.ownerId }
                .forEach { member ->
                    add(
                        GroupMember(
                            groupId = group.id,
                            userId = member.userId,
                            displayName = member.displayName,
                            username = member.username,
                            role = "MEMBER",
                            joinedAt = group.createdAt.toEpochMillis() ?: now,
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
        val memberCount = groupMemberDataBase.getGroupMemberCountForGroup(groupId).toInt()
        // When the group is not cached, the count is not stored.
        val cached = groupInfoDataBase.fetchGroup(groupId) ?: return
        groupInfoDataBase.saveGroup(cached.copy(memberCount = memberCount))
    }

}
