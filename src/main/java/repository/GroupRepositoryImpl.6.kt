/*
 * Applies group events pushed from the server to local stores and announces each applied change on
 * in-memory shared flows. Every handler trims its ids first and returns silently when the group id
 * is blank. A group update passes a version check against the stored group, then renames the chat,
 * saves the description and version, and emits the update. Member events write member rows, call
 * persistGroupVersion with the event's version, and emit the group id on the members flow.
 * Observers are therefore notified only after the local writes have run.
 */
package repository

import database.ChatRepository2
import database.GroupInfoDataBase
import database.GroupMemberDataBase

import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry

import dataModel.GroupContentUpdate
import dataModel.GroupInfo
import entity.ResultState

import kotlinx.coroutines.flow.MutableSharedFlow

class GroupRepositoryImpl(
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val chatDataBase: ChatRepository2,
) : GroupRepository {
    /**
     * Both flows have no replay and no buffer. An emit with no collectors is dropped, and with
     * collectors it suspends until they receive the value.
     */
    private val groupUpdated = MutableSharedFlow<GroupContentUpdate>()
    /**
     * Carries only the trimmed id of the group whose membership changed.
     */
    private val membersChanged = MutableSharedFlow<String>()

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
            val r = refreshMembersInternal(gid, false)
        ) {
            is ResultState.Error -> {
                val logger = LogRegistry.DEFAULT
                if (logger.settings.minLevel <= LogLevel.Error) {
                    logger.log(
                        LogLevel.Error,
                        "GroupRepository: ListMembers after member_added failed for $gid: ${r.error.errorDetailsOrMessage}",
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
        groupMemberDataBase.updateTwoStrings(gid, uid)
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
            when (val r = refreshMembers(gid)) {
                is ResultState.Error -> {
                    val errorLogger = LogRegistry.DEFAULT
                    if (errorLogger.settings.minLevel <= LogLevel.Error) {
                        errorLogger.log(
                            LogLevel.Error,
                            "GroupRepository: ListMembers after role change failed for $gid: ${r.error.errorDetailsOrMessage}",
                        )
                    }
                    return
                }
                is ResultState.Success -> persistGroupVersion(gid, version)
            }
            membersChanged.emit(gid)
            return
        }
        groupMemberDataBase.updateThreeStrings(gid, uid, wireRole)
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
}
