/*
 * Routes each chat screen event to the group chat view model. One instance wraps one event, and
 * handle() switches on its kind. Most branches call a view model method, post a one-shot effect
 * through sendEffect, or rewrite UI state with a copy inside updateState. Some branches read
 * currentState first to choose a case, such as back handling, message clicks and copying a
 * selection. State that lasts across events lives on the view model: prefetchJob, downloadJob,
 * pendingInputType and callPickerSelection. handle is a suspend function, so callers must run it
 * inside a coroutine.
 */
package app.chat4

import menu.HeaderAction
import messageActions.AlreadySaved
import model.ChatInputType
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import navigation.destinations.ChatGraphDestinations

/**
 * Holds no state of its own, so a new handler can be built for each event; every read and write
 * goes through the view model passed in.
 */
internal class ChatEventHandler(
    private val event: ChatEvent,
    private val viewModel: GroupChatViewModel
) {
    /**
     * Runs exactly one branch for the wrapped event. Branches that launch work return before that
     * work finishes, because they only start it in the view model scope.
     */
    suspend fun handle() {
        when (event) {
            OpenChat -> {
                // Tell the repository which chat is active
                viewModel.socketRepository.setActiveChat(viewModel.chatId)

                viewModel.launchInViewModelScope {
                }

                // Start prefetching unless it is already running
                if (viewModel.prefetchJob?.isActive != true) {
                    // The Job is kept so a later OpenChat can see whether it is still running. A
                    // null job gives null != true, which is true, so prefetching starts; a
                    // finished job also restarts it; an active job is left alone.
                    viewModel.prefetchJob = viewModel.launchInViewModelScope {
                    }
                }

                viewModel.launchInViewModelScope {
                }

                // Clear any pending notifications for this chat immediately
                viewModel.chatNotificationHandler.cancelChatNotification(viewModel.chatId)
            }

            CloseChat -> {
                // Clear active chat tracking on repository
                viewModel.socketRepository.setActiveChat(null)

                // Ensure typing status is ended
                viewModel.typingStatusSender.endTyping(
                    chatId = viewModel.chatId,
                    otherUserId = viewModel.chatId,
                    chatType = ChatType.GROUP,
                    chatInputType = viewModel.pendingInputType
                )
                // Cleared only after endTyping has read it; in the other order endTyping would
                // receive null instead of the image or video input type set by the picker
                // branches.
                viewModel.pendingInputType = null

                viewModel.launchInViewModelScope {
                }
            }

            OnBackPressed -> {
                // Each back press closes at most one layer, in the order call picker, search,
                // attachment sheet, selection mode, then screen. For example, with search active
                // and selection mode on, the first press closes search, the second clears the
                // selection and the third navigates back.
                val state = viewModel.currentState
                // A running or finished recording is cancelled first, then open overlays are closed
                if (!state.isRecording && state.recordedAudioPath == null) {
                    if (state.isCallPickerVisible) {
                        // The picked entries are dropped together with the picker, so reopening it
                        // starts with nothing selected; DismissCallPicker does the same.
                        viewModel.callPickerSelection = emptySet()
                        viewModel.updateState { copy(isCallPickerVisible = false) }
                    } else if (state.isSearchActive) {
                        viewModel.updateState { copy(isSearchActive = false) }
                    } else if (state.isAttachmentSheetVisible) {
                        viewModel.updateState { copy(isAttachmentSheetVisible = false) }
                    } else if (state.isSelectionMode) {
                        viewModel.updateState { copy(selectedMessages = emptySet(), isSelectionMode = false) }
                    } else {
                        viewModel.navigateBack()
                    }
                } else {
                    // Reached when a recording is running or a recorded file is still pending, so
                    // back discards the recording and leaves overlays and navigation untouched.
                    viewModel.voiceRecorder.cancelRecording()
                }
            }

            RefreshChat -> {
                viewModel.refreshChat()
            }

            // RefreshChat, SyncHistory and RetryLoad all end in the same refreshChat call.
            SyncHistory -> {
                viewModel.refreshChat()
            }

            AddGroupDescriptionPressed -> {
                val currentState = viewModel.currentState
                // A blank description is sent as null, so "   " reaches the edit screen the same
                // as no description at all.
                val currentDesc = currentState.groupDescription?.takeIf { it.isNotBlank() }
                viewModel.navigate(
                    ChatGraphDestinations.EditGroupDestination(
                        title = currentState.chatTitle,
                        memberCount = currentState.memberCount,
                        avatarUrl = currentState.groupAvatarUrl,
                        currentDescription = currentDesc
                    )
                )
            }

            RetryLoad -> {
                viewModel.refreshChat()
            }

            BlockUser -> {
                viewModel.blockUser()
            }

            // ── Call picker ───────────────────────────────────────────────────
            DismissCallPicker -> {
                viewModel.callPickerSelection = emptySet()
                viewModel.updateState { copy(isCallPickerVisible = false) }
            }

            is SearchQueryChangedEvent -> {
                viewModel.searchMessages(event.query)
            }

            ScrollUp -> {
                // ScrollUp passes +1 and ScrollDown passes -1; rotateSuggestion decides what each
                // step means.
                viewModel.rotateSuggestion(1)
            }

            ScrollDown -> {
                viewModel.rotateSuggestion(-1)
            }

            is OnTextChanged -> {
                viewModel.handleTextInput(event.text)
            }

            SendDraft -> {
                viewModel.sendDraft()
            }

            OnHeaderClick -> {}

            OpenGroupInfo -> {
                viewModel.sendEffect(NavigateToGroupInfo)
            }

            ImagePicker -> {
                // The input type is set before sendTypingStatus so the status reports an image
                // pick. This handler resets it to null only on CloseChat.
                viewModel.pendingInputType = ChatInputType.IMAGE
                viewModel.sendTypingStatus()
                viewModel.sendEffect(LaunchImagePicker)
            }

            VideoPicker -> {
                viewModel.pendingInputType = ChatInputType.VIDEO
                viewModel.sendTypingStatus()
                viewModel.sendEffect(LaunchVideoPicker)
            }

            is OnImageSelected -> {
                viewModel.sendImage(event.uri, event.caption)
            }

            is OnVideoSelected -> {
                viewModel.sendVideoMessage(event.uri, event.caption)
            }

            is OnFileSelected -> {
                viewModel.sendMultipleFiles(event.uris, event.caption, event.forceAsDocument)
            }

            LoadOlder -> {
                val paging = viewModel.pager.state()
                // Older history is requested only when no page load is running and the pager
                // reports more pages, so repeated LoadOlder events while loading start nothing.
                if (!paging.isLoading && paging.hasMore) {
                    viewModel.launchInViewModelScope {
                    }
                }
            }

            OnInputFocus -> {}

            RequestVoiceRecording -> {
                viewModel.requestVoiceRecording()
            }

            StartRecording -> {
                viewModel.voiceRecorder.startRecording()
            }

            CancelRecording -> {
                viewModel.voiceRecorder.cancelRecording()
            }

            StopRecording -> {
                viewModel.globalVoicePlayer.reset()
                val path = viewModel.voiceRecorder.stopRecording()
                // When stopRecording yields no path, state is left unchanged, so isRecording keeps
                // its previous value and no recorded file is offered for sending.
                if (path != null) {
                    viewModel.updateState { copy(isRecording = false, recordedAudioPath = path) }
                }
            }

            DeleteRecording -> {
                viewModel.updateState { copy(recordedAudioPath = null) }
            }

            SendRecording -> {
                viewModel.sendVoiceMessage()
            }

            is PlaybackPlayEvent -> {
                // The player is shown before loading. If no message in the list has this id,
                // message is null and senderId is null.
                viewModel.updateState { copy(isVoicePlayerVisible = true) }
                val state = viewModel.uiState.value
                val message = state.messages.firstOrNull { it.id == event.messageId }
                val senderId = message?.senderId
                // A message that is not found also counts as not audio, because null differs from
                // AUDIO.
                val isNotAudio = message?.type != MessageType.AUDIO
                val fileName = message?.attachments?.firstOrNull()?.fileName?.takeIf { it.isNotBlank() }
                // Sender falls back to the current user. The file name is passed only for audio
                // messages, so an audio message with attachment "memo.m4a" gets that name, while
                // any other type, or a missing message, gets null and isNotAudio = true.
                viewModel.globalVoicePlayer.load(
                    event.messageId,
                    event.filePath,
                    viewModel.chatId,
                    senderId ?: viewModel.currentUserId,
                    state.chatTitle,
                    if (isNotAudio) null else fileName,
                    isNotAudio
                )
            }

            is PlaybackPauseEvent -> {
                viewModel.globalVoicePlayer.pause()
            }

            is PlaybackResumeEvent -> {
                viewModel.globalVoicePlayer.play()
            }

            is PlaybackSeekEvent -> {
                viewModel.globalVoicePlayer.seek(event.progress)
            }

            is StopPlayback -> {
                viewModel.globalVoicePlayer.stop()
            }

            is SaveExtractedWaveform -> {
                viewModel.attachmentRepository.updateWaveformByUploadId(event.uploadId, event.waveform)
            }

            is OnMessageLongPress -> {
                viewModel.sendEffect(ShowMessageMenu(event.message, event.anchorBoundsInWindow, event.isOwnMessage))
            }

            is OnMessageClick -> {
                val message = event.message
                // Clicks on deleted messages are ignored in both selection mode and normal mode.
                if (message.status != MessageStatus.DELETED) {
                    if (viewModel.currentState.isSelectionMode) {
                        val selected = viewModel.currentState.selectedMessages
                        // Toggles membership. For example, with {a, b} selected, clicking b leaves
                        // {a} and clicking c gives {a, b, c}.
                        val updated = if (selected.contains(message.id)) selected - message.id else selected + message.id
                        viewModel.updateState { copy(selectedMessages = updated) }
                    } else if (listOf(MessageType.AUDIO, MessageType.DOCUMENT).contains(message.type)
                        && message.attachments.isNotEmpty()
                    ) {
                        // Any earlier download is cancelled before the new one is stored, so
                        // downloadJob tracks only the most recent audio or document click.
                        viewModel.downloadJob?.cancel()
                        viewModel.downloadJob = viewModel.launchInViewModelScope {
                        }
                    }
                }
            }

            is OnMessageForward -> {
                // Call messages are never forwarded; all other types go to the action handler.
                if (event.message.type != MessageType.CALL) {
                    viewModel.messageActionHandler.forward(event.message, event.targetAttachmentId)
                }
            }

            is OnMessageSave -> {
                val result = viewModel.messageActionHandler.save(event.message, event.destination, event.forceResave)
                // Only an AlreadySaved result produces an effect. The confirm carries the saved
                // location, the message and the destination; any other result shows nothing here.
                if (result is AlreadySaved) {
                    viewModel.sendEffect(ShowAlreadySavedConfirm(result.displayLocation, event.message, event.destination))
                }
            }

            is OnMessageDelete -> viewModel.deleteMessage(event.message, false, event.targetAttachmentId)

            is OnMessageDeleteForAll -> {
                // Delete-for-all is skipped for call messages, while OnMessageDelete above passes
                // false and applies to every type.
                if (event.message.type != MessageType.CALL) {
                    viewModel.deleteMessage(event.message, true, event.targetAttachmentId)
                }
            }

            is OnMessageSeen -> {
                viewModel.markMessageRead(event.message)
            }

            is ShowMultiSelectDialog -> {
                viewModel.updateState { copy(multiSelectDialog = event) }
            }

            DismissMultiSelectDialog -> {
                viewModel.updateState { copy(multiSelectDialog = null) }
            }

            is OnImageMessageClick -> {
                viewModel.updateState { copy(openedImage = event) }
            }

            CloseImageViewer -> {
                viewModel.updateState { copy(openedImage = null) }
            }

            is CopyMessage -> {
                // Only text messages are copied; a null content copies an empty string and still
                // shows the toast.
                if (event.message.type == MessageType.TEXT) {
                    viewModel.appUtils.copyToClipboard(event.message.content ?: "")
                    viewModel.updateState { copy(showCopiedToast = true) }
                }
            }

            CopyAllSelected -> {
                val state = viewModel.currentState
                // Keeps selected text messages with non-blank content, orders them by timestamp
                // and joins them with newlines. For example, selected "hi" at t=2, "yo" at t=1 and
                // an image give "yo\nhi".
                val selectedText = state.messages
                    .filter {
                        state.selectedMessages.contains(it.id) && it.type == MessageType.TEXT &&
                            !it.content.isNullOrBlank()
                    }
                    .sortedBy { it.timestamp }
                    .joinToString("\n") { it.content.orEmpty() }
                // If no selected message has copyable text, nothing is copied and selection mode
                // stays on.
                if (selectedText.isNotEmpty()) {
                    viewModel.appUtils.copyToClipboard(selectedText)
                    viewModel.updateState { copy(selectedMessages = emptySet(), isSelectionMode = false) }
                }
            }

            is OnVideoMessageClick -> {
                viewModel.updateState { copy(openedVideo = event) }
            }

            CloseVideoPlayer -> {
                viewModel.updateState { copy(openedVideo = null) }
            }

            UnmuteChat -> {
                viewModel.setChatMuted(false)
            }

            MuteChat -> {
                viewModel.setChatMuted(true)
            }

            ClearChatHistory -> {
                viewModel.clearChatHistory()
            }

            ShowClearHistoryDialog -> {
                viewModel.updateState { copy(showClearHistoryDialog = true) }
            }

            DismissClearHistoryDialog -> {
                viewModel.updateState { copy(showClearHistoryDialog = false) }
            }

            is OnScrollToMessage -> {
                viewModel.scrollToMessage(event.messageId, event.attachmentId)
            }

            ScrollToBottom -> {
                viewModel.scrollToBottom()
            }

            is RetryUploadAction -> {
                viewModel.uploadManager.retryUpload(event.attachmentId, viewModel.chatId)
            }

            is OnCancelUpload -> {
                viewModel.cancelUpload(event.attachmentId, event.messageId)
            }

            is ScrollPositionChanged -> {
                // The tracker is updated before it is read, so the snapshot stored in state
                // already includes this position.
                viewModel.scrollTracker.update(event.position, event.isAtBottom)
                val snapshot = viewModel.scrollTracker.snapshot()
                viewModel.updateState { copy(scrollSnapshot = snapshot, isAtBottom = event.isAtBottom) }
                // Reaching the bottom marks the chat as read
                if (event.isAtBottom) {
                    viewModel.chatRepository.resetUnreadCount(viewModel.chatId)
                }
            }

            is MapLocation -> viewModel.sendEffect(OpenMapLocation(event.latitude, event.longitude))

            is SendLocation -> viewModel.sendLocation(event)

            is ShowLink -> {
                viewModel.openLink(event)
            }

            DismissLinkPreview -> {
                viewModel.updateState { copy(linkPreview = null) }
            }

            is HeaderActionClicked -> {
                // Only the MEDIA action does anything; every other header action is ignored.
                when (event.action) {
                    HeaderAction.MEDIA -> viewModel.sendEffect(OpenSharedMedia)
                    else -> {}
                }
            }

            ShowLeaveGroupDialog -> {
                viewModel.updateState { copy(showLeaveGroupDialog = true) }
            }

            LeaveGroup -> {
                viewModel.leaveGroup()
            }

            DismissLeaveGroupDialog -> {
                viewModel.updateState { copy(showLeaveGroupDialog = false) }
            }

            CancelDownload -> {
                // The job is cancelled and its reference dropped, and the downloading marker is
                // cleared so the UI no longer shows a download in progress.
                viewModel.downloadJob?.cancel()
                viewModel.downloadJob = null
                viewModel.updateState { copy(downloadingMessageId = null) }
            }
        }
    }
}
