/*
 * Builds a state-transform function that merges a remote group result, local group info and
 * resolved access rights into an existing GroupInfoState. GroupLoadCoroutine hands an instance to
 * the owner's updateState. Each content field prefers remote data, then local info, then keeps the
 * value the state already holds.
 */
package view.group.info

import dataModel.GroupInfo
import entity.ResultState
import entity.response.GroupServiceEntity
import view.group.GroupMemberPermissions
import view.group.GroupViewerCapabilities

/**
 * Most capability flags are forced off when isSelf or isPending is true.
 * canChangeMembersPermissions is instead forced on in those cases, and canDeleteGroup depends only
 * on isSelf.
 */
class GroupStateBuilder(
    private val state: ResultState,
    private val fallbackMemberCount: Int,
    private val groupInfo: GroupInfo?,
    private val settings: GroupViewerCapabilities,
    private val isSelf: Boolean,
    private val isPending: Boolean,
    private val roleRef: GroupMemberPermissions,
    private val displayInfo: CreationAttribution
) : (GroupInfoState) -> GroupInfoState {
    /**
     * The parameter shadows the constructor's state, so the ResultState is reached through
     * this.state. For example, a remote membersCount of 0 with a fallback of 5 yields 5; with both
     * at 0 the existing count is kept. A non-null groupInfo always sets the avatar, even to null.
     */
    public override fun invoke(state: GroupInfoState): GroupInfoState {
        // The stored ResultState must be a Success or the cast throws. Null data makes every
        // remote-derived field fall back.
        val data = (this.state as ResultState.Success).data as GroupServiceEntity.Group?
        return state.copy(
            membersCount = data?.membersCount?.let { if (it > 0) it else null } ?: fallbackMemberCount.takeIf { it > 0 } ?: state.membersCount,
            groupName = data?.name?.takeIf { !it.isBlank() } ?: state.groupName,
            groupDescription = data?.description?.takeIf { !it.isBlank() } ?: groupInfo?.description?.takeIf { !it.isBlank() } ?: state.groupDescription,
            groupAvatarUrl = if (groupInfo != null) groupInfo.avatarUrl else state.groupAvatarUrl,
            canForward = settings.canManageMemberPermissions && !isSelf && !isPending,
            canEditGroup = settings.canEditGroup && !isSelf && !isPending,
            canAddMembers = settings.canAddMembers && !isSelf && !isPending,
            canCopyLink = settings.canInviteViaLink && !isSelf && !isPending,
            canChangeMembersPermissions = settings.canDeleteGroup || isSelf || isPending,
            canDeleteGroup = !isSelf,
            isUserOwner = settings.isOwner && !isSelf,
            showCreationInformation = displayInfo.createdAt,
            isCreatedByUser = displayInfo.createdByMe,
            createdBy = displayInfo.createdByDisplayName,
            isSelf = isSelf,
            isGroupDeleted = isPending,
            canManageRolesPermissions = settings.canManageRoles && !isSelf && !isPending,
            canTransferOwnership = settings.canTransferOwnership && !isSelf && !isPending,
            canRemoveMembers = settings.canRemoveMembers && !isSelf && !isPending,
            groupPermissions = roleRef
        )
    }
}
