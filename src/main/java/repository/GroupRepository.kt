/*
 * Declares the group operations the app uses. It covers server requests that return
 * entity.base.ApiResponse or bases.ChatResult, local application of group changes received
 * remotely, local membership and sync-cursor queries, and Flows for observing group events. Most
 * calls are suspend. The observe methods are plain functions returning a Flow, so they can be
 * called outside a coroutine and collected later.
 */
package repository

import dataModel.Message

import entity.response.GroupServiceEntity

import kotlinx.coroutines.flow.Flow

interface GroupRepository {

    suspend fun addMembers(
        groupId: String,
        userIds: List<String>
    )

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
    ): entity.base.ApiResponse<Unit>

    suspend fun clearGroupChat(
        groupId: String
    ): entity.base.ApiResponse<Unit>

    suspend fun createGroup(
        ownerId: String,
        name: String,
        description: String,
        members: List<CreateGroupMember>,
        settings: GroupServiceEntity.Settings
    ): entity.base.ApiResponse<CreateGroupEntity>

    suspend fun deleteGroup(
        groupId: String
    ): entity.base.ApiResponse<Unit>

    /**
     * clearMode is a plain string that defaults to "for_me". This call returns Unit, unlike the
     * other delete calls, which return ApiResponse.
     */
    suspend fun deleteGroupMessages(
        groupId: String,
        messages: List<Message>,
        clearMode: String = "for_me"
    )

    suspend fun deleteMember(
        groupId: String,
        userId: String
    ): entity.base.ApiResponse<Unit>

    /**
     * fetchRemoteGroup and refreshMembers return bases.ChatResult rather than ApiResponse, so
     * callers handle two result types.
     */
    suspend fun fetchRemoteGroup(
        groupId: String
    ): bases.ChatResult<GroupServiceEntity.Group>

    suspend fun getGroupInfo(
        groupId: String
    ): GroupServiceEntity.Group?

    suspend fun getGroupMembers(
        groupId: String
    ): Flow<List<GroupServiceEntity.GroupMembers>>

    suspend fun getLocalMembers(
        groupId: String
    ): List<GroupServiceEntity.GroupMembers>

    suspend fun getMemberCount(
        groupId: String
    ): Int

    suspend fun getMemberRole(
        groupId: String,
        userId: String
    ): String

    suspend fun getMemberUserIds(
        groupId: String
    ): List<String>

    suspend fun getMembers(
        groupId: String
    ): Flow<List<GroupServiceEntity.GroupMembers>>

    suspend fun getSharedGroups(
        userId: String,
        otherUserId: String
    ): Flow<List<GroupServiceEntity.Group>>

    /**
     * The cursor is read back as a nullable Long but written through updateSyncCursor as a String.
     */
    suspend fun getSyncCursor(
        groupId: String
    ): Long?

    suspend fun isCurrentUserMember(
        groupId: String
    ): Boolean?

    suspend fun leaveGroup(
        groupId: String,
        sendRemoteLeaveAction: Boolean = true
    )

    suspend fun markGroupDeleted(
        groupId: String,
        remoteUpdatedAt: Int = 0,
    )

    /**
     * removedAt is a String, while the other removal and deletion calls take an Int
     * remoteUpdatedAt.
     */
    suspend fun markRemovedFromGroup(
        groupId: String,
        removedAt: String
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

    /**
     * groupName defaults to empty, so a group known only by its id can still be persisted.
     */
    suspend fun persistJoinedGroup(
        groupId: String,
        groupName: String = ""
    ): Boolean

    suspend fun purgeLocalGroup(
        groupId: String
    )

    suspend fun refreshMembers(
        groupId: String
    ): bases.ChatResult<List<GroupServiceEntity.Member>>

    suspend fun transferOwnership(
        groupId: String,
        newOwnerId: String
    ): entity.base.ApiResponse<Unit>

    /**
     * announcementOnly is a String here, while updateGroupSettings takes it as a nullable Boolean.
     */
    suspend fun updateGroup(
        groupId: String,
        name: String,
        avatar: String,
        announcementOnly: String
    ): entity.base.ApiResponse<UpdateGroupEntity>

    /**
     * Each setting defaults to null, so a caller can pass only the flags it names.
     */
    suspend fun updateGroupSettings(
        groupId: String,
        settingsAnnouncementOnly: Boolean? = null,
        settingsEditInfoAdminOnly: Boolean? = null,
        settingsAddMembersAdminOnly: Boolean? = null,
        settingsApprovalRequired: Boolean? = null
    ): entity.base.ApiResponse<Unit>

    suspend fun updateSyncCursor(
        groupId: String,
        updatedAt: String
    )
}
