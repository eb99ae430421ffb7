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
import database.ChatRepository2
import database.GroupInfoDataBase
import database.GroupMemberDataBase
import local.UserLocalDataSource
import dataModel.GroupContentUpdate
import dataModel.GroupSettingsUpdate
import dataModel.GroupStatusAction
import entity.ResultState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import app.logging.Log2 as Logger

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
        groupName: String,
        actorName: String,
        updates: List<GroupStatusAction>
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
                ResultState.Success(Unit, res.getResponseCode(), res.getHeader())
            }
            is ResultState.Error -> res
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
        groupMemberDataBase.updateThreeStrings(
            groupId = groupId,
            memberId = newOwnerId,
            role = "OWNER"
        )
        // The previous owner stays in the group as an admin.
        if (previousOwnerId.isNotBlank() && previousOwnerId != newOwnerId) {
            groupMemberDataBase.updateThreeStrings(
                groupId = groupId,
                memberId = previousOwnerId,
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
                groupMemberDataBase.updateThreeStrings(
                    groupId = groupId,
                    memberId = member.userId,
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
            chatRepository.updateLastMessageComplete(
                chatId = groupId,
                newMessage = null,
                messageId = null,
                messageType = null,
                timestamp = System.currentTimeMillis().toString()
            )
            Logger.i("GroupRepository: cleared local membership system preview for $groupId")
        }
    }

    /** Keeps the outcome, response code and headers of a result but drops its payload. */
    private fun <T> ResultState<T>.discardData(): ResultState<Unit> = when (this) {
        is ResultState.Error -> ResultState.Error(this.getError())
        is ResultState.Success -> ResultState.Success(Unit, this.getResponseCode(), this.getHeader())
    }

    private suspend fun emitStatusSafely(groupId: String, status: GroupStatusAction) {
        // Wraps the single status in a one-element list so it follows the same path as a batch.
        emitStatusesSafely(groupId, listOf(status))
    }

}
