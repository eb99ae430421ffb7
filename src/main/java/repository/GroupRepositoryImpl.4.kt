/*
 * Keeps local group membership in step with group operations. addMembers sends the request through
 * the gRPC data source and, only on success, stores the added members, emits the conversation id
 * on membersChanged and posts status actions built from the local chat and group rows. The private
 * helpers rebuild the current user's member row, drop local membership system messages, and give
 * empty chats a sort time.
 */
package repository

import dataModel.GroupMember
import dataModel.GroupStatusAction
import dataModel.GroupStatusSettings
import datasource.GroupGrpcDataSource
import database.ChatDataBase
import database.GroupInfoDataBase
import database.GroupMemberDataBase
import entity.ResultState
import entity.response.GroupServiceEntity
import kotlinx.coroutines.flow.MutableSharedFlow

class GroupRepositoryImpl(
    private val groupGrpcDataSource: GroupGrpcDataSource,
    private val groupInfoDataBase: GroupInfoDataBase,
    private val groupMemberDataBase: GroupMemberDataBase,
    private val chatDataBase: ChatDataBase,
    private val chatRepository: ChatRepository,
    private val membersChanged: MutableSharedFlow<String>,
) : GroupRepository {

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
            GroupMember(
                convId,
                userId,
                member?.displayName,
                member?.username,
                role,
                member?.joinedAt ?: System.currentTimeMillis(),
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
            chatRepository.updateLastMessageComplete(
                chatId = convId,
                lastMessageId = null,
                lastMessageContent = null,
                lastMessageStatus = null,
                lastMessageTime = System.currentTimeMillis().toString(),
            )
        }
    }

    override suspend fun addMembers(conversationId: String, userIds: List<String>): ResultState<Unit> {
        // Only blank ids are dropped; duplicates and padded ids pass through unchanged.
        val normalized = userIds
            .filter { it.isNotBlank() }
            .toList()
        // An empty request makes no network call and reports code 200.
        if (normalized.isEmpty()) return ResultState.Success(Unit, 200)
        H6Logger.getInstance().log("chat", "join group")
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
        val groupInfo = groupInfoDataBase.getGroup(conversationId)
        emitStatusesSafely(
            conversationId = conversationId,
            actions = buildList {
                add(GroupStatusAction.MemberAdded(added))
                // Created is added only when the chat has a non-blank title, with default settings
                // and a blank description turned into null.
                if (title.isNotBlank()) {
                    add(
                        GroupStatusAction.Created(
                            groupName = title,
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
            displayMemberIds = added,
        )
        // Passes on the server's own response code and header.
        return ResultState.Success(Unit, success.responseCode, success.header)
    }

}
