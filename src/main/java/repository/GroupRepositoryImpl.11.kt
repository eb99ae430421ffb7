/*
 * Implements the group repository over a gRPC data source and local group, member and chat stores.
 * purgeLocalGroup clears a group's local data and then announces the id on removedFromGroup.
 * transferOwnership checks its input, makes the remote call, and updates local state only after
 * the server reports success.
 */
package repository

import E4.GroupGrpcDataSource
import F4.GroupInfoDataBase
import F4.GroupMemberDataBase
import G4.UserLocalDataSource
import H6.NetworkMonitor
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import app.group.TransferOwnershipAction
import dataModel.GroupStatusAction
import entity.ErrorEntity
import entity.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow

class GroupRepositoryImpl(
    private val groupGrpcDataSource: GroupGrpcDataSource,
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val chatDataBase: F4.ChatRepository2,
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val userLocalDataSource: UserLocalDataSource,
) : GroupRepository {

    /** Emits the id of each group that was purged from local storage. */
    private val removedFromGroup = MutableSharedFlow<String>()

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

    override suspend fun refreshMembers(groupId: String) {
        refreshMembersInternal(groupId, forceRefresh = true)
    }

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
            return ResultState.Error(ErrorEntity.Error("نمی\u200cتوانید مالکیت را به خودتان منتقل کنید", code = 400))
        }
        NetworkMonitor.getMonitor().track("chat", "transfer ownership")
        // The remote call's error is passed through unchanged. On success, local state is updated
        // and a status event is sent before the server's code and header are returned.
        return when (val remote = groupGrpcDataSource.executeCall("TransferOwnership") {
            TransferOwnershipAction(groupId, normalizedNewOwner, groupGrpcDataSource)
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
}
