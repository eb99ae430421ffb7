/*
 * All calls suspend and return a ResultState. createGroup and getGroupMembers carry GroupEntity
 * responses, while the rest carry BaseDto envelopes that callers must unwrap one more level.
 */
package remote

import dataModel.Message
import dto.response.BaseDto
import dto.response.GroupDto
import entity.ResultState
import entity.response.GroupEntity

/** The group-chat REST calls the group repository makes (service.GroupRemoteDataSourceImpl). */
interface GroupRemoteDataSource {
    suspend fun createGroup(
        name: String,
        description: String?,
        avatarUrl: String?,
        memberIds: List<String>
    ): ResultState<GroupEntity.CreateGroupResponse?>

    suspend fun addMembers(groupId: String, userIds: List<String>): ResultState<BaseDto<GroupDto.AddMemberResponse>?>

    suspend fun getGroupMembers(groupId: String): ResultState<GroupEntity.GroupMembersResponse?>

    suspend fun clearGroupChat(groupId: String): ResultState<BaseDto<GroupDto.ClearGroupChatResponse?>?>

    /**
     * Takes whole Message objects and a nullable userId; a success carries no payload, since the
     * envelope's data is typed Nothing?.
     */
    suspend fun deleteGroupMessages(
        groupId: String,
        messagesToDelete: List<Message>,
        userId: String?
    ): ResultState<BaseDto<Nothing?>?>
}
