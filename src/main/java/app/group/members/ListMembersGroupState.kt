package app.group.members

import app.base.UiState
import dataModel.CallType
import view.group.GroupMemberPermissions

/**
 * State for managing group members.
 * Contains the list of members, permissions, and selection state.
 */
data class ListMembersGroupState(
    val isLoading: Boolean,
    val searchText: String,
    val members: List<GroupMemberItem>,
    val filteredMembers: List<GroupMemberItem>,
    val totalCount: Int,
    val errorMessage: String?,
    val groupId: String,
    // Selected member for removal/role change
    val selectedMember: GroupMemberItem?,
    val showRemoveConfirmation: Boolean,
    // Transfer ownership
    val showTransferConfirmation: Boolean,
    // Call confirmation
    val showCallConfirmation: Boolean,
    val pendingCallType: CallType?,
    val isRemoving: Boolean,
    // Role change
    val isChangingRole: Boolean,
    // Permissions
    val canManageRoles: Boolean,
    val canTransferOwnership: Boolean,
    val canRemoveMembers: Boolean,
    val canAddMembers: Boolean,
    val canInviteViaLink: Boolean,

    val permissions: GroupMemberPermissions,

    // Leave-group flow
    val pickSuccessor: Boolean,
    val deleteLocallyAfterLeave: Boolean,
    val selectedSuccessorUserId: String?,

    // Leave-group action state
    val isConfirming: Boolean,

    // Set when the current user is no longer a member of the group
    val isRemovedFromGroup: Boolean,

    // Set when the group no longer exists
    val isGroupDeleted: Boolean,

    // Pending locked-chat unlock and the inline secret code unlock sheet
    val pendingLockAuthChatId: String?,
    val pendingLockAuthUserId: String?,
    val pendingLockAuthTitle: String?,
    val pendingLockAuthPhone: String?,
    val showSecretCodeUnlockSheet: Boolean,
    val secretCodeUnlockInput: String,
    val secretCodeUnlockVisible: Boolean,
    val secretCodeUnlockIncorrect: Boolean,
    val secretCodeUnlockSubmitting: Boolean,

    // Shown when the device has no lock set up for unlocking
    val showNoDeviceLockDialog: Boolean,
) : UiState
