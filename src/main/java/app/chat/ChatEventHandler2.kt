/*
 * Maps the one screen action given to the constructor onto the chat view model. `run()` matches
 * the action's subtype and does one of three things: calls a view model method, flips a field of
 * the UI state through `updateState`, or emits a one-shot event for the screen. Everything it
 * reads or writes lives on the view model: UI state, message cache, trackers, job holder, and
 * flags such as `participantsRequested` and `leavePending`. Some branches read `getUiState()`
 * first and pick a path from it, and several return early, which ends `run()` with nothing further
 * changed. Work that should not block the call goes through `launchSafely`.
 */
package app.chat

import app.chat.status.MediaType
import app.chat.status.MessageType
import app.permission.PermissionUtils
import chat.messageactions.SaveAttachmentsResult
import view.component.ChatOption

/**
 * Handles a single chat screen action against [viewModel].
 */
class ChatEventHandler2(
    private val state: ChatActionHandler,
    private val viewModel: ChatPageViewModel
) {

    /**
     * Declared suspend so the view model calls it reaches may suspend. Each call handles only the
     * single action held in `state`.
     */
    suspend fun run() {
        // Binding `state` to `action` lets each branch read its subtype's fields, such as `text`,
        // `uri` or `messageId`, through smart casting.
        when (val action = state) {
            is ChatActionHandler.ChatLocked -> viewModel.onChatEntered()
            is ChatActionHandler.ChatLockedMessage -> {
                // Leaving happens only when the UI state already reports the chat as locked.
                // Otherwise this action changes nothing.
                val uiState = viewModel.currentState
                if (uiState.isChatLocked) {
                    // The chat is marked inactive and the socket's active chat is set to null
                    // before the draft is flushed and navigation starts.
                    viewModel.chatActive = false
                    viewModel.socketRepository.setActiveChat(null)
                    viewModel.flushDraft()
                    // Navigation is launched as a coroutine, so `run()` can return before it
                    // happens.
                    viewModel.launchSafely {
                        viewModel.emitNavigateHome()
                    }
                }
            }
            is ChatActionHandler.ChatActionDeleted -> {
                val uiState = viewModel.currentState
                // While a secret code submission is in flight or a lock access prompt is pending,
                // this action only calls `finishRecording` and returns, leaving every overlay as
                // it is.
                if (uiState.isSecretCodeUnlockSubmitting || uiState.pendingChatLockAccessPrompt != null) {
                    viewModel.jobHolder.finishRecording()
                    return
                }
                // Close the topmost open overlay first; leave the screen only when none is open
                when {
                    // Loading is checked first. Cancelling it empties pending messages both in the
                    // view model field and in the UI state, so the two agree. Example: with
                    // `isLoading` and `showReplaceOldestPinDialog` both true, one action clears
                    // loading only, and a second action closes the dialog.
                    uiState.isLoading -> {
                        viewModel.pendingMessages = emptyList()
                        viewModel.updateState { it.copy(pendingMessages = emptyList(), isLoading = false) }
                    }
                    uiState.showReplaceOldestPinDialog -> viewModel.updateState { it.copy(showReplaceOldestPinDialog = false) }
                    uiState.isBlockActionInProgress -> viewModel.updateState { it.copy(isBlockActionInProgress = false) }
                    // Each branch clears exactly one flag. Only when all four are false does the
                    // else branch navigate home.
                    uiState.showSecretCodeUnlockSheet -> viewModel.updateState { it.copy(showSecretCodeUnlockSheet = false) }
                    else -> viewModel.emitNavigateHome()
                }
            }
            is ChatActionHandler.CallMessage -> viewModel.startVideoCall()
            is ChatActionHandler.StartVoiceCall -> viewModel.startAudioCall()
            is ChatActionHandler.WarningMessage -> viewModel.startIndependentCall()
            is ChatActionHandler.ConfirmationMessage -> viewModel.updateState { it.copy(showScrollButton = false) }
            is ChatActionHandler.InputTextChanged -> viewModel.onTextChanged(action.text)
            is ChatActionHandler.SendMessage -> viewModel.sendMessage()
            is ChatActionHandler.VoiceRecordingCancelled -> Unit
            is ChatActionHandler.AttachFileClicked -> viewModel.emitEvent(OpenFilePicker)
            is ChatActionHandler.SendImageMessage -> {
                // `mediaType` is set before the picker event is emitted, and a read receipt is
                // sent if due, in that order.
                viewModel.mediaType = MediaType.IMAGE
                viewModel.sendReadReceiptIfDue()
                viewModel.emitEvent(PickImage)
            }
            is ChatActionHandler.SendVideoMessage -> {
                // Same sequence as the image case, using `VIDEO` and `PickVideo`.
                viewModel.mediaType = MediaType.VIDEO
                viewModel.sendReadReceiptIfDue()
                viewModel.emitEvent(PickVideo)
            }
            is ChatActionHandler.FileConfirmationDismissed -> viewModel.sendImageMessage(action.uri, action.caption)
            is ChatActionHandler.MediaConfirmationDismissed -> viewModel.sendVideoMessage(action.uri, action.caption)
            is ChatActionHandler.ImageVideoConfirmationDismissed -> viewModel.onFilesSelected(action.uri, action.caption, action.incognito)
            is ChatActionHandler.OnLoadMoreMessages -> {
                // A page of older messages is requested only when none is already loading and the
                // cache reports more exist. Otherwise the action is dropped.
                val paginationState = viewModel.messageCache.getPaginationState()
                if (!paginationState.isLoadingOlderMessages && paginationState.hasMoreOlderMessages) {
                    viewModel.launchSafely {
                        // Launched, so `run()` does not wait for the page to arrive.
                        viewModel.messageCache.loadOlderMessages()
                    }
                }
            }
            is ChatActionHandler.OnRequestVoiceRecording -> viewModel.startVoiceRecording()
            is ChatActionHandler.OnVoiceRecordingResume -> viewModel.jobHolder.resume()
            is ChatActionHandler.OnSendVoiceMessage -> {
                // Sending a voice message finishes the recording first and then flushes the draft.
                viewModel.jobHolder.finishRecording()
                viewModel.flushDraft()
            }
            is ChatActionHandler.OnCancelVoiceMessage -> {
                // Playback state is reset before stopping. If `stopRecording` yields null, the
                // method returns and `recordedAudioPath` keeps its previous value.
                viewModel.voiceRecorder.resetPlaybackState()
                val path = viewModel.jobHolder.stopRecording() ?: return
                // The stopped recording's path is kept in UI state until `OnDeleteVoiceMessage`
                // sets it back to null.
                viewModel.updateState { it.copy(recordedAudioPath = path) }
            }
            is ChatActionHandler.OnDeleteVoiceMessage -> viewModel.updateState { it.copy(recordedAudioPath = null) }
            is ChatActionHandler.OnForwardMessage -> viewModel.forwardSelectedMessages()
            is ChatActionHandler.MessageListScrolled -> Unit
            is ChatActionHandler.MediaClicked -> viewModel.emitEvent(OpenMediaViewer(action.messageId, action.attachments, action.index))
            is ChatActionHandler.OnImageClickMessage -> viewModel.onMessageUpdated(action.message)
            is ChatActionHandler.ImageClickMessage -> {
                // Call-type messages are skipped here and in `OnDeleteMessage`; every other type
                // goes on to `messageFilter`.
                if (action.message.type == MessageType.CALL) return
                viewModel.messageFilter.forwardMessage(action.message, action.onBack)
            }
            is ChatActionHandler.OnReplyMessage -> viewModel.messageFilter.openAttachment(action.message, action.onBack, viewModel.fileOpener::open)
            is ChatActionHandler.OnDownloadMessage -> {
                // When `saveAttachments` returns `NeedsPermission`, the screen gets an event
                // carrying the requested permissions together with the same message and `onBack`.
                // Any other result is ignored here.
                val result = viewModel.messageFilter.saveAttachments(action.message, action.onBack, action.overwrite)
                if (result is SaveAttachmentsResult.NeedsPermission) {
                    viewModel.emitEvent(LaunchSavePermission(result.permissions, action.message, action.onBack))
                }
            }
            is ChatActionHandler.OnEditMessage -> viewModel.editMessage(action.message, false, action.currentUserId)
            is ChatActionHandler.OnDeleteMessage -> {
                if (action.message.type == MessageType.CALL) return
                // Same `editMessage` call as `OnEditMessage`, except the second argument is true
                // instead of false.
                viewModel.editMessage(action.message, true, action.currentUserId)
            }
            is ChatActionHandler.OnReactToMessage -> Unit
            is ChatActionHandler.ShareImageLongPress -> {
                // Nothing is shared unless `U8.i_2.d0` accepts the message. The message then
                // becomes `sharedText`, which `ShareImageDismissed` clears.
                if (!U8.i_2.d0(action.message)) return
                viewModel.updateState { it.copy(sharedText = action.message) }
            }
            is ChatActionHandler.ShareImageDismissed -> viewModel.updateState { it.copy(sharedText = null) }
            is ChatActionHandler.MessageLongPressed -> viewModel.updateState { it.copy(selectedMessageId = action.messageId) }
            is ChatActionHandler.SelectionCleared -> viewModel.updateState { it.copy(selectedMessageId = null) }
            is ChatActionHandler.OpenSearch -> viewModel.openSearch()
            is ChatActionHandler.CloseSearch -> viewModel.closeSearch()
            is ChatActionHandler.ShowSecretCodeUnlock -> viewModel.updateState { it.copy(showSecretCodeUnlockSheet = true) }
            is ChatActionHandler.SecretCodeSubmitted -> viewModel.submitSecretCode(action.code)
            is ChatActionHandler.CancelUpload -> viewModel.cancelUpload(action.messageId)
            is ChatActionHandler.PinMessage -> viewModel.pinMessage(action.messageId)
            is ChatActionHandler.ReactionPickerOpened -> viewModel.updateState { it.copy(reactionPickerMessageId = action.messageId) }
            is ChatActionHandler.ReactionPickerDismissed -> viewModel.updateState { it.copy(reactionPickerMessageId = null) }
            is ChatActionHandler.Unblock -> viewModel.setUserBlocked(false)
            is ChatActionHandler.Block -> viewModel.setUserBlocked(true)
            is ChatActionHandler.ClearChat -> viewModel.clearChat()
            is ChatActionHandler.DeleteChat -> viewModel.deleteChat()
            is ChatActionHandler.ToggleMute -> viewModel.toggleMute()
            is ChatActionHandler.ArchiveChat -> viewModel.archiveChat()
            is ChatActionHandler.ReportUser -> viewModel.reportUser()
            is ChatActionHandler.SearchQueryChanged -> viewModel.searchMessages(action.query)
            is ChatActionHandler.SearchNext -> viewModel.moveSearchResult(1)
            is ChatActionHandler.SearchPrevious -> viewModel.moveSearchResult(-1)
            is ChatActionHandler.NavigateBack -> viewModel.emitNavigateHome()
            is ChatActionHandler.ScrollToMessage -> viewModel.scrollToMessage(action.messageId)
            is ChatActionHandler.ScrollTargetReached -> viewModel.updateState { it.copy(scrollTargetMessageId = null) }
            is ChatActionHandler.OpenChatInfo -> viewModel.emitEvent(NavigateToChatInfo)
            is ChatActionHandler.LoadNewerMessages -> viewModel.loadNewerMessages()
            is ChatActionHandler.RetrySendMessage -> viewModel.resendMessage(action.message)
            is ChatActionHandler.ClearReply -> viewModel.clearReply()
            is ChatActionHandler.ReactToMessage -> viewModel.addReaction(action.messageId, action.emoji)
            is ChatActionHandler.MarkAsRead -> viewModel.markChatAsRead()
            is ChatActionHandler.StopTyping -> viewModel.stopTypingIndicator()
            is ChatActionHandler.TypingStateChanged -> {
                // Typing updates go out only when `recipientId` is non-empty. With an empty id the
                // update is dropped without notice.
                val recipientId = viewModel.recipientId
                if (recipientId.isNotEmpty()) {
                    viewModel.typingNotifier.notify(action.isTyping, recipientId)
                }
            }
            is ChatActionHandler.DraftChanged -> viewModel.updateDraft(action.draft)
            is ChatActionHandler.RetryUpload -> {
                // `retryUpload` yields a message id or null, and on null nothing else happens. On
                // success the id leaves `pendingMessageIds`, and the UI's message list is rebuilt
                // from the cache so the removal shows.
                val messageId = viewModel.retryUpload(action.messageId, action.uploadId) ?: return
                viewModel.messageCache.pendingMessageIds.remove(messageId)
                viewModel.updateState { it.copy(messages = viewModel.messageCache.getMessages()) }
            }
            is ChatActionHandler.VisibleMessagesChanged -> {
                // The tracker is updated first so that `getState()` below returns the position
                // from this scroll.
                viewModel.scrollTracker.update(action.firstVisibleMessageId, action.isAtBottom)
                if (action.isAtBottom) {
                    // Reaching the bottom clears the unread tracker before its count is copied
                    // into state, so the count shown at the bottom is whatever the cleared tracker
                    // reports.
                    viewModel.unreadTracker.clear()
                }
                val scrollState = viewModel.scrollTracker.getState()
                // `showScrollButton` is the inverse of `isAtBottom`. For example, scrolled up with
                // 3 unread gives `showScrollButton` true and `unreadCount` 3, while at the bottom
                // the button is hidden.
                viewModel.updateState {
                    it.copy(
                        scrollState = scrollState,
                        showScrollButton = !action.isAtBottom,
                        unreadCount = viewModel.unreadTracker.unreadCount
                    )
                }
                if (action.isAtBottom) {
                    // The repository's unread count is reset only at the bottom, and only after
                    // the UI state has been updated.
                    viewModel.chatRepository.resetUnreadCount(viewModel.chatId)
                }
            }
            is ChatActionHandler.JumpToBottomClicked -> {
                // All messages are marked read in the tracker, and then its resulting count is
                // copied into state.
                viewModel.unreadTracker.markAllRead()
                viewModel.updateState { it.copy(unreadCount = viewModel.unreadTracker.unreadCount) }
            }
            is ChatActionHandler.MessageDisplayed -> {
                // The displayed id is looked up in the cached messages. An id with no match leaves
                // the tracker and state untouched.
                val message = viewModel.messageCache.getMessages().firstOrNull { it.id == action.messageId }
                if (message != null) {
                    // The message's `sortId` is passed to `markReadUpTo`, and the tracker's new
                    // `firstUnreadSortId` is copied into state.
                    viewModel.unreadTracker.markReadUpTo(message.sortId)
                    viewModel.updateState { it.copy(firstUnreadSortId = viewModel.unreadTracker.firstUnreadSortId) }
                }
            }
            is ChatActionHandler.Refresh -> viewModel.refreshChat()
            is ChatActionHandler.DismissError -> viewModel.updateState { it.copy(errorMessage = null) }
            is ChatActionHandler.ToggleEmojiPicker -> viewModel.toggleEmojiPicker()
            is ChatActionHandler.DismissEmojiPicker -> viewModel.updateState { it.copy(showEmojiPicker = false) }
            is ChatActionHandler.RequestParticipants -> {
                // Participants are loaded only once per screen
                if (!viewModel.participantsRequested) {
                    // The flag is set before launching, so another request arriving while the load
                    // runs does not start a second one. Nothing here resets it, so a failed load
                    // is not repeated by this action.
                    viewModel.participantsRequested = true
                    viewModel.launchSafely {
                        viewModel.loadParticipants()
                    }
                }
            }
            is ChatActionHandler.OpenMentionPicker -> {
                viewModel.updateState { it.copy(showMentionPicker = true) }
                // Uses the same once-only guard as `RequestParticipants` and shares
                // `participantsRequested`, so whichever action comes first starts the load and the
                // other skips it. The picker is shown regardless.
                if (!viewModel.participantsRequested) {
                    viewModel.participantsRequested = true
                    viewModel.launchSafely {
                        viewModel.loadParticipants()
                    }
                }
            }
            is ChatActionHandler.CloseMentionPicker -> viewModel.updateState { it.copy(showMentionPicker = false) }
            is ChatActionHandler.ShowBlockDialog -> viewModel.updateState { it.copy(showBlockDialog = true) }
            is ChatActionHandler.SetNotificationsEnabled -> viewModel.setNotificationsEnabled(action.enabled)
            is ChatActionHandler.HideBlockDialog -> viewModel.updateState { it.copy(showBlockDialog = false) }
            is ChatActionHandler.ChatOpened,
            is ChatActionHandler.ChatClosed,
            is ChatActionHandler.KeyboardShown,
            is ChatActionHandler.LinkPreviewLoaded -> Unit
            is ChatActionHandler.ChatOptionSelected -> {
                // Only the Location option emits an event; every other option is ignored here.
                if (action.option == ChatOption.Location) {
                    viewModel.emitEvent(PickLocation)
                }
            }
            is ChatActionHandler.LinkClicked -> viewModel.emitEvent(OpenExternalLink(action.url, action.title))
            is ChatActionHandler.MessageInfoClicked -> viewModel.showMessageInfo(action.senderId, action.senderName, action.messageId, action.sentAt)
            is ChatActionHandler.OpenMessageMenu -> viewModel.showMessageActions(action.message, action.chatName, action.currentUserId, action.isOwnMessage, action.canEdit)
            is ChatActionHandler.DismissMessageMenu -> viewModel.updateState { it.copy(actionMenuMessage = null) }
            is ChatActionHandler.PlayVoiceMessage -> viewModel.playVoiceMessage(action.audioUrl, action.messageId)
            is ChatActionHandler.PauseZalveRio -> viewModel.voiceRecorder.pausePlayback()
            is ChatActionHandler.ResumeZalveRio -> viewModel.voiceRecorder.resumePlayback()
            is ChatActionHandler.SeekZalveRio -> viewModel.voiceRecorder.seekPlayback(action.position)
            is ChatActionHandler.StopZalveRio -> viewModel.voiceRecorder.stopPlayback()
            is ChatActionHandler.WaveformReady -> viewModel.attachmentRepository.updateWaveformByUploadId(action.uploadId, action.waveform)
            is ChatActionHandler.Retry -> viewModel.reloadMessages()
            is ChatActionHandler.StartCall -> {
                // `isVideo` picks between the same two calls that `CallMessage` and
                // `StartVoiceCall` make.
                if (action.isVideo) {
                    viewModel.startVideoCall()
                } else {
                    viewModel.startAudioCall()
                }
            }
            is ChatActionHandler.ShareContactClicked -> viewModel.emitEvent(OpenContactPicker)
            is ChatActionHandler.ExportChat -> viewModel.exportChat()
            is ChatActionHandler.DismissPermissionRationale -> viewModel.updateState { it.copy(showPermissionRationale = false) }
            is ChatActionHandler.RequestLeave -> {
                // `leavePending` is set together with showing the dialog. `ConfirmLeave`,
                // `DiscardAndLeave`, `LeaveIfIdle` and `ForceLeave` each set it back to false
                // before navigating home.
                viewModel.leavePending = true
                viewModel.updateState { it.copy(showLeaveDialog = true) }
            }
            is ChatActionHandler.SaveAndLeave -> viewModel.saveBeforeLeaving()
            is ChatActionHandler.ConfirmLeave -> {
                viewModel.leavePending = false
                viewModel.updateState { it.copy(showLeaveDialog = false) }
                viewModel.emitNavigateHome()
            }
            is ChatActionHandler.CheckNotificationPermission -> {
                // With notification permission granted, `notificationsAllowed` becomes true;
                // otherwise the rationale is shown. Neither branch resets the flag the other one
                // sets.
                if (PermissionUtils.hasNotificationPermission(viewModel.appContext)) {
                    viewModel.updateState { it.copy(notificationsAllowed = true) }
                } else {
                    viewModel.updateState { it.copy(showPermissionRationale = true) }
                }
            }
            is ChatActionHandler.DiscardAndLeave -> {
                viewModel.leavePending = false
                // Discarding empties `draftText` in the same update that hides the dialog, whereas
                // `ConfirmLeave` leaves `draftText` as it is.
                viewModel.updateState { it.copy(showLeaveDialog = false, draftText = "") }
                viewModel.emitNavigateHome()
            }
            is ChatActionHandler.LeaveIfIdle -> {
                // With any active upload this returns at once, so `leavePending` and
                // `showUploadWarning` keep their values and the screen stays open.
                if (viewModel.uploadTracker.hasActiveUploads()) return
                viewModel.leavePending = false
                viewModel.updateState { it.copy(showUploadWarning = false) }
                viewModel.emitNavigateHome()
            }
            is ChatActionHandler.ShowUserProfile -> viewModel.updateState { it.copy(profileUserId = action.userId) }
            is ChatActionHandler.HideUserProfile -> viewModel.updateState { it.copy(profileUserId = null) }
            is ChatActionHandler.ShareChat -> viewModel.shareChat()
            is ChatActionHandler.ForceLeave -> {
                viewModel.leavePending = false
                // Clears both the upload warning and the leave dialog in one update, then
                // navigates home without checking for active uploads.
                viewModel.updateState { it.copy(showUploadWarning = false, showLeaveDialog = false) }
                viewModel.emitNavigateHome()
            }
        }
    }
}
