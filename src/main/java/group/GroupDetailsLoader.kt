/*
 * Collects what the permission check needs, namely local group info, the current user's role and
 * the group's access settings, and hands all three to checkGroupPermission.
 */
package group

import dataModel.GroupInfo
import entity.ResultState
import entity.response.GroupServiceEntity
import view.group.GroupAccessRules
import view.group.GroupMemberPermissions

internal suspend fun GroupSettingsViewModel.loadGroupDetails() {
    val groupInfo: GroupInfo? = groupRepository.getGroupInfo(chatId)
    // A blank user id becomes null, which skips the role lookup and leaves memberRole null.
    val userId = currentUserId.ifBlank { null }
    val memberRole: String? = if (userId == null) {
        null
    } else {
        groupRepository.getMemberRole(chatId, userId)
    }

    // Remote settings are only fetched when the current user is still a member.
    val permissions = if (!groupRepository.isCurrentUserMember(chatId)) {
        GroupMemberPermissions()
    } else {
        // A failed fetch or a group without settings falls back to default GroupMemberPermissions,
        // so the permission check still runs.
        when (val result = groupRepository.fetchRemoteGroup(chatId)) {
            is ResultState.Success -> {
                val groupSettings = (result.data as GroupServiceEntity.Group?)?.groupSettings
                if (groupSettings != null) {
                    GroupAccessRules.fromSettings(groupSettings)
                } else {
                    GroupMemberPermissions()
                }
            }
            is ResultState.Error -> GroupMemberPermissions()
        }
    }

    // The creator argument is null when no local group info exists.
    checkGroupPermission(permissions, memberRole, groupInfo?.createdBy)
}
