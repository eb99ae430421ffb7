/*
 * Declares the shapes of group-related server replies as serializable subclasses of one sealed
 * class, decoded with kotlinx.serialization. Every field is nullable and defaults to null, so a
 * reply that lacks any key still decodes, and callers must check each value before use.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
sealed class GroupDto {

    @Serializable
    data class CreateGroupResponse(
        val groupId: String? = null,
        val groupName: String? = null,
        val description: String? = null,
        val avatarUrl: String? = null,
        val createdAt: String? = null
    ) : GroupDto()

    /**
     * Serves both as its own reply type and as the element type of GroupMembersResponse's list;
     * role and joinedAt stay raw strings.
     */
    @Serializable
    data class GroupMember(
        val userId: String? = null,
        val displayName: String? = null,
        val username: String? = null,
        val role: String? = null,
        val joinedAt: String? = null
    ) : GroupDto()

    /**
     * A null list means the key was absent or null, which is distinct from an empty member list.
     */
    @Serializable
    data class GroupMembersResponse(
        val members: List<GroupMember>? = null
    ) : GroupDto()

    /**
     * A null success means the reply carried no flag, so callers must choose how to treat it.
     */
    @Serializable
    data class AddMemberResponse(
        val success: Boolean? = null
    ) : GroupDto()

    // The replies of the other group calls carry only the success flag, like AddMemberResponse.
    @Serializable
    data class LeaveGroupResponse(
        val success: Boolean? = null
    ) : GroupDto()

    @Serializable
    data class DeleteGroupResponse(
        val success: Boolean? = null
    ) : GroupDto()

    @Serializable
    data class UpdateGroupResponse(
        val success: Boolean? = null
    ) : GroupDto()

    @Serializable
    data class ChangeRoleResponse(
        val success: Boolean? = null
    ) : GroupDto()

    @Serializable
    data class DeleteMemberResponse(
        val success: Boolean? = null
    ) : GroupDto()

    @Serializable
    data class ClearGroupChatResponse(
        val success: Boolean? = null
    ) : GroupDto()
}
