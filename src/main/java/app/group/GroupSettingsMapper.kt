/*
 * Holds the retry waits used by GroupServiceRepository.callWithRetry. It also converts the wire
 * GroupSettings message into the app's GroupServiceEntity.Settings, copying each flag, the group
 * id and the update time unchanged.
 */
package app.group

import entity.response.GroupServiceEntity

import group.v1.GroupJoinPolicy
import group.v1.GroupSettings

object GroupSettingsMapper {
    /**
     * Milliseconds to wait before each retry; the array's length sets how many retries follow the
     * first attempt.
     */
    internal val retryDelays = longArrayOf(500, 1500)

    fun GroupSettings.toSettings(): GroupServiceEntity.Settings {
        val joinPolicy = when (this.joinPolicy) {
            GroupJoinPolicy.GROUP_JOIN_POLICY_LINK -> GroupServiceEntity.JoinPolicy.LINK
            GroupJoinPolicy.GROUP_JOIN_POLICY_REQUEST -> GroupServiceEntity.JoinPolicy.REQUEST
            GroupJoinPolicy.GROUP_JOIN_POLICY_INVITE_ONLY -> GroupServiceEntity.JoinPolicy.INVITE_ONLY
            // UNRECOGNIZED, which protobuf uses for numeric values not in the enum, is mapped to
            // UNSPECIFIED along with the explicit unspecified value.
            GroupJoinPolicy.GROUP_JOIN_POLICY_UNSPECIFIED,
            GroupJoinPolicy.UNRECOGNIZED -> GroupServiceEntity.JoinPolicy.UNSPECIFIED
        }
        return GroupServiceEntity.Settings(
            editGroupSettings = this.editGroupSettings,
            sendNewMessages = this.sendNewMessages,
            addOtherMembers = this.addOtherMembers,
            inviteViaLink = this.inviteViaLink,
            groupId = this.groupId,
            joinPolicy = joinPolicy,
            updatedAt = this.updatedAt
        )
    }

}
