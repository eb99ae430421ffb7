/*
 * Computes the next members screen state from a fresh member list, a search query and the viewer's
 * capabilities. It is written as a function from the current state to a new copy. Members are
 * filtered through the view model, each capability is cleared while memberActionTarget is true,
 * and fields not named in the copy keep their current values.
 */
package app.group.members

import view.group.GroupMemberPermissions
import view.group.GroupViewerCapabilities

internal class GroupMembersStateMapper(
    private val viewModel: GroupMembersViewModel,
    private val members: List<GroupMemberItem>,
    private val query: String,
    private val filterOptions: GroupViewerCapabilities,
    private val memberActionTarget: Boolean,
    private val showRemoveConfirmation: GroupMemberItem?,
    private val transferSelectedUserId: GroupMemberPermissions?,
    private val title: String,
) : (ListMembersGroupState) -> ListMembersGroupState {
    override fun invoke(current: ListMembersGroupState): ListMembersGroupState {
        // Filtering is left to the view model, but the total counts every member. For example, 10
        // members with a query matching 3 gives 3 filtered members and a totalMembersCount of 10.
        val filtered = viewModel.filterMembers(query, members)
        val totalCount = members.size
        // Setting memberActionTarget suppresses every capability below, whatever filterOptions
        // allows.
        val canDeleteGroup = filterOptions.canDeleteGroup && !memberActionTarget
        val canEditGroupInfo = filterOptions.canEditGroupInfo && !memberActionTarget
        val canManageMemberActions = filterOptions.canManageMembers && !memberActionTarget
        // Also reads the removed and deleted flags from current, so those flags must already be
        // set before this mapper runs.
        val canAddMembers =
            filterOptions.canAddMembers && !memberActionTarget && !current.isRemovedFromGroup && !current.isGroupDeleted
        val canInviteViaLink = filterOptions.canInviteViaLink && !memberActionTarget
        return current.copy(
            members = members,
            filteredMembers = filtered,
            totalMembersCount = totalCount,
            showRemoveConfirmation = if (showRemoveConfirmation != null) current.showRemoveConfirmation else false,
            selectedMember = showRemoveConfirmation,
            showTransferConfirmation = if (showRemoveConfirmation != null) current.showTransferConfirmation else false,
            memberPermissions = transferSelectedUserId,
            canDeleteGroup = canDeleteGroup,
            canEditGroupInfo = canEditGroupInfo,
            canManageMemberActions = canManageMemberActions,
            canAddMembers = canAddMembers,
            canInviteViaLink = canInviteViaLink,
            selectedSuccessorUserId = title,
            isLoading = false,
        )
    }
}
