/*
 * More group info screen events: field editor, photo, member
 * role/removal/call confirmations, leave (asked, dismissed, confirmed)/delete, member profile and chat, secret-code unlock.
 */
package view.group.info

import dataModel.CallType
import view.group.FieldEditor

/**
 * The editor is a FieldEditor, GroupName or GroupDescription; the Dismissed and Saved events carry
 * none, so they apply to whichever editor this event opened.
 */
data class FieldEditorOpened(val editor: FieldEditor) : GroupInfoEvent
data object FieldEditorDismissed : GroupInfoEvent
data object FieldEditorSaved : GroupInfoEvent
data object PhotoOptionDeletePhotoClicked : GroupInfoEvent
/**
 * The upload's only result carried here is the avatar URL, which may be null.
 */
data class ProfilePictureUploadComplete(val avatarUrl: String?) : GroupInfoEvent
data object ChangeOwnRole : GroupInfoEvent
data object TransferConfirmationConfirmed : GroupInfoEvent
data object RemoveConfirmationConfirmed : GroupInfoEvent
/**
 * The confirming and dismissing events hold no type of their own, so the CallType is carried only
 * by this click.
 */
data class MemberCallClicked(val callType: CallType) : GroupInfoEvent
data object CallConfirmationDismissed : GroupInfoEvent
data object CallConfirmationConfirmed : GroupInfoEvent
data object DeleteConfirmationConfirmed : GroupInfoEvent
data object LeaveGroupClicked : GroupInfoEvent
data object LeaveConfirmationDismissed : GroupInfoEvent
/**
 * LeaveGroupClicked asks first; deleteChat says whether leaving also deletes the chat.
 */
data class LeaveConfirmationConfirmed(val deleteChat: Boolean) : GroupInfoEvent
data object UserProfileClicked : GroupInfoEvent
data object MemberProfileOpenChat : GroupInfoEvent
data object ChatLockSecretCodeUnlock : GroupInfoEvent
data object GroupDeletedNavigationConsumed : GroupInfoEvent
