package view.lockedChats

import clock.ClockUtil
import navigation.destinations.ChatGraphDestinations
import view.chatlock.hasChatLockSecret

/**
 * Routes each LockedChatsMarker event through an exhaustive when. Most branches rebuild the
 * view-model state with copy inside updateState, and the others hand off to view-model actions or
 * navigation. Several branches read uiState before they update it, so the order of the calls
 * decides what they see.
 */
internal suspend fun handleChatLockEvent(
    event: LockedChatsMarker,
    viewModel: LockedChatsViewModel
) {
    when (event) {
        is LockToggleEvent -> if (viewModel.uiState.isSelectionMode) viewModel.updateState {
            it.copy(
                selectedChatIds = emptySet(),
                isSelectionMode = false
            )
        } else viewModel.emitNavigateHome()

        ContactsUiState -> viewModel.updateState {
            it.copy(
                selectedChatIds = emptySet(),
                isSelectionMode = false
            )
        }

        is OnClickConversation -> {
            val chatId = event.chatId
            // While selecting, a tap toggles the chat in or out of the selection, and removing the
            // last one ends selection mode. Example: the selection is {5}, the user taps 5, the
            // set becomes {} and isSelectionMode becomes false.
            if (viewModel.state.value.isSelectionMode) {
                viewModel.updateState { state ->
                    val selected = state.selectedChatIds.toMutableSet()
                    if (selected.contains(chatId)) selected.remove(chatId) else selected.add(chatId)
                    state.copy(
                        selectedChatIds = selected,
                        isSelectionMode = selected.isNotEmpty()
                    )
                }
            } else {
                viewModel.onChatClicked(chatId)
            }
        }

        is OnLongPressConversation -> {
            val chatId = event.chatId
            // A long press replaces any existing selection with only this chat. It does not add to
            // the selection.
            viewModel.updateState {
                it.copy(
                    selectedChatIds = setOf(chatId),
                    isSelectionMode = true
                )
            }
        }

        is OnSearchTextChanged -> {
            viewModel.updateState {
                it.copy(searchQuery = event.query)
            }
        }

        ConfirmEvent -> {
            // Nothing is removed when the selection is empty, when unlock authentication is
            // pending or while a secret code is being submitted.
            if (viewModel.uiState.selectedChatIds.isEmpty() || viewModel.uiState.pendingUnlockAuth || viewModel.uiState.secretCodeUnlockSubmitting) return

            viewModel.updateState { state ->
                val removedIds = state.selectedChatIds.toSet()
                state.copy(
                    chats = state.chats.filterNot { it.id in removedIds },
                    selectedChatIds = emptySet(),
                    isSelectionMode = false
                )
            }

        }

        // Makes no change to the state.
        CancelEvent -> Unit

        ClearCodeEvent -> {

            // ClockUtil.mark() runs first, then transient state is reset, and only then are the
            // selected chats unlocked.
            ClockUtil.mark()
            viewModel.resetTransientState()
            viewModel.unlockSelectedChats()
        }

        ImageEditState -> {
            viewModel.resetTransientState()
        }

        SaveEvent -> Unit

        CallPageComponents -> {

            ClockUtil.mark()
            viewModel.updateState { it.copy(isPulsing = true) }
        }

        CallSessionStatusMapping -> {

            // Chats are refreshed before navigating home.
            viewModel.refreshChats()
            viewModel.emitNavigateHome()
        }


        NavigationBean -> {
            // If a chat lock secret exists, unlock authentication is requested and cancelling the
            // PIN keeps the screen open. Otherwise the create-secret dialog is shown without
            // navigating home after the secret is created.
            if (hasChatLockSecret(viewModel.userRepository)) {
                viewModel.updateState {
                    it.copy(
                        pendingUnlockAuth = true,
                        shouldFinishOnPinCancel = false
                    )
                }
            } else {
                viewModel.updateState {
                    it.copy(
                        showCreateSecretDialog = true,
                        shouldNavigateHomeAfterSecretCreation = false
                    )
                }
            }
        }

        ListItems -> {
            // This is read before updateState sets pendingFolderReauth to true, so it reflects the
            // previous state. Reading it after the update would always give true.
            val shouldFinishOnBack = viewModel.uiState.pendingFolderReauth || !viewModel.uiState.folderAccessGranted
            viewModel.updateState {
                it.copy(
                    pendingFolderReauth = true,
                    shouldFinishLockedChatsOnReauthCancel = false,
                    lockedReauthStrategy = LockedReauthStrategy.BIOMETRIC_ONLY
                )
            }
            viewModel.refreshChats()
            if (shouldFinishOnBack) {
                viewModel.emitNavigateHome()
            }
        }

        ForwardMessageViewModel -> {
            // The event is ignored while a secret code submission is in progress.
            if (viewModel.uiState.secretCodeUnlockSubmitting) return
            val shouldFinishOnBack = viewModel.uiState.pendingFolderReauth || !viewModel.uiState.folderAccessGranted
            viewModel.refreshChats()
            if (shouldFinishOnBack) {
                viewModel.emitNavigateHome()
            }
        }

        is ChatCountSource -> {
            viewModel.updateState {
                // Keeps at most four digits from both the input and the expected pattern. Input
                // "12a34" becomes "1234", which matches an expected "1234", so no error is set. A
                // partial input such as "123" still sets the error.
                val normalized = event.patternCode.filter { ch -> ch.isDigit() }.take(4)
                val expected = event.selectedPattern.filter { digit -> digit.isDigit() }.take(4)
                val isValid = normalized.length == 4 && normalized == expected
                it.copy(
                    secretCodeInput = normalized,
                    secretCodeError = if (!isValid) "Incorrect chat lock code" else null
                )
            }
        }

        // Requests unlock authentication like the secret-exists case above, except that cancelling
        // the PIN finishes the screen.
        DraftEditorKt -> {
            viewModel.updateState {
                it.copy(
                    pendingUnlockAuth = true,
                    shouldFinishOnPinCancel = true
                )
            }
        }

        RequestPinEvent -> {
            viewModel.syncLockedChats()
        }

        ToggleNotifyEvent -> {
            val shouldFinishOnBack = viewModel.uiState.pendingFolderReauth || !viewModel.uiState.folderAccessGranted
            viewModel.refreshChats()
            if (shouldFinishOnBack) {
                viewModel.emitNavigateHome()
            }
        }

        AttachmentRepository2 -> {
            val selectedChatIds = viewModel.uiState.selectedChatIds
            // The confirmation dialog carries the selected count. It is only emitted when
            // something is selected; the deletion itself runs on ReloadEvent.
            if (selectedChatIds.isNotEmpty()) viewModel.emitMessageEvent(
                ShowDeleteConfirmationDialog(selectedChatIds.size)
            )
        }

        ReloadEvent -> {
            viewModel.deleteSelectedChats()
        }

        DismissBannerEvent -> {
            // The banner dismissal is saved through userRepository before the settings guide
            // dialog is opened.
            viewModel.userRepository.setChatLockLinkedBannerDismissed(true)
            viewModel.updateState { it.copy(showSettingsGuideDialog = true) }
        }

        CallDetailViewModel -> {
            viewModel.showInfo(ChatGraphDestinations.CreateChatLockSecretCodeScreen())
        }

        GroupViewModel2 -> {
            viewModel.showInfo(ChatGraphDestinations.ChatLockSettingsScreen)
        }

        ExitEvent -> {
            // Every secret-code and PIN unlock field is cleared before deciding whether to leave
            // the screen.
            viewModel.updateState {
                it.copy(
                    pendingUnlockAuth = false,
                    secretCodeInput = "",
                    secretCodeError = null,
                    showSecretCodeUnlockSheet = false,
                    secretCodeUnlockSubmitting = false,
                    shouldFinishOnPinCancel = false
                )
            }
            // Stay on the screen while the suppression window runs or another auth step is still pending
            if (
                System.currentTimeMillis() < ClockUtil.suppressedUntil ||
                (
                    !viewModel.uiState.folderAccessGranted &&
                        (
                            viewModel.uiState.pendingFolderReauth ||
                                viewModel.uiState.pendingUnlockAuth ||
                                viewModel.uiState.showSecretCodeUnlockSheet ||
                                viewModel.uiState.showNoDeviceLockDialog
                            )
                    )
            ) {
                // Stays on the screen while the current time is before ClockUtil.suppressedUntil,
                // or while folder access is not granted and some reauth, unlock or dialog step is
                // still pending.
                return
            }
            // Leaves the screen by setting the shouldNavigateHome state flag. The other branches
            // call emitNavigateHome instead.
            viewModel.updateState { it.copy(shouldNavigateHome = true) }
        }
    }
}
