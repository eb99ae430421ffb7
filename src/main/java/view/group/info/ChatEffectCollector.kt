package view.group.info

import dataModel.CallType
import navigation.destinations.ChatGraphDestinations
import view.chatlock.hasChatLockSecret
import view.group.FieldEditor

/**
 * Handles a single group info event against the view model.
 */
class ChatEffectCollector(
    private val action: GroupInfoEvent,
    private val viewModel: GroupInfoViewModel
) {
    /**
     * Dispatches the single event given to the constructor: branches are tried top to bottom, the
     * first match acts on the view model and returns at once, and an event that no branch matches
     * reaches the exception at the end. Branches that read uiState cast it to GroupInfoState, so a
     * state of any other type fails there with a ClassCastException.
     */
    suspend fun collect() {
        // Type checks go through this local so a matched subtype's properties (query, isLocked,
        // name and so on) can be read without casting again; singleton events are matched with
        // equality on action instead.
        val intent = action
        if (intent is OnSearchTextChanged) {
            // The search text is stored exactly as received, blank or empty included.
            viewModel.updateState { copy(searchQuery = intent.query) }; return
        }

        // This event and ActionKind further down both only raise the delete confirmation dialog.
        if (action == ChatActionDeleted) {
            viewModel.updateState { copy(showDeleteConfirmDialog = true) }
            return
        }

        if (intent is ChatLockChanged) {
            viewModel.setChatLocked(intent.isLocked)
            return
        }

        if (action == ShowOptionsMenuEvent) {
            viewModel.updateState { copy(showOptionsMenu = true) }
            return
        }

        if (action == DismissOptionsMenuEvent) {
            viewModel.updateState { copy(showOptionsMenu = false) }
            return
        }

        if (action == ShowInviteLinkEvent) {
            viewModel.updateState { copy(showCreateInviteLinkDialog = true) }
            return
        }

        if (action == ChatActionSelected) {
            // These message branches only emit a ShowMessage event with a fixed string and leave
            // the state unchanged.
            viewModel.emitMessageEvent(ShowMessage("\u06af\u0641\u062a\u200c\u0648\u06af\u0648"))
            return
        }

        if (action == GroupFenceService) {
            viewModel.emitMessageEvent(ShowMessage("\u062a\u0645\u0627\u0633 \u0635\u0648\u062a\u06cc"))
            return
        }

        if (action == VideoCallAction) {
            viewModel.emitMessageEvent(ShowMessage("\u062a\u0645\u0627\u0633 \u0648\u06cc\u062f\u06cc\u0648\u06cc\u06cc"))
            return
        }

        // The destination gets an empty userId and the group id as chatId. A group name of only
        // spaces, such as "  ", is sent as a null chatName.
        if (action == ListItems) {
            viewModel.showInfo(
                ChatGraphDestinations.SharedMediaDestination(
                    userId = "",
                    chatId = viewModel.groupId,
                    chatName = (viewModel.uiState as GroupInfoState).groupName.takeIf { it.isNotBlank() }
                )
            )
            return
        }

        // Both events lead to the same members destination for the current group.
        if (action == BackClicked || action == CloseClicked) {
            viewModel.showInfo(ChatGraphDestinations.GroupMembersDestination(viewModel.groupId))
            return
        }

        if (action == LockToggleEvent) {
            val editState = viewModel.uiState as GroupInfoState
            // Users who cannot edit the group get no navigation and no feedback.
            if (!editState.canEditGroup) return

            // A blank description goes out as null. Name, member count and avatar URL are copied
            // from the state unchanged.
            viewModel.showInfo(
                ChatGraphDestinations.EditGroupDestination(
                    groupId = viewModel.groupId,
                    currentName = editState.groupName,
                    currentDescription = editState.groupDescription.takeIf { it.isNotBlank() },
                    memberCount = editState.membersCount,
                    currentPhotoUri = editState.groupAvatarUrl
                )
            )
            return
        }

        if (action == MessageCallHandler) {
            if (!(viewModel.uiState as GroupInfoState).canEditGroup) {
                return
            }
            // The name field opens pre-filled with the current group name, because groupName here
            // is read from the state passed to copy.
            viewModel.updateState {
                copy(showEditNameDialog = true, editedGroupName = groupName)
            }
            return
        }

        if (action == AttachmentWriteAction) {
            // The description field is pre-filled the same way as the name field, with no
            // edit-permission check, and ChatLockEvent is emitted right after the state update.
            viewModel.updateState { copy(showEditDescriptionDialog = true, editedDescription = groupDescription) }
            viewModel.emitMessageEvent(ChatLockEvent)
            return
        }

        if (action == AppState) {
            viewModel.updateState { copy(showSelectPhotoDialog = true) }
            return
        }

        if (action == ChatCountSource) {
            // Any reloading is left to refreshGroupInfo; this branch changes no state itself.
            viewModel.refreshGroupInfo()
            return
        }

        if (action == AddContactActionObject) {
            viewModel.updateState { copy(showReportDialog = true) }
            return
        }

        if (action == ActionKind) {
            viewModel.updateState { copy(showDeleteConfirmDialog = true) }
            return
        }

        if (intent is ShowCameraPermissionRequest) {
            // Stores the permanently-denied flag as given, so a later false clears an earlier
            // true.
            viewModel.updateState { copy(hasCameraPermissionPermanentlyDenied = intent.isPermanentlyDenied) }
            return
        }

        if (intent is SetLaunchCameraAfterPermission) {
            viewModel.updateState { copy(launchCameraAfterPermissionGranted = intent.launchCamera) }
            return
        }

        if (intent is ChatIdEvent) {
            // The event's chatId is used as the photo URI for the cropper. A null value ends the
            // branch with no effect.
            val photoUri = intent.chatId
            if (photoUri != null) {
                viewModel.emitMessageEvent(ShowImageCropper(photoUri))
            }
            return
        }

        if (intent is GroupViewModel2) {
            val name = intent.name
            val editState = viewModel.uiState as GroupInfoState
            // Renaming requires edit rights and a name that is neither null nor blank. For
            // example, a name of "   " returns without calling renameGroup.
            if (!editState.canEditGroup || name == null || name.isBlank()) return
            viewModel.renameGroup(name)
            return
        }

        if (action == ChatViewModel) {
            // This branch and the next differ only in which FieldEditor value they pass;
            // emitIfEditable decides whether anything is emitted.
            viewModel.emitIfEditable(FieldEditor.GroupName)
            return
        }

        if (action == BlockAction) {
            viewModel.emitIfEditable(FieldEditor.GroupDescription)
            return
        }

        if (intent is FieldEditorDraftChanged) {
            // Only the newGroupName draft changes here; nothing is validated or saved.
            viewModel.updateState { copy(newGroupName = intent.name) }
            return
        }

        if (action == CancelEvent) {
            viewModel.updateGroupInfo()
            return
        }

        if (action == CreateChatLockSecretCodeBodyContent) {
            // Resets the edited description to the stored description, dropping any unsaved edit.
            viewModel.updateState { copy(editedDescription = groupDescription) }
            return
        }

        if (action == AudioCallActionObject) {
            // The remove-member dialog opens only when canDeleteGroup is true in the current
            // state.
            if (!(viewModel.uiState as GroupInfoState).canDeleteGroup) return

            viewModel.updateState { copy(showRemoveMemberDialog = true) }
            return
        }

        if (action == CallViewModel) {
            viewModel.updateState { copy(showLeaveGroupDialog = true) }
            return
        }

        if (action == ResumeLoadActionObject) {
            // Whether anything is deleted is decided inside deleteGroupIfEmpty.
            viewModel.deleteGroupIfEmpty()
            return
        }

        if (action == ChatTitleSource) {
            viewModel.emitMessageEvent(ShowMessage("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0627\u0639\u0644\u0627\u0646"))
            return
        }

        if (action == BlockContactActionObject) {
            // Navigation to NewGroupScreen for this group requires canAddMembers.
            if (!(viewModel.uiState as GroupInfoState).canAddMembers) return
            viewModel.showInfo(ChatGraphDestinations.NewGroupScreen(groupId = viewModel.groupId))
            return
        }

        if (action == DismissBannerEvent) {
            val editState = viewModel.uiState as GroupInfoState
            // A user who was removed, or whose group was deleted, gets the purge path. Otherwise
            // the leave dialog opens only with canLeaveGroup, and with neither condition nothing
            // happens.
            if (editState.isRemovedFromGroup || editState.isGroupDeleted) {
                viewModel.purgeGroupIfNotMember()
            } else if (editState.canLeaveGroup) {
                viewModel.updateState { copy(showLeaveGroupDialog = true) }
            }
            return
        }

        if (action == AttachmentRepository2) {
            viewModel.updateState { copy(showGroupSettings = true) }
            return
        }

        if (action == CallDetailViewModel) {
            // This branch and the next both call leaveGroup, differing only in shouldDeleteGroup
            // (true here, false below).
            viewModel.leaveGroup(shouldDeleteGroup = true)
            return
        }

        if (action == NavigationBean) {
            viewModel.leaveGroup(shouldDeleteGroup = false)
            return
        }

        if (action == ReloadEvent) {
            // The transfer-ownership dialog opens only when canManagePermissions is true.
            if (!(viewModel.uiState as GroupInfoState).canManagePermissions) return
            viewModel.updateState { copy(showTransferOwnershipDialog = true) }
            return
        }

        if (action == DatabaseHolder) {
            // This branch and the one for ChatLockExitAction both just close the leave dialog.
            viewModel.updateState { copy(showLeaveGroupDialog = false) }
            return
        }

        if (intent is OnTogglePermission) {
            // The toggled option is passed through unchanged; updateGroupSettings handles the
            // change.
            viewModel.updateGroupSettings(intent.option)
            return
        }

        if (action == ImageEditState) {
            viewModel.emitMessageEvent(ShowMessage("\u06af\u0632\u0627\u0631\u0634"))
            return
        }

        if (action == OpenGroupInfoActionObject) {
            // The role dialog opens only when canEditGroup is true; otherwise the event is
            // consumed silently.
            if ((viewModel.uiState as GroupInfoState).canEditGroup) {
                viewModel.updateState { copy(showRoleDialog = true) }
            }
            return
        }

        if (action == ClearCodeEvent) {
            // Reload group data in a background job, then clear the loading flag once it finishes
            viewModel.launchInScope {
                viewModel.loadGroupInfo()
                viewModel.loadGroupMembers()
                viewModel.setLoading(false)
            }
            return
        }

        if (action == CallClick) {
            viewModel.emitNavigateHome()
            return
        }

        if (intent is MemberPressedEvent) {
            val member = intent.member
            // Pressing your own row does nothing. Both the isMe flag and an id match against
            // currentUserId are checked, so either one suppresses the dialog.
            if (!member.isMe && member.userId != viewModel.currentUserId) {
                viewModel.updateState { copy(selectedMember = member, showMemberDialog = true) }
            }
            return
        }

        if (action == DragStateSetter) {
            // Closing the actions dialog also clears selectedMember, so later member actions see
            // no selection.
            viewModel.updateState { copy(showActionsDialog = false, selectedMember = null) }
            return
        }

        if (action == ContactsUiState) {
            viewModel.openChat()
            return
        }

        if (action == UserProfileViewModel) {
            // This branch and the next differ only in the CallType passed to startCall.
            viewModel.startCall(CallType.AUDIO)
            return
        }

        if (action == ToggleNotifyEvent) {
            viewModel.startCall(CallType.VIDEO)
            return
        }

        if (action == ForwardMessageViewModel) {
            viewModel.openUserProfile()
            return
        }

        if (action == SaveEvent) {
            viewModel.changeOwnRole()
            return
        }

        if (action == FilePickedEvent) {
            val member = (viewModel.uiState as GroupInfoState).selectedMember
            // A transfer needs a selected member, the canTransferOwnership permission, and a
            // target who is not already the owner.
            if (member == null || !(viewModel.uiState as GroupInfoState).canTransferOwnership || member.isOwner()) return
            val currentUserId = viewModel.currentUserId
            // The self-check applies only when currentUserId is non-blank. With a blank id, a
            // member whose own userId is blank can still pass this check.
            if (!currentUserId.isBlank() && member.userId == currentUserId) return

            // Switching dialogs in one update means the member dialog closes in the same state
            // change that opens the transfer dialog.
            viewModel.updateState { copy(showMemberDialog = false, showTransferOwnershipDialog = true) }
            return
        }

        if (action == ChatLockExitAction) {
            viewModel.updateState { copy(showLeaveGroupDialog = false) }
            return
        }

        if (action == TransferOwnershipEvent) {
            viewModel.transferOwnership()
            return
        }

        if (action == CallPageComponents) {
            // The member dialog is swapped for the remove dialog only when canRemoveMembers is
            // true.
            if (!(viewModel.uiState as GroupInfoState).canRemoveMembers) return

            viewModel.updateState { copy(showMemberDialog = false, showRemoveMemberDialog = true) }
            return
        }

        if (action == DraftEditorKt) {
            // Unlike the remove branch above, the swap to the role dialog has no permission check
            // here.
            viewModel.updateState { copy(showMemberDialog = false, showRoleDialog = true) }
            return
        }

        if (action == RequestPinEvent) {
            viewModel.deleteMember()
            return
        }

        if (action == ChatActionArchived) {
            viewModel.logCallType()
            return
        }

        if (action == CallList) {
            viewModel.updateState { copy(showCreateInviteLinkDialog = false) }
            return
        }

        if (action == PermissionType) {
            // Matching this event returns with no effect, so it never reaches the exception at the
            // end.
            return
        }

        if (action == ExportChatActionObject) {
            viewModel.openGroupChat()
            return
        }

        if (action == ChatLockAccessCancelled) {
            viewModel.refreshUi()
            return
        }

        if (action == CallsViewModel) {
            // The chat-lock secret check chooses the dialog: with a secret set, the
            // remove-security dialog opens and hasSecretCode is true; without one, the enable
            // dialog opens and hasSecretCode is false.
            if (hasChatLockSecret(viewModel.userRepository)) {
                viewModel.updateState { copy(hasSecretCode = true, showChatLockRemoveSecurityDialog = true) }
            } else {
                viewModel.updateState { copy(hasSecretCode = false, showChatLockEnableDialog = true) }
            }
            return
        }

        if (action == ChatLockSecretCodeState) {
            // Closing the dialog also clears the unlock input and any error, so reopening starts
            // empty, and the UI is refreshed afterwards.
            viewModel.updateState {
                copy(
                    showChatLockRemoveSecurityDialog = false,
                    secretCodeUnlockError = null,
                    secretCodeUnlockInput = ""
                )
            }
            viewModel.refreshUi()
            return
        }

        if (action == ClassFilterContinuation) {
            // While an unlock submission is in progress the event is ignored, so a refresh never
            // runs mid-submission.
            if ((viewModel.uiState as GroupInfoState).secretCodeUnlockSubmitting) return

            viewModel.refreshUi()
            return
        }

        if (intent is OnSecretCodeUnlockChanged) {
            // Input keeps only digits, capped at four, and any earlier error is cleared. For
            // example, "12a3-45" becomes "12345" and then "1234".
            viewModel.updateState {
                copy(
                    secretCodeUnlockInput = intent.newValue.filter(Char::isDigit).take(4),
                    secretCodeUnlockError = null
                )
            }
            return
        }

        if (action == ListDataHolder) {
            // Every invite-link field is reset along with closing the dialog, so the next creation
            // starts from empty values.
            viewModel.updateState {
                copy(
                    showCreateInviteLinkDialog = false,
                    createdInviteLink = null,
                    selectedExpireDuration = null,
                    selectedMaxUses = null,
                    editedInviteLinkName = ""
                )
            }
            return
        }

        if (action == ValidateGroupNameEvent) {
            viewModel.validateGroupName()
            return
        }

        if (action == ChatLockCountAction) {
            viewModel.refreshUi()
            return
        }

        // Reached only by an event that no branch above matched.
        throw NoWhenBranchMatchedException()
    }
}
