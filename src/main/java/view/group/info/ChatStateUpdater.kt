/*
 * Recomputes the group-info permission flags. Each capability is kept only while both suppressed
 * and forced are false, and those two values are stored as isGroupFrozen and isGroupDisabled.
 */
package view.group.info

import view.group.GroupMemberPermissions
import view.group.GroupViewerCapabilities

class ChatStateUpdater(val flags: GroupViewerCapabilities, val suppressed: Boolean, val forced: Boolean, val options: GroupMemberPermissions?) : (Any?) -> Any? {

    override fun invoke(args: Any?): Any? {
        val chatState = args as GroupInfoState
        val caps = flags
        val freezeBlock = suppressed
        val disableBlock = forced
        // The access sheet stays shown only if it already was and member permissions can still be
        // managed. Here isOwner is gated by both flags, so a frozen group reports false.
        return chatState.copy(canEditMembershipPermissions = caps.canManageMemberPermissions && !freezeBlock && !disableBlock, canEditGroup = caps.canEditGroup && !freezeBlock && !disableBlock, canAddMembers = caps.canAddMembers && !freezeBlock && !disableBlock, canInviteViaLink = caps.canInviteViaLink && !freezeBlock && !disableBlock, isOwner = caps.isOwner && !freezeBlock && !disableBlock, isGroupFrozen = freezeBlock, isGroupDisabled = disableBlock, showGroupAccessSheet = chatState.showGroupAccessSheet && caps.canManageMemberPermissions && !freezeBlock && !disableBlock, groupMemberPermissions = options, canManageRoles = caps.canManageRoles && !freezeBlock && !disableBlock, canTransferOwnership = caps.canTransferOwnership && !freezeBlock && !disableBlock, canRemoveMembers = caps.canRemoveMembers && !freezeBlock && !disableBlock)
    }
}
