/*
 * Loads a group's details for the info screen from the member count, local group info and the
 * current user's role. When the user is the self member, or the remote fetch fails, it rebuilds
 * state through buildGroupInfoState using the permissions already in the UI state. On success,
 * remote settings replace those permissions and access is resolved from role, user id and creator.
 * A GroupStateBuilder then applies the result through updateState.
 */
package view.group.info

import entity.ResultState
import entity.response.GroupServiceEntity
import view.group.GroupAccessRules

class GroupLoadCoroutine(private val owner: GroupInfoViewModel) {
    suspend fun run() {
        val memberCount = owner.groupRepository.getMemberCount(owner.groupId)
        val groupInfo = owner.groupRepository.getGroupInfo(owner.groupId)
        // A blank user id skips the role lookup. A missing role also becomes an empty string.
        val currentUserId = owner.currentUserId.takeIf { !it.isBlank() }
        val currentUserRole = if (currentUserId != null) {
            owner.groupRepository.getMemberRole(owner.groupId, currentUserId)
        } else {
            null
        } ?: ""
        // The UI state must be a GroupInfoState or this cast throws.
        val permissions = (owner.getUiState() as GroupInfoState).groupPermissions
        // The self-member path never fetches the remote group.
        if (owner.isSelfMember()) {
            owner.buildGroupInfoState(memberCount, groupInfo, currentUserRole, permissions, true)
            return
        }
        when (val remoteState = owner.groupRepository.fetchRemoteGroup(owner.groupId)) {
            is ResultState.Success -> {
                // Null data or settings keep the permissions from the UI state.
                val group = remoteState.data as GroupServiceEntity.Group?
                val effectivePermissions = (group?.groupSettings)?.let { GroupAccessRules.fromSettings(it) } ?: permissions
                // The owner id is only consulted when the remote group carries no data
                val createdBy = groupInfo?.createdBy ?: group?.createdBy ?: group?.ownerId
                // The raw user id is passed here, not the blank-filtered one.
                val settings = GroupAccessRules.resolveAccess(
                    currentUserRole = currentUserRole,
                    currentUserId = owner.currentUserId,
                    createdBy = createdBy,
                    permissions = effectivePermissions
                )
                // isPending is true only when the local info exists and is marked deleted.
                owner.updateState(
                    GroupStateBuilder(
                        state = remoteState,
                        fallbackMemberCount = memberCount,
                        groupInfo = groupInfo,
                        settings = settings,
                        isSelf = owner.isSelfMember(),
                        isPending = groupInfo?.isDeleted == true,
                        roleRef = effectivePermissions,
                        displayInfo = owner.resolveSender(createdBy, groupInfo?.createdAt)
                    )
                )
            }
            is ResultState.Error -> owner.buildGroupInfoState(
                memberCount,
                groupInfo,
                currentUserRole,
                permissions,
                owner.isSelfMember()
            )
        }
    }
}
