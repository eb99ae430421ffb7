/*
 * Dispatches each ChatEvent from the new-chat screen to the matching NewChatViewModel action.
 * State changes go through updateState with an update object, longer work is started with
 * launchSafely, and screen changes use navigate or navigateBack. Most branches read currentState()
 * first and act only when a guard holds, such as a non-empty selection, no refresh in progress or
 * a hidden sheet. Sending an invite is handed to validateAndConnectCoroutine, which closes the
 * invite the same way DismissInvite does.
 */
package view.newChat

import app.chat.resources.ChatLockStrings
import app.files.PendingShare
import app.model.ErrorMessage
import app.model.ErrorType
import app.navigation.navigate
import app.socket.SetFieldLambda
import chatlock.hasChatLockSecret
import contacts.ContactStateUpdater
import dataModel.SavedMessages
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations
import useCase.ContactSyncSocketDiag

internal suspend fun sendEventCoroutine(event: ChatEvent, viewModel: NewChatViewModel) {
    when (event) {
        ChatEvent.Init -> {
            viewModel.launchSafely(InitialLoadTask(viewModel, null))
        }

        is ChatEvent.OnSearchTextChanged -> {
            viewModel.searchQuery.value = event.text
            viewModel.updateState(SearchStateUpdate(event.text, viewModel, 1))
        }

        is ChatEvent.OnClickContact -> {
            // With a selection active, a tap changes the selection just as a long press does, and
            // the user's own saved-messages entry is never passed on, as checked by
            // SavedMessages.isSelf against myUserId. With nothing selected, the tap opens the chat
            // for that contact instead.
            val state = viewModel.currentState()
            if (state.hasSelectedContacts()) {
                if (!SavedMessages.isSelf(event.contact, state.myUserId)) {
                    viewModel.updateState(SetFieldLambda(event.contact.id, 24))
                }
            } else {
                viewModel.openChatForContact(event.contact)
            }
        }

        is ChatEvent.OnLongClickContact -> {
            // A long press applies the same SetFieldLambda update as a tap during selection,
            // except on the user's own saved-messages entry.
            if (!SavedMessages.isSelf(event.contact, viewModel.currentState().myUserId)) {
                viewModel.updateState(SetFieldLambda(event.contact.id, 24))
            }
        }

        ChatEvent.ClearSelection -> {
            viewModel.clearSelection()
        }

        ChatEvent.CreateGroup -> {
            viewModel.createGroupFromSelection()
        }

        ChatEvent.SelectionAction -> {
            val selected = viewModel.getSelectedContacts()
            if (selected.isNotEmpty()) {
                selected.map { it.id }
            }
        }

        ChatEvent.NewGroupClick -> {
            // With contacts selected, the group is created from them directly. Otherwise
            // NewGroupScreen opens, with NewChatScreen's class and false passed to navigate.
            if (viewModel.currentState().hasSelectedContacts()) {
                viewModel.createGroupFromSelection()
            } else {
                viewModel.navigate(
                    ChatGraphDestinations.NewGroupScreen(),
                    ChatGraphDestinations.NewChatScreen::class,
                    false
                )
            }
        }

        ChatEvent.NewContactClick -> {
            // Ignored while a selection is active, so the new-contact screen opens only from the
            // plain list.
            if (!viewModel.currentState().hasSelectedContacts()) {
                viewModel.navigate(GeneralGraphDestinations.NewContactDestination())
            }
        }

        ChatEvent.Refresh -> {
            // While isRefreshing is true a further Refresh event does nothing, so no second
            // RefreshTask is launched from here.
            if (!viewModel.currentState().isRefreshing) {
                viewModel.launchSafely(RefreshTask(viewModel, null))
            }
        }

        ChatEvent.BackPressed -> {
            // The first back press with contacts selected only clears the selection and stays on
            // screen. Leaving needs a press with nothing selected. Before leaving, the pending
            // share flag is set to false: always when the state holds a pendingShare, otherwise
            // only if PendingShare still reports one.
            if (viewModel.currentState().hasSelectedContacts()) {
                viewModel.clearSelection()
            } else {
                if (viewModel.currentState().pendingShare == null) {
                    if (PendingShare.isPending()) {
                        PendingShare.setPending(false)
                    }
                } else {
                    PendingShare.setPending(false)
                }
                viewModel.navigateBack()
            }
        }

        ChatEvent.OnResume -> {
            // The session is marked active and the resume is noted before handleResume runs.
            ContactSyncSocketDiag.markNewChatSession(true, "NewChatPageVM.sendEvent.OnResume")
            ContactSyncSocketDiag.noteState("NewChatPageVM.sendEvent.OnResume", "lifecycle ON_RESUME")
            viewModel.handleResume()
        }

        ChatEvent.OnStop -> {
            // The presence shimmer update is applied at stop only when contacts exist, the socket
            // is ready and last-seen visibility is not "nobody". The session is marked ended in
            // every case, after any state update.
            if (viewModel.contacts.value.isNotEmpty() && viewModel.socketClient.isSocketReady()
                && viewModel.userRepository.getLastSeenVisibilityLocally() != "nobody"
            ) {
                val isLoadingPresence = viewModel.currentState().isLoadingPresence
                ContactSyncSocketDiag.noteShimmer(
                    "OnStop",
                    "pre-arm presence shimmer for next resume",
                    "NewChatPageVM.sendEvent.OnStop",
                    isLoadingPresence,
                    true,
                    "lifecycle.ON_STOP"
                )
                viewModel.updateState(NewChatStateUpdate(20))
            }
            ContactSyncSocketDiag.markNewChatSession(false, "NewChatPageVM.sendEvent.OnStop")
        }

        is ChatEvent.OnFilterChanged -> {
            viewModel.updateState(EventStateUpdate(event, 0))
        }

        ChatEvent.SyncContacts -> {
            viewModel.syncContacts()
        }

        is ChatEvent.OnInviteDeviceContact -> {
            viewModel.inviteDeviceContact(event.contact)
        }

        ChatEvent.DismissInvite -> {
            // The running invite text job, if any, is cancelled and the field reset to null before
            // the invite state update.
            viewModel.inviteTextJob?.cancel()
            viewModel.inviteTextJob = null
            viewModel.updateState(NewChatStateUpdate(10))
        }

        ChatEvent.ReloadContacts -> {
            viewModel.reloadContacts()
        }

        ChatEvent.OnError -> {
            viewModel.emitShowMessage(ErrorMessage(ChatLockStrings.loadFailed, ErrorType.ERROR))
        }

        is ChatEvent.OnSendInvite -> {
            // If the send fails, an error message is shown and the invite state is left unchanged.
            viewModel.launchSafely {
                validateAndConnectCoroutine(viewModel, event.phoneNumber, event.message)
            }
        }

        ChatEvent.Action -> {
            val contact = viewModel.getSelectedContacts().firstOrNull()
            // Acts only on the first selected contact, and only when the selection holds someone
            // other than the user.
            if (contact != null && viewModel.currentState().hasSelectedNonSelfContact()) {
                viewModel.updateState(ContactStateUpdater(contact, 4))
            }
        }

        is ChatEvent.OnSelectionChanged -> {
            viewModel.updateState(EventStateUpdate(event, 1))
        }

        ChatEvent.ShowSheet -> {
            // Skips the update when the sheet is already visible.
            if (!viewModel.currentState().isSheetVisible) {
                viewModel.updateState(NewChatStateUpdate(21))
            }
        }

        ChatEvent.RefreshPresence -> {
            viewModel.refreshPresence()
        }

        ChatEvent.None -> Unit

        ChatEvent.OpenSettings -> {
            viewModel.openSettings()
        }

        ChatEvent.RefreshContacts -> {
            viewModel.refreshContacts()
        }

        ChatEvent.ChatLockClick -> {
            // Picks one of two state updates depending on whether a chat-lock secret exists in the
            // user repository.
            if (hasChatLockSecret(viewModel.userRepository)) {
                viewModel.updateState(NewChatStateUpdate(22))
            } else {
                viewModel.updateState(NewChatStateUpdate(23))
            }
        }

        ChatEvent.ConfirmRefresh -> {
            // The state update is applied before refreshContacts is called.
            viewModel.updateState(NewChatStateUpdate(24))
            viewModel.refreshContacts()
        }

        ChatEvent.RefreshIfAllowed -> {
            // Unlike ReloadRequested, which always refreshes, this path does nothing while
            // isRefreshBlocked is true.
            if (!viewModel.currentState().isRefreshBlocked) {
                viewModel.refreshContacts()
            }
        }

        is ChatEvent.OnDialogChanged -> {
            viewModel.updateState(EventStateUpdate(event, 2))
        }

        ChatEvent.CloseDialog -> {
            viewModel.updateState(NewChatStateUpdate(25))
        }

        ChatEvent.RetrySync -> {
            viewModel.retrySync()
        }

        ChatEvent.ReloadRequested -> {
            viewModel.refreshContacts()
        }
    }
}
