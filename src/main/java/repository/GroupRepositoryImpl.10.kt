/*
 * Keeps local group state in the group, member and chat stores in step with group deletion,
 * removal and joining. It reports each change as a group id or update on hot shared flows. Each
 * mutating method writes to the stores first, then emits, so observers reading the stores after an
 * event see the new state. The observe methods return read-only views of those same flows. Group
 * ids are trimmed before use everywhere except in markGroupDeleted, which stores and emits the id
 * as given.
 */
package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import analytics.Telemetry
import app.chat.status.ChatType
import database.ChatRepository2
import database.GroupInfoDataBase
import database.GroupMemberDataBase
import dataModel.Chat
import dataModel.GroupContentUpdate
import dataModel.GroupInfo
import dataModel.GroupSettingsUpdate
import entity.ErrorEntity
import entity.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class GroupRepositoryImpl(
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val chatDataBase: ChatRepository2
) : GroupRepository {

    /**
     * Each flow is created with no replay or buffer. An emit suspends until every current
     * collector takes the value, and values emitted while nobody collects are dropped, so
     * observers must subscribe before the event.
     */
    private val settingsUpdated = MutableSharedFlow<GroupSettingsUpdate>()
    private val _groupDeleted = MutableSharedFlow<String>()
    private val removedFromGroup = MutableSharedFlow<String>()
    private val rejoinedGroup = MutableSharedFlow<String>()
    private val groupUpdated = MutableSharedFlow<GroupContentUpdate>()
    private val membersChanged = MutableSharedFlow<String>()
    /**
     * The stored group keeps its row but is flagged deleted and takes the caller's version, e.g.
     * version 7 replaces whatever was stored. The id is emitted even when no local row exists.
     */
    override suspend fun markGroupDeleted(groupId: String, version: Int) {
        val existing = groupInfoDataBase.fetchGroup(groupId)
        if (existing != null) {
            groupInfoDataBase.saveGroup(existing.copy(deleted = true, version = version))
        }
        _groupDeleted.emit(groupId)
        val message = "GroupRepository: group deleted locally groupId=$groupId version=$version"
        val logger = Logger
        val severity = Severity.Info
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, logger.tag, null, message)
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
        removeLocalMembershipSystemMessages(groupId = normalizedGroupId)
        // membersChanged fires before removedFromGroup, so member list observers update before
        // removal handlers run.
        membersChanged.emit(normalizedGroupId)
        removedFromGroup.emit(normalizedGroupId)
        val message = "GroupRepository: marked removed from group $normalizedGroupId"
        val logger = Logger
        val severity = Severity.Info
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, logger.tag, null, message)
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
                    message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                    httpCode = 400,
                    debugMessage = "groupId is blank",
                )
            )
        }
        Telemetry.getInstance().log("chat", "join group")
        try {
            val nowMs = System.currentTimeMillis()
            // An existing chat row is left untouched, so its last message, unread count and pin
            // survive a rejoin; only a missing chat gets an empty GROUP row.
            if (chatDataBase.getChat(normalizedGroupId) == null) {
                chatDataBase.saveChat(
                    Chat(
                        chatId = normalizedGroupId,
                        type = ChatType.GROUP,
                        lastMessage = "",
                        updatedAtMs = nowMs,
                        unreadCount = 0L,
                        isPinned = false,
                    )
                )
            }
            // A missing group gets a placeholder row with memberCount 0 and version 0, using the
            // same timestamp as the chat row.
            if (groupInfoDataBase.fetchGroup(normalizedGroupId) == null) {
                groupInfoDataBase.saveGroup(
                    GroupInfo(
                        groupId = normalizedGroupId,
                        null,
                        null,
                        memberCount = 0,
                        null,
                        homeSortKeyMs = nowMs,
                        version = 0,
                    )
                )
            }
            // The current user's membership is restored after the member refresh, and the count is
            // persisted only after both steps have changed the member rows.
            refreshMembersInternal(groupId = normalizedGroupId, isForced = false)
            restoreCurrentUserMembership(
                groupId = normalizedGroupId,
                currentUserUserId = currentUserId
            )
            persistLocalMemberCount(groupId = normalizedGroupId)
            touchJoinedGroupHomeSortKey(groupId = normalizedGroupId)
        } finally {
            // Local cleanup and notifications run even when one of the join steps fails.
            removeLocalMembershipSystemMessages(groupId = normalizedGroupId)
            // membersChanged is emitted before rejoinedGroup, matching the order used on removal.
            membersChanged.emit(normalizedGroupId)
            rejoinedGroup.emit(normalizedGroupId)
        }
        // This line is reached only when every try step succeeds. If a step throws, the finally
        // block runs and the exception propagates to the caller instead of producing an Error
        // result.
        return ResultState.Success(Unit, 200)
    }
}
