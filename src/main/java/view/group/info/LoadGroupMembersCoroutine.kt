/*
 * Gathers what GroupInfoViewModel needs to show group members and passes it all to loadMembers in
 * one call: the profile name, a non-blank mobile number, optional permissions and a member list.
 * Members are read from local storage first, and they are fetched remotely only when the local
 * list is empty.
 */
package view.group.info

import entity.ResultState
import entity.response.GroupServiceEntity
import kotlinx.coroutines.flow.first
import view.group.GroupAccessRules
import view.group.GroupMemberPermissions

/**
 * Loads the group's members (local ones, or remote ones when none are stored) and hands them to [owner].
 * When [useLocalFallback] is set and the current user is a member, the group's permissions are fetched too.
 */
suspend fun loadGroupMembersCoroutine(owner: GroupInfoViewModel, useLocalFallback: Boolean) {
    val currentUserId = owner.getProfileName()
    // A blank or missing mobile number becomes null.
    val currentUserMobile = owner.userRepository.getMobileNumber().first()?.takeIf { it.isNotBlank() }

    var permissions: GroupMemberPermissions? = null

    // Permissions stay null unless the flag is set, the user is a member, and the remote fetch
    // succeeds with both a group and its settings.
    if (useLocalFallback) {
        if (owner.groupRepository.isCurrentUserMember(owner.groupId)) {
            val remoteGroup = owner.groupRepository.fetchRemoteGroup(owner.groupId)
            when (remoteGroup) {
                is ResultState.Success -> {
                    val group = remoteGroup.data as GroupServiceEntity.Group?
                    val settings = group?.let { it.groupSettings }
                    if (group == null || settings == null) {
                        permissions = null
                    } else {
                        permissions = GroupAccessRules.fromSettings(settings)
                    }
                }
                is ResultState.Error -> {
                    permissions = null
                }
            }
        }
    }

    val localMembers = owner.groupRepository.getLocalMembers(owner.groupId)
    var members: List<*> = localMembers
    if (localMembers.isEmpty()) {
        val remoteMembers = owner.groupRepository.getMembers(owner.groupId)
        when (remoteMembers) {
            is ResultState.Success -> {
                // A successful fetch with null data gives an empty member list.
                members = remoteMembers.data as List<*>? ?: emptyList<Any?>()
            }
            is ResultState.Error -> {
                // A failed remote member fetch ends here, so loadMembers is not called at all.
                return
            }
        }
    }
    owner.loadMembers(members, currentUserId, currentUserMobile, permissions)
}
