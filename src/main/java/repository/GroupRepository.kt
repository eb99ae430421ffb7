/*
 * Declares the group operations the app uses. It covers server requests that return
 * entity.ResultState, local application of group changes received
 * remotely, local membership and sync-cursor queries, and Flows for observing group events. Most
 * calls are suspend. The observe methods are plain functions returning a Flow, so they can be
 * called outside a coroutine and collected later.
 */
package repository

import dataModel.GroupInfo
import dataModel.GroupMember
import dataModel.Message
import dataModel.SharedGroupItem
import dto.response.BaseDto
import dto.response.GroupDto
import entity.ResultState
import entity.response.GroupEntity

import entity.response.GroupServiceEntity

import kotlinx.coroutines.flow.Flow

interface GroupRepository {

    suspend fun addMembers(
        groupId: String,
        userIds: List<String>
    ): ResultState<Unit>

    suspend fun applyEncryptedGroupStatus(
        groupId: String,
        wirePayload: dataModel.GroupStatusAction
    )

    suspend fun applyRemoteGroupUpdate(
        update: dataModel.GroupContentUpdate
    )

    /**
     * The applyRemote methods take remoteUpdatedAt as an Int that defaults to 0, so a caller
     * without a timestamp can omit it.
     */
    suspend fun applyRemoteMemberAdded(
        groupId: String,
        userIds: List<String>,
        remoteUpdatedAt: Int = 0,
    )

    suspend fun applyRemoteMemberRemoved(
        groupId: String,
        userId: String,
        remoteUpdatedAt: Int = 0,
    )

    /**
     * Unlike the other applyRemote methods, userId and role default to empty strings here, so a
     * caller may leave them out.
     */
    suspend fun applyRemoteMemberRoleChanged(
        groupId: String,
        userId: String = "",
        role: String = "",
        remoteUpdatedAt: Int = 0,
    )

    suspend fun applyRemoteOwnershipTransferred(
        groupId: String,
        newOwnerId: String,
        previousOwnerId: String = "",
        remoteUpdatedAt: Int = 0,
    )

    suspend fun applyRemoteSettingsUpdate(
        update: dataModel.GroupSettingsUpdate
    )

    suspend fun changeMemberRole(
        groupId: String,
        userId: String,
        role: GroupServiceEntity.MemberRole
    ): ResultState<Unit>

    suspend fun clearGroupChat(
        groupId: String
    ): ResultState<BaseDto<GroupDto.ClearGroupChatResponse?>?>

    /** A null or blank description or avatar is sent as none. */
    suspend fun createGroup(
        name: String,
        description: String?,
        avatarUrl: String?,
        members: List<CreateGroupMember>,
        settings: GroupServiceEntity.Settings?
    ): ResultState<GroupServiceEntity.Group>

    suspend fun deleteGroup(
        groupId: String
    ): ResultState<Unit>

    suspend fun deleteGroupMessages(
        groupId: String,
        messages: List<Message>,
        userId: String?
    ): ResultState<BaseDto<Nothing?>?>

    suspend fun deleteMember(
        groupId: String,
        userId: String
    ): ResultState<Unit>

    suspend fun fetchRemoteGroup(
        groupId: String
    ): ResultState<GroupServiceEntity.Group?>

    suspend fun getGroupInfo(
        groupId: String
    ): GroupInfo?

    suspend fun getGroupMembers(
        groupId: String
    ): ResultState<GroupEntity.GroupMembersResponse?>

    suspend fun getLocalMembers(
        groupId: String
    ): List<GroupMember>

    suspend fun getMemberCount(
        groupId: String
    ): Int

    /** The user's role in the group, or null when the user is not a cached member. */
    suspend fun getMemberRole(
        groupId: String,
        userId: String
    ): String?

    suspend fun getMemberUserIds(
        groupId: String
    ): List<String>

    suspend fun getMembers(
        groupId: String
    ): ResultState<List<GroupMember>>

    suspend fun getSharedGroups(
        targetUserId: String,
        currentUserId: String
    ): List<SharedGroupItem>

    suspend fun getSyncCursor(
        groupId: String
    ): String?

    suspend fun isCurrentUserMember(
        groupId: String
    ): Boolean

    /** isDelete purges the group locally after leaving; otherwise the user is marked as removed. */
    suspend fun leaveGroup(
        groupId: String,
        isDelete: Boolean = false
    ): ResultState<Unit>

    suspend fun markGroupDeleted(
        groupId: String,
        remoteUpdatedAt: Int = 0,
    )

    suspend fun markRemovedFromGroup(
        groupId: String,
        userId: String
    )

    /**
     * Four observe methods emit a String per event, and the other two emit full update objects.
     */
    fun observeGroupDeleted(): Flow<String>

    fun observeGroupUpdated(): Flow<dataModel.GroupContentUpdate>

    fun observeMembersChanged(): Flow<String>

    fun observeRejoinedGroup(): Flow<String>

    fun observeRemovedFromGroup(): Flow<String>

    fun observeSettingsUpdated(): Flow<dataModel.GroupSettingsUpdate>

    suspend fun persistJoinedGroup(
        groupId: String,
        currentUserId: String
    ): ResultState<Unit>

    suspend fun purgeLocalGroup(
        groupId: String
    )

    suspend fun refreshMembers(
        groupId: String
    ): ResultState<Int>

    suspend fun transferOwnership(
        groupId: String,
        newOwnerId: String
    ): ResultState<Unit>

    suspend fun updateGroup(
        groupId: String,
        name: String,
        description: String?,
        avatarUrl: String?
    ): ResultState<GroupServiceEntity.Group>

    /**
     * Each setting defaults to null, so a caller can pass only the flags it names.
     */
    suspend fun updateGroupSettings(
        groupId: String,
        editGroupSettings: Boolean? = null,
        sendNewMessages: Boolean? = null,
        addOtherMembers: Boolean? = null,
        inviteViaLink: Boolean? = null
    ): ResultState<GroupServiceEntity.Settings>

    suspend fun updateSyncCursor(
        groupId: String,
        updatedAt: String
    )
}
