/*
 * Routes each GroupEvent to the matching GroupMembersViewModel action or state change. Object
 * events are matched by equality and data-carrying events by type check, in one when with no else,
 * so an event matching no branch does nothing. Most branches either call a view-model method or
 * copy the current state through updateState. Several first read flags from uiState cast to
 * ListMembersGroupState, and that cast throws if uiState has another type.
 */
package app.group.members

import app.model.Error
import app.model.ErrorType
import dataModel.CallType
import navigation.destinations.ChatGraphDestinations
import view.chatlock.hasChatLockSecret

suspend fun handleGroupEvent(viewModel: GroupMembersViewModel, event: GroupEvent) {
    when {
        event == OpenGroupInfoActionObject -> viewModel.emitNavigateHome()
        event == DatabaseHolder -> {
            // The member refresh for groupId is started before loading is turned on with both
            // flags true.
            viewModel.groupRepository.refreshMembers(viewModel.groupId)
            viewModel.setLoading(true, true)
        }
        event == CreateChatLockSecretCodeBodyContent -> {
            // A set loading flag is only cleared. Otherwise the first argument is true only for an
            // empty member list: zero members gives setLoading(true, false) and three gives
            // setLoading(false, false).
            if (viewModel.loading) {
                viewModel.loading = false
            } else {
                val state = viewModel.uiState as ListMembersGroupState
                viewModel.setLoading(state.members.isEmpty(), false)
            }
        }
        event is OnSearchTextChanged -> {
            viewModel.updateState { copy(searchText = event.text) }
        }
        event == ChatActionSelected ->
            if ((viewModel.uiState as ListMembersGroupState).canInviteViaLink) {
                viewModel.emitMessage(
                    Error(
                        "\u0628\u0647\u200c\u0632\u0648\u062f\u06cc",
                        ErrorType.INFO,
                        null,
                        null,
                    ),
                )
            }
        event == PrivateIntent ->
            if ((viewModel.uiState as ListMembersGroupState).canAddMembers) {
                viewModel.showInfo(ChatGraphDestinations.NewGroupScreen(viewModel.groupId))
            }
        event is OnMemberPressed -> {
            val st = viewModel.uiState as ListMembersGroupState
            // In successor-picking mode a tap fills pendingSuccessor instead of selectedMember. In
            // both modes a member flagged isMe or whose userId equals currentUserId is skipped, so
            // the user never selects themselves.
            if (st.pickSuccessor) {
                if (!event.member.isMe && event.member.userId != viewModel.currentUserId) {
                    viewModel.updateState { copy(pendingSuccessor = event.member) }
                }
            } else if (!event.member.isMe && event.member.userId != viewModel.currentUserId) {
                viewModel.updateState { copy(selectedMember = event.member) }
            }
        }
        event == CallDetailEvent -> viewModel.updateState { copy(selectedMember = null) }
        event == AppState -> viewModel.openChat()
        event == AudioCallActionObject -> viewModel.startCall(CallType.AUDIO)
        event == CallViewModel -> viewModel.startCall(CallType.VIDEO)
        event == AttachmentWriteAction -> viewModel.openProfile()
        event == ResumeLoadActionObject -> viewModel.toggleAdminRole()
        event == AttachmentExtractor -> {
            val u = viewModel.uiState as ListMembersGroupState
            val mem = u.selectedMember
            // This proceeds only for a selected member who is not the owner, and only while
            // canTransferOwnership holds.
            if (mem != null && u.canTransferOwnership && !mem.isOwner()) {
                val myId = viewModel.currentUserId
                // A blank currentUserId skips this check, while a matching id returns from the
                // whole handler with the state unchanged.
                if (!myId.isBlank() && mem.userId == myId) return
                // The same copy clears selectedMember, so the confirmation takes the place of the
                // selection.
                viewModel.updateState { copy(showSelfLeaveConfirm = true, selectedMember = null) }
            }
        }
        event == ChatViewModel ->
            viewModel.updateState {
                // successorMember is read from the state being copied.
                copy(successorConfirm = SuccessorConfirmState.SelfLeave(member = successorMember))
            }
        event == BlockAction -> viewModel.transferOwnership()
        event == ChatActionArchived ->
            if ((viewModel.uiState as ListMembersGroupState).canRemoveMembers) {
                viewModel.updateState {
                    // memberToDelete takes whatever selectedMember holds, null included, and the
                    // selection is cleared in the same step.
                    copy(memberToDelete = selectedMember, selectedMember = null)
                }
            }
        event == CallList -> viewModel.updateState { copy(memberToDelete = null) }
        event == CallsViewModel -> viewModel.deleteMember()
        event == CallClick -> viewModel.openMemberRole()
        event == PermissionType -> viewModel.updateState { copy(memberRoleTarget = null) }
        event == BoundLambda -> viewModel.leaveGroup()
        event == BlockContactActionObject -> Unit
        event == AddContactActionObject -> viewModel.openGroupChat()
        event == ActionKind -> viewModel.notifyMembersChanged()
        event == ExportChatActionObject ->
            if (viewModel.userRepository.hasChatLockSecret()) {
                viewModel.updateState { copy(chatLockSecretDialog = app.chat.chat.ChatUiState.ChatLockSecretDialog.Unlock) }
            } else {
                viewModel.updateState { copy(chatLockSecretDialog = app.chat.chat.ChatUiState.ChatLockSecretDialog.Create) }
            }
        event == Action -> {
            viewModel.updateState { copy(chatLockSecretDialog = null) }
            viewModel.notifyMembersChanged()
        }
        event == ForwardMessageIntent ->
            if (!(viewModel.uiState as ListMembersGroupState).secretCodeUnlockSubmitting) {
                viewModel.notifyMembersChanged()
            }
        event is OnSecretCodeUnlockChanged ->
            viewModel.updateState { copy(secretCodeUnlockEntry = event.value, secretCodeUnlockError = null) }
        event == MessageCallHandler -> viewModel.updateState { copy(pendingSuccessor = null) }
        event == ClassFilterContinuation -> viewModel.saveGroupName()
        event == CallsList -> viewModel.notifyMembersChanged()
    }
}
