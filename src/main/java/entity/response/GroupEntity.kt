/*
 * Models group responses as one sealed hierarchy covering group creation, member addition and
 * member listing, with every field nullable.
 */
package entity.response

sealed class GroupEntity {
    data class CreateGroupResponse(
        val groupId: String?,
        val groupName: String?,
        val description: String?,
        val avatarUrl: String?,
        val createdAt: String?
    ) : GroupEntity()
    data class AddMemberResponse(
        val success: Boolean?,
    ) : GroupEntity()
    data class GroupMembersResponse(
        val members: List<GroupMember>?
    ) : GroupEntity()
    /**
     * GroupMember is itself a GroupEntity subtype, so one type serves both as a standalone value
     * and as an element of GroupMembersResponse's list.
     */
    data class GroupMember(
        val userId: String?,
        val displayName: String?,
        val username: String?,
        val role: String?,
        val joinedAt: String?
    ) : GroupEntity()
}
