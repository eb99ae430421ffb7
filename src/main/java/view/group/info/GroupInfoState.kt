/*
 * Holds one immutable snapshot of the group info screen as a UiState. It covers progress flags for
 * running operations, visibility flags for dialogs and sheets, and the group's details and counts.
 * It also holds per-action capability flags, the selected member with its pending remove, transfer
 * or call, and input for pending lock authentication and the secret-code unlock sheet. Because it
 * is a data class, a new state is made with copy and states are compared field by field.
 */
package view.group.info

import app.base.UiState
import app.group.members.GroupMemberItem
import dataModel.CallType
import view.group.FieldEditor
import view.group.GroupMemberPermissions

/**
 * Only isLoading, mediaCount, secretChatEnabled and isGroupAccessExpanded have defaults (false, 0,
 * false, true), so every other field must be passed when constructing. pendingChatLockAuth is a
 * nullable Boolean and so holds three states: null, true or false. The four pendingLockAuth
 * strings are each nullable on their own, and nothing in this type ties them to one another or to
 * the sheet flags.
 */
data class GroupInfoState(
    val isLoading: Boolean = false,
    val isLeaving: Boolean,
    val isUpdatingPermissions: Boolean,
    val isSavingField: Boolean,
    val isDeleting: Boolean,
    val isProfilePictureUpdating: Boolean,
    val showLeaveConfirmation: Boolean,
    val showDeleteConfirmation: Boolean,
    val showPhotoOptionDialog: Boolean,
    val pendingShowImagePicker: Boolean,
    val showCameraPermissionRequest: Boolean,
    val launchCameraAfterPermission: Boolean,

    val groupName: String,
    val groupDescription: String,
    val groupAvatarUrl: String?,
    val membersCount: Int,
    val mediaCount: Int = 0,
    val searchText: String,
    val secretChatEnabled: Boolean = false,
    val isChatLocked: Boolean,
    val showChatLockIntro: Boolean,
    val pendingChatLockAuth: Boolean?,
    val canManagePermissions: Boolean,
    val canEditGroup: Boolean,
    val canAddMembers: Boolean,
    val canInviteViaLink: Boolean,
    val canDeleteGroup: Boolean,
    val canLeaveGroup: Boolean,
    val isOwner: Boolean,
    val createdAt: Long?,
    val createdByMe: Boolean,
    val createdByDisplayName: String,
    val isGroupAccessExpanded: Boolean = true,
    val isRemovedFromGroup: Boolean,
    val isGroupDeleted: Boolean,
    val fieldEditor: FieldEditor?,
    val fieldEditorDraft: String,
    val showGroupAccessSheet: Boolean,
    val permissions: GroupMemberPermissions,
    val previewMembers: List<GroupMemberItem>,
    val selectedMember: GroupMemberItem?,
    val showRemoveConfirmation: Boolean,
    val showTransferConfirmation: Boolean,
    val showCallConfirmation: Boolean,
    val pendingCallType: CallType?,
    val isRemoving: Boolean,
    val isChangingRole: Boolean,
    val canManageRoles: Boolean,
    val canTransferOwnership: Boolean,
    val canRemoveMembers: Boolean,
    val pendingLockAuthChatId: String?,
    val pendingLockAuthUserId: String?,
    val pendingLockAuthTitle: String?,
    val pendingLockAuthPhone: String?,
    val showSecretCodeUnlockSheet: Boolean,
    val secretCodeUnlockInput: String,
    val secretCodeUnlockVisible: Boolean,
    val secretCodeUnlockIncorrect: Boolean,
    val secretCodeUnlockSubmitting: Boolean,
    val showNoDeviceLockDialog: Boolean,
) : UiState
