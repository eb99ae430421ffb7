/*
 * Merges freshly loaded group data and viewer capabilities into a GroupInfoState, keeping the
 * previous values wherever the new data is absent or empty.
 */
package view.group.info

import view.group.GroupMemberPermissions
import view.group.GroupViewerCapabilities
import dataModel.GroupInfo

class GroupStateMapper(val count: Int, val group: GroupInfo?, val flags: GroupViewerCapabilities, val hidden: Boolean, val pending: Boolean, val extras: CreationAttribution, val options: GroupMemberPermissions?) : (Any?) -> Any? {

    override fun invoke(args: Any?): Any? {
        val current = args as GroupInfoState
        // A count of zero or less keeps the previous membersCount.
        val m = if (count > 0) count else current.membersCount
        val info = group?.description
        // A null or blank description keeps the current one, so text made only of whitespace never
        // replaces a stored description.
        val desc = if (info != null) (if (info.isBlank()) null else info) ?: current.groupDescription else current.groupDescription
        // When group is present its avatar URL is used even if that URL is null.
        val avatar = if (group != null) group.avatarUrl else current.groupAvatarUrl
        val perms = flags
        val f1 = perms.canManageMemberPermissions && !hidden && !pending
        val f2 = perms.canEditGroup && !hidden && !pending
        val f3 = perms.canAddMembers && !hidden && !pending
        val f4 = perms.canInviteViaLink && !hidden && !pending
        // Unlike the other flags this is an OR: a frozen or disabled group reports canSendMessages
        // as true whatever the capability says.
        val f5 = perms.canSendMessages || hidden || pending
        val f6 = !hidden && !pending
        // isOwner is gated only by hidden, so a group that is only pending still reports
        // ownership.
        val f7 = perms.isOwner && !hidden
        val f8 = perms.canManageRoles && !hidden && !pending
        val f9 = perms.canTransferOwnership && !hidden && !pending
        val f10 = perms.canRemoveMembers && !hidden && !pending

        // Creation details are copied straight from extras, and hidden and pending are stored as
        // isGroupFrozen and isGroupDisabled.
        return current.copy(
            groupDescription = desc,
            groupAvatarUrl = avatar,
            membersCount = m,
            canEditMembershipPermissions = f1,
            canEditGroup = f2,
            canAddMembers = f3,
            canInviteViaLink = f4,
            canSendMessages = f5,
            canReceiveNotifications = f6,
            isOwner = f7,
            canManageRoles = f8,
            canTransferOwnership = f9,
            canRemoveMembers = f10,
            createdAtEpochMillis = extras.createdAt,
            createdByMe = extras.createdByMe,
            createdByDisplayName = extras.createdByName,
            groupMemberPermissions = options,
            isGroupFrozen = hidden,
            isGroupDisabled = pending
        )
    }
}
