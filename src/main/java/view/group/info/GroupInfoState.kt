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
 * Every field has a default (isGroupAccessExpanded true, permissions GroupMemberPermissions()), so
 * the view model seeds only what the route gives. pendingChatLockAuth is a
 * nullable Boolean and so holds three states: null, true or false. The four pendingLockAuth
 * strings are each nullable on their own, and nothing in this type ties them to one another or to
 * the sheet flags.
 */
data class GroupInfoState(
    val isLoading: Boolean = false,
    val isLeaving: Boolean = false,
    val isUpdatingPermissions: Boolean = false,
    val isSavingField: Boolean = false,
    val isDeleting: Boolean = false,
    val isProfilePictureUpdating: Boolean = false,
    val showLeaveConfirmation: Boolean = false,
    val showDeleteConfirmation: Boolean = false,
    val showPhotoOptionDialog: Boolean = false,
    val pendingShowImagePicker: Boolean = false,
    val showCameraPermissionRequest: Boolean = false,
    val launchCameraAfterPermission: Boolean = false,

    val groupName: String = "",
    val groupDescription: String = "",
    val groupAvatarUrl: String? = null,
    val membersCount: Int = 0,
    val mediaCount: Int = 0,
    val searchText: String = "",
    val secretChatEnabled: Boolean = false,
    val isChatLocked: Boolean = false,
    val showChatLockIntro: Boolean = false,
    val pendingChatLockAuth: Boolean? = null,
    val canManagePermissions: Boolean = false,
    val canEditGroup: Boolean = false,
    val canAddMembers: Boolean = false,
    val canInviteViaLink: Boolean = false,
    val canDeleteGroup: Boolean = false,
    val canLeaveGroup: Boolean = false,
    val isOwner: Boolean = false,
    val createdAt: Long? = null,
    val createdByMe: Boolean = false,
    val createdByDisplayName: String = "",
    val isGroupAccessExpanded: Boolean = true,
    val isRemovedFromGroup: Boolean = false,
    val isGroupDeleted: Boolean = false,
    val fieldEditor: FieldEditor? = null,
    val fieldEditorDraft: String = "",
    val showGroupAccessSheet: Boolean = false,
    val permissions: GroupMemberPermissions = GroupMemberPermissions(),
    val previewMembers: List<GroupMemberItem> = emptyList(),
    val selectedMember: GroupMemberItem? = null,
    val showRemoveConfirmation: Boolean = false,
    val showTransferConfirmation: Boolean = false,
    val showCallConfirmation: Boolean = false,
    val pendingCallType: CallType? = null,
    val isRemoving: Boolean = false,
    val isChangingRole: Boolean = false,
    val canManageRoles: Boolean = false,
    val canTransferOwnership: Boolean = false,
    val canRemoveMembers: Boolean = false,
    val pendingLockAuthChatId: String? = null,
    val pendingLockAuthUserId: String? = null,
    val pendingLockAuthTitle: String? = null,
    val pendingLockAuthPhone: String? = null,
    val showSecretCodeUnlockSheet: Boolean = false,
    val secretCodeUnlockInput: String = "",
    val secretCodeUnlockVisible: Boolean = false,
    val secretCodeUnlockIncorrect: Boolean = false,
    val secretCodeUnlockSubmitting: Boolean = false,
    val showNoDeviceLockDialog: Boolean = false,
    val showMemberDialog: Boolean = false,
    val isMembersLoaded: Boolean = false,
    val isGroupInfoLoaded: Boolean = false,
) : UiState
