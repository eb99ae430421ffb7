/*
 * The group gRPC service as the group repository uses it: executeCall runs any call with token
 * refresh and reporting; the member, exit and settings calls name single RPCs (exitGroup and
 * removeMember raw, to be run inside executeCall; the others already wrapped).
 */
package remote

import entity.ResultState
import entity.response.GroupServiceEntity

interface GroupGrpcDataSource {
    suspend fun <T> executeCall(name: String, block: suspend () -> T): ResultState<T>

    suspend fun listMembers(groupId: String): ResultState<GroupServiceEntity.ListMembersResult>

    suspend fun addMember(conversationId: String, userIds: List<String>): ResultState<GroupServiceEntity.AddMemberResult>

    suspend fun exitGroup(groupId: String)

    suspend fun removeMember(groupId: String, userId: String)

    suspend fun updateGroupSettings(
        groupId: String,
        editGroupSettings: Boolean?,
        sendNewMessages: Boolean?,
        addOtherMembers: Boolean?,
        inviteViaLink: Boolean?,
    ): ResultState<GroupServiceEntity.UpdateSettingsResult>
}
