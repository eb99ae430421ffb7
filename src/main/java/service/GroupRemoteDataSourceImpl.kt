/*
 * Wraps the group-chat HTTP endpoints on top of the injected BaseRemoteImpl, which is the only
 * state the class holds. Each method builds a path under groups-chat/v1/groups and, where needed,
 * a GroupRequest or DeleteMessagesRequest body, then delegates to the matching verb call.
 * createGroup and getGroupMembers unwrap the BaseDto envelope and map the DTO into GroupEntity
 * types, keeping response code and headers; the other methods hand the raw ResultState envelope
 * back to the caller. Calls share nothing, so they can be made in any order.
 */
package service

import dataModel.Message
import dto.request.DeleteMessagesRequest
import dto.request.GroupRequest
import dto.response.BaseDto
import dto.response.GroupDto
import entity.ResultState
import entity.response.GroupEntity
import remote.GroupRemoteDataSource

// ============================================
// Group Remote Data Source Implementation
// ============================================
class GroupRemoteDataSourceImpl(private val baseRemoteImpl: BaseRemoteImpl) : GroupRemoteDataSource {

    /**
     * description and avatarUrl may be null and are copied into the body unchanged; memberIds is
     * sent as given, so an empty list is sent as an empty list.
     */
    override suspend fun createGroup(
        name: String,
        description: String?,
        avatarUrl: String?,
        memberIds: List<String>
    ): ResultState<GroupEntity.CreateGroupResponse?>{
        val requestBody = GroupRequest.CreateGroupBody(
            groupName = name,
            description = description,
            avatarUrl = avatarUrl,
            members = memberIds
        )
        // The declared type of result states which envelope is expected back from post, and the
        // when branches on whether that call succeeded.
        return when (val result: ResultState<BaseDto<GroupDto.CreateGroupResponse>?> = baseRemoteImpl.post(
            route = "groups-chat/v1/groups",
            body = requestBody
        )) {
            is ResultState.Success -> {
                // Success may carry null data when either the outer result data or the envelope's
                // inner data is null, so callers must check data even on success; responseCode and
                // header pass through untouched.
                ResultState.Success(
                    data = result.data?.data?.let { response ->
                        GroupEntity.CreateGroupResponse(
                            groupId = response.groupId,
                            groupName = response.groupName,
                            description = response.description,
                            avatarUrl = response.avatarUrl,
                            createdAt = response.createdAt
                        )
                    },
                    responseCode = result.responseCode,
                    header = result.header
                )
            }

            is ResultState.Error -> {
                // Only the error is carried across, so any response code or header on a failed
                // call is not exposed to the caller.
                ResultState.Error(error = result.error)
            }
        }
    }

    /**
     * Unlike createGroup, the BaseDto envelope is returned unmapped, so callers read GroupDto
     * types directly.
     */
    override suspend fun addMembers(groupId: String, userIds: List<String>): ResultState<BaseDto<GroupDto.AddMemberResponse>?> {
        // The path template and the groupId pair go to urlBuilder, the same pattern every endpoint
        // below uses.
        return baseRemoteImpl.post(
            route = urlBuilder(
                "groups-chat/v1/groups/{groupId}/members",
                "groupId" to groupId
            ),
            body = GroupRequest.AddMembersBody(userIds)
        )
    }

    // ============================================
    // Leave Group API
    // ============================================
    suspend fun leaveGroup(groupId: String,): ResultState<BaseDto<GroupDto.LeaveGroupResponse?>?> {
        // DELETE with no body; the group id travels only in the path.
        return baseRemoteImpl.delete(
            route = urlBuilder(
                "groups-chat/v1/groups/{groupId}/leave",
                "groupId" to groupId
            ),
        )
    }

    // ============================================
    // Delete Group API
    // ============================================
    suspend fun deleteGroup(groupId: String): ResultState<BaseDto<GroupDto.DeleteGroupResponse?>?> {
        return baseRemoteImpl.delete(
            route = urlBuilder(
                "groups-chat/v1/groups/{groupId}/deleted",
                "groupId" to groupId
            )
        )
    }

