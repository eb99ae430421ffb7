/*
 * Fetches a group's members through a new stub and maps each wire member to the app's member
 * entity. It then logs the display-name state of each member at Info level and returns the members
 * together with the server's total count.
 */
package app.group

import app.config.LogRegistry
import app.config.LogLevel2
import entity.response.GroupServiceEntity
import group.v1.GroupMemberRole
import group.v1.ListMembersRequest

class ListMembersAction(
    private val groupId: String,
    private val controller: GroupServiceRepository,
) {

    suspend fun execute(): GroupServiceEntity.ListMembersResult {
        val request = ListMembersRequest.newBuilder()
            .setGroupId(groupId)
            .build()
        val response = controller.createStub().listMembers(request)
        val members = response.membersList.map { m ->
            GroupServiceEntity.Member(
                userId = m.userId,
                role = when (m.role) {
                    // Any other wire role, including protobuf's UNRECOGNIZED for values this
                    // client does not know, falls to UNSPECIFIED.
                    GroupMemberRole.OWNER -> GroupServiceEntity.MemberRole.OWNER
                    GroupMemberRole.ADMIN -> GroupServiceEntity.MemberRole.ADMIN
                    GroupMemberRole.MEMBER -> GroupServiceEntity.MemberRole.MEMBER
                    else -> GroupServiceEntity.MemberRole.UNSPECIFIED
                },
                joinedAt = m.joinedAt,
                displayName = m.displayName,
            )
        }
        // Logs every returned member together with the state of its display name.
        val message = "ListMembers.displayName grpc groupId=$groupId total=${response.totalCount} " +
            members.joinToString(prefix = "[", postfix = "]") { m ->
                "${m.userId}=dn(len=${m.displayName.length},empty=${m.displayName.isEmpty()},blank=${m.displayName.isBlank()})"
            }
        // The message is built before the level check, so the join runs even when Info is filtered
        // out. For example, a member u1 whose display name is one space is logged as
        // u1=dn(len=1,empty=false,blank=true).
        val logger = LogRegistry.logger
        if (logger.config.minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
        }
        // totalCount is taken from the response. It is not derived from the size of members.
        return GroupServiceEntity.ListMembersResult(
            members = members,
            totalCount = response.totalCount,
        )
    }
}
