/*
 * Applies group edits. updateGroup writes the name, description and avatar straight into the local
 * chat and group-info databases without any remote call, then announces the change on an in-memory
 * shared flow and as per-field status actions. updateGroupSettings goes through the gRPC data
 * source instead, and records a SettingsUpdated status only after the server returns settings.
 * updateSyncCursor stores a version string under a trimmed chat id.
 */
package repository

import database.ChatRepository2
import database.GroupInfoDataBase
import database.GroupMemberDataBase
import dataModel.GroupContentUpdate
import dataModel.GroupInfo
import dataModel.GroupStatusAction
import dataModel.GroupStatusSettings
import datasource.GroupGrpcDataSource
import datasource.GroupRemoteDataSource
import entity.ErrorEntity
import entity.ResultState
import entity.response.GroupServiceEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import local.UserLocalDataSource
import logging.EventLogger

class GroupRepositoryImpl(
    private val groupRemoteDataSource: GroupRemoteDataSource,
    private val groupGrpcDataSource: GroupGrpcDataSource,
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val chatDataBase: ChatRepository2,
    private val chatEventSenderRepository: ChatRepository,
    private val fileRepository: AttachmentRepository,
    private val userLocalDataSource: UserLocalDataSource,
    private val delayProvider: suspend (Long) -> Unit = { delay(it) }
) : GroupRepository {

    // The flow has no replay and no buffer. If nobody collects, emit returns at once and the
    // update is lost; otherwise emit suspends until every current collector has taken it.
    private val groupUpdated = MutableSharedFlow<GroupContentUpdate>()

    override suspend fun updateGroup(
        chatId: String,
        name: String,
        description: String?,
        avatarUrl: String?
    ): ResultState<GroupServiceEntity.Group> {
        EventLogger.getInstance().log("chat", "update group")
        // Both rows are read before any write, so the change flags below compare against the old
        // values.
        val existingChat = chatDataBase.getChat(chatId)
        val existingGroup: GroupInfo? = groupInfoDataBase.getGroupInfo(chatId)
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
            chatDataBase.updateTitle(chatId, name)
        }
        // Fields the caller cannot edit are copied from the existing row. Without a row, the
        // member count comes from the member table, the creation time is now and the version
        // starts at 0.
        groupInfoDataBase.saveGroupInfo(
            GroupInfo(
                id = chatId,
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
                chatId = chatId,
                version = existingGroup?.version ?: 0,
                name = name,
                description = validatedDescription,
                avatarUrl = validatedAvatarUrl,
                metadataOnly = true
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
                avatarUrl = "",
                createdAt = "",
                settings = null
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
        EventLogger.getInstance().log("chat", "update group settings")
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
                        message = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                        errorCause = "Empty updateGroupSettings response",
                        code = 500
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