    // ============================================
    // Update Group API
    // ============================================
    suspend fun updateGroup(groupId: String, name: String?, description: String?): ResultState<BaseDto<GroupDto.UpdateGroupResponse?>?> {
        // name and description are nullable and go into the body as null when absent.
        return baseRemoteImpl.put(
            route = urlBuilder(
                "groups-chat/v1/groups/{groupId}",
                "groupId" to groupId
            ),
            body = GroupRequest.UpdateGroupBody(
                groupName = name,
                description = description
            )
        )
    }

    // ============================================
    // Change Role API
    // ============================================
    suspend fun changeRole(groupId: String, userId: String): ResultState<BaseDto<GroupDto.ChangeRoleResponse?>?> {
        // The value is sent as given as the body's targetUserId, the member whose role changes.
        return baseRemoteImpl.put(
            route = urlBuilder(
                "groups-chat/v1/groups/{groupId}/role",
                "groupId" to groupId
            ),
            body = GroupRequest.ChangeRoleBody(
                targetUserId = userId
            )
        )
    }

    // ============================================
    // Delete Member API
    // ============================================
    suspend fun deleteMember(groupId: String, userId: String): ResultState<BaseDto<GroupDto.DeleteMemberResponse?>?> {
        // The target user id travels in the DELETE body, while the group id is in the path.
        return baseRemoteImpl.delete(
            route = urlBuilder(
                "groups-chat/v1/groups/{groupId}/member",
                "groupId" to groupId
            ),
            body = GroupRequest.DeleteMemberBody(targetUserId = userId)
        )
    }

    // ============================================
    // Get Group Members API
    // ============================================
    override suspend fun getGroupMembers(groupId: String): ResultState<GroupEntity.GroupMembersResponse?> {
        // Same unwrap-and-map shape as createGroup, but over a GET of the member list.
        return when (val result: ResultState<BaseDto<GroupDto.GroupMembersResponse?>?> = baseRemoteImpl.get(
            route = urlBuilder(
                "groups-chat/v1/groups/{groupId}/members",
                "groupId" to groupId
            )
        )) {
            is ResultState.Success -> {
                // A null members list stays null rather than becoming empty; otherwise each member
                // maps one-to-one in order, so a response with two members yields two GroupMember
                // entries.
                ResultState.Success(
                    data = result.data?.data?.let { response ->
                        GroupEntity.GroupMembersResponse(
                            members = response.members?.map { member ->
                                GroupEntity.GroupMember(
                                    userId = member.userId,
                                    displayName = member.displayName,
                                    username = member.username,
                                    role = member.role,
                                    joinedAt = member.joinedAt
                                )
                            },
                        )
                    },
                    responseCode = result.responseCode,
                    header = result.header
                )
            }

            is ResultState.Error -> {
                ResultState.Error(error = result.error)
            }
        }
    }

    /**
     * Returns the envelope unmapped; the group id is the only input and goes in the path.
     */
    override suspend fun clearGroupChat(
        groupId: String
    ): ResultState<BaseDto<GroupDto.ClearGroupChatResponse?>?> {
        return baseRemoteImpl.delete(
            route = urlBuilder(
                "groups-chat/v1/groups/{groupId}/clear",
                "groupId" to groupId
            )
        )
    }

    override suspend fun deleteGroupMessages(
        groupId: String,
        messagesToDelete: List<Message>,
        userId: String?
    ): ResultState<BaseDto<Nothing?>?> {
        // Each Message is reduced to its id alone; an empty input gives an empty messages list
        // that is still sent.
        val messages = messagesToDelete.map {
            DeleteMessagesRequest.MessageToDelete(
                messageId = it.id
            )
        }
        // The request body has no user field (the server takes the caller from the token), so userId
        // is not sent; the Nothing? payload type means only a null data value can come back inside
        // the envelope.
        return baseRemoteImpl.delete(
            route = urlBuilder(
                "groups-chat/v1/groups/{groupId}/messages",
                "groupId" to groupId
            ),
            body = DeleteMessagesRequest(
                messages = messages
            )
        )
    }
}
