/*
 * Builds a change-role request for one user in a group, translates the app's role into the wire
 * enum, and sends the request through a new stub. The reply is not read.
 */
package app.group

import entity.response.GroupServiceEntity
import group.v1.ChangeMemberRoleRequest
import group.v1.GroupMemberRole

class ChangeMemberRoleAction(
    private val groupId: String,
    private val userId: String,
    private val role: GroupServiceEntity.MemberRole,
    private val controller: GroupServiceRepository,
) {

    suspend fun execute() {
        val request = ChangeMemberRoleRequest.newBuilder()
            .setGroupId(groupId)
            .setUserId(userId)
            .setNewRole(
                when (role) {
                    // The when is used as an argument, so it must cover every entry of the app's
                    // role enum. A new role therefore fails to compile here until it is mapped.
                    // UNSPECIFIED goes to the wire's unspecified value.
                    GroupServiceEntity.MemberRole.OWNER -> GroupMemberRole.OWNER
                    GroupServiceEntity.MemberRole.ADMIN -> GroupMemberRole.ADMIN
                    GroupServiceEntity.MemberRole.MEMBER -> GroupMemberRole.MEMBER
                    GroupServiceEntity.MemberRole.UNSPECIFIED -> GroupMemberRole.GROUP_MEMBER_ROLE_UNSPECIFIED
                }
            )
            .build()
        controller.createStub().changeMemberRole(request)
    }
}
