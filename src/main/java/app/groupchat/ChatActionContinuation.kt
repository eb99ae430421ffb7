/*
 * Routes every ChatAction2 from the group chat screen to the matching GroupChatViewModel
 * operation. It is written as an extension function, so it reaches the view model's state,
 * repositories, recorder and voice player directly. Each branch does one of four things: calls a
 * view model method, pushes a state change through updateState, emits a one-shot effect through
 * sendEffect, or drives the recorder and voice player. Several branches check currentState first
 * and return early, which ends handleEvent with no update or effect. Diagnostics.mark() runs for
 * every event before any branch, including the ones that do nothing.
 */
package app.groupchat

import app.callbacks.CacheCallback
import app.chat.status.MessageType
import app.common.SnapshotStateUpdate
import app.config.LogLevel2
import app.config.LogRegistry
import app.device.DeviceChecks
import app.diagnostics.Diagnostics
import app.shared.PathStateUpdate
import chat.messageactions.ActionSucceeded
import dataModel.CallType

/**
 * Declared suspend, so it must be called from a coroutine or another suspend function.
 */
internal suspend fun GroupChatViewModel.handleEvent(event: ChatAction2) {
    Diagnostics.mark()
    when (event) {
        ChatAction2.Started -> onStarted()
        ChatAction2.Stopped -> onStopped()
        ChatAction2.LoadMore -> loadMore()
        ChatAction2.Refresh -> refresh()
        // RetryLoad reuses the same refresh() path as Refresh, so both events behave identically.
        ChatAction2.RetryLoad -> refresh()
        ChatAction2.ClearChat -> clearChat()
        ChatAction2.ExportChat -> exportChat()
        is ChatAction2.ShowSheet -> updateState(ChatEventUpdate(event, 0))
        ChatAction2.Sync -> syncMessages()
        ChatAction2.DismissDialog -> updateState(GroupChatStateChange(17))
        ChatAction2.Archive -> archiveChat()
        ChatAction2.Unarchive -> unarchiveChat()
        is ChatAction2.Search -> search(event.query)
        // Search navigation moves by a signed step: +1 for the next result and -1 for the previous
        // one.
        ChatAction2.NextSearchResult -> moveSearchResult(1)
        ChatAction2.PreviousSearchResult -> moveSearchResult(-1)
        ChatAction2.Back -> navigateBack()
        is ChatAction2.TextChanged -> onTextChanged(event.text)
        is ChatAction2.MentionSelected -> onMentionSelected(event.userId)
        ChatAction2.Mute -> muteChat()
        // Idle, Dismissed and ScrollSettled are accepted but do nothing beyond the diagnostics
        // mark.
        ChatAction2.Idle -> Unit
        ChatAction2.OpenInfo -> {
            // Non-members get no group info screen, and the return ends the handler without an
            // effect.
            if (!currentState.isMember) return
            sendEffect(OpenGroupInfo)
        }
        ChatAction2.Leave -> leaveGroup()
        ChatAction2.Join -> joinGroup()
        is ChatAction2.UpdateGroupInfo -> updateGroupInfo(event.name, event.description)
        is ChatAction2.Send -> sendMessage(event.text, event.replyId)
        is ChatAction2.SendMedia -> sendMedia(event.uris, event.caption, event.compress)
        ChatAction2.ClearReply -> clearReply()
        ChatAction2.Dismissed -> Unit
        ChatAction2.MarkAllRead -> {
            if (!currentState.isMember) return
            markAllRead()
        }
        ChatAction2.CancelRecording -> recorder.cancel()
        ChatAction2.StartRecording -> {
            recorder.start()
            // The recording timer starts only after recorder.start() has returned.
            startRecordingTimer()
        }
        ChatAction2.StopRecording -> {
            // All voice playback is stopped before the recorder stops, even when stop() then
            // yields no path.
            voicePlayer.stopAll()
            // A null path from the recorder ends the handler, so no path is written into state.
            val path = recorder.stop() ?: return
            updateState(PathStateUpdate(path, 12))
        }
        ChatAction2.RecordingHint -> updateState(GroupChatStateChange(26))
        ChatAction2.SendRecording -> sendRecording()
        is ChatAction2.PlayVoice -> {
            updateState(GroupChatStateChange(27))
            val state = uiState.value
            // Looks up the tapped message by id in the current list; the first match wins, and an
            // absent id leaves message null.
            val message = state.messages.firstOrNull { it.id == event.messageId }
            val senderId = message?.senderId
            // A message without a known sender is treated as the current user's own
            val isOwn = senderId == null || senderId == currentUserId
            // A missing message also counts as not a voice note, because null never equals AUDIO.
            val isNotVoiceNote = message?.type != MessageType.AUDIO
            // Blank or missing attachment file names become null.
            val fileName = message?.attachments?.firstOrNull()?.fileName?.takeUnless { it.isBlank() }
            // Other playback is stopped using the same state snapshot before the new clip starts.
            stopOtherPlayback(state)
            // Worked cases: another member's AUDIO message with file "a.m4a" plays with their
            // senderId, the chat title and "a.m4a". An own message passes currentUserId and no
            // title. Any non-AUDIO or unknown message passes no file name, with isNotVoiceNote set
            // to true.
            voicePlayer.play(
                messageId = event.messageId,
                filePath = event.filePath,
                chatId,
                if (isOwn) currentUserId else senderId,
                if (isOwn) null else state.title,
                if (isNotVoiceNote) null else fileName,
                isNotVoiceNote
            )
        }
        is ChatAction2.PauseVoice -> voicePlayer.pause()
        is ChatAction2.ResumeVoice -> voicePlayer.resume()
        is ChatAction2.SeekVoice -> voicePlayer.seekTo(event.position)
        is ChatAction2.StopVoice -> voicePlayer.stop()
        is ChatAction2.WaveformReady ->
            attachmentRepository.updateWaveformByUploadId(event.uploadId, event.waveform)
        is ChatAction2.LongPress ->
            sendEffect(ShowMessageMenu(event.message, event.bounds, event.showReactions))
        is ChatAction2.Reply -> startReply(event.message)
        is ChatAction2.React -> {
            // Call entries cannot receive reactions; the branch returns before messageActions is
            // touched.
            if (event.message.type == MessageType.CALL) return
            messageActions.react(event.message, event.emoji)
        }
        is ChatAction2.Edit ->
            messageActions.edit(event.message, event.text, CacheCallback(messageCache, 6))
        is ChatAction2.Download -> {
            // Only an ActionSucceeded result produces a visible effect; every other result is
            // dropped here without feedback.
            val result = messageActions.download(event.message, event.option, event.openAfter)
            if (result is ActionSucceeded) {
                sendEffect(ShowActionResult(result.text, event.message, event.option))
            }
        }
        is ChatAction2.DeleteForMe -> deleteMessage(event.message, false, event.source)
        is ChatAction2.DeleteForEveryone -> {
            // Call entries are never deleted for everyone, and messages that isOwnMessage rejects
            // are refused and logged instead.
            if (event.message.type == MessageType.CALL) return
            if (!isOwnMessage(event.message)) {
                val text = "GroupChatPageVM: block delete-for-everyone on non-own messageId=${event.message.id}"
                val logger = LogRegistry.logger
                // The warning is written only when the logger's minimum level is Warn or lower;
                // either way the branch returns without deleting.
                if (logger.config.minLevel <= LogLevel2.Warn) {
                    logger.log(LogLevel2.Warn, text)
                }
                return
            }
            // Passing true here is what separates this branch from DeleteForMe, which passes
            // false.
            deleteMessage(event.message, true, event.source)
        }
        is ChatAction2.Pin -> pinMessage(event.message)
        is ChatAction2.ShowReactions -> updateState(ChatEventUpdate(event, 3))
        ChatAction2.CloseReactions -> updateState(GroupChatStateChange(28))
        is ChatAction2.ShowReadBy -> updateState(ChatEventUpdate(event, 4))
        ChatAction2.CloseReadBy -> updateState(GroupChatStateChange(29))
        is ChatAction2.Copy -> {
            // Only TEXT messages are copied, and a null content is copied as an empty string. The
            // UI update is applied after the copy.
            if (event.message.type != MessageType.TEXT) return
            clipboard.copy(event.message.content ?: "")
            updateState(ChatUiUpdate(0))
        }
        ChatAction2.OpenCamera -> openCamera()
        is ChatAction2.ShowAttachmentMenu -> updateState(ChatEventUpdate(event, 2))
        ChatAction2.CloseAttachmentMenu -> updateState(ChatUiUpdate(1))
        ChatAction2.CollapseHeader -> setHeaderExpanded(false)
        ChatAction2.ExpandHeader -> setHeaderExpanded(true)
        ChatAction2.OpenSearch -> openSearch()
        is ChatAction2.Info -> showMessageInfo(event.message)
        ChatAction2.CloseSearch -> updateState(ChatUiUpdate(2))
        ChatAction2.OpenMembers -> sendEffect(OpenMembersScreen)
        ChatAction2.StartSelection -> startSelection()
        is ChatAction2.SetNickname -> setNickname(event.userId, event.nickname)
        ChatAction2.LoadMembers -> loadMembers()
        is ChatAction2.RemoveMember -> removeMember(event.userId)
        is ChatAction2.Promote -> promoteMember(event.userId, event.role)
        is ChatAction2.VisibilityChanged -> {
            activeChats.setVisible(event.chatKey, event.visible)
            // The snapshot is taken after setVisible, so the state update carries the changed
            // visibility together with the event.
            val snapshot = activeChats.snapshot()
            updateState(SnapshotStateUpdate(9, snapshot, event))
            // Opening the chat clears its unread counter
            if (event.visible) {
                // The reset uses this view model's chatId, not event.chatKey, and hiding the chat
                // leaves the counter unchanged.
                chatRepository.setUnreadCount(chatId, 0)
            }
        }
        is ChatAction2.OpenLocation -> sendEffect(OpenMap(event.latitude, event.longitude))
        is ChatAction2.Scrolled -> handleScroll(event)
        is ChatAction2.MentionClicked -> handleMentionClick(event)
        ChatAction2.CloseMenu -> updateState(ChatUiUpdate(3))
        is ChatAction2.Attach -> attach(event.file)
        ChatAction2.BackPressed -> {
            // Selection mode takes precedence over other back handling. When it is off, the UI
            // update is applied only if consumeBack() returns true; otherwise nothing happens.
            if (currentState.isSelectionMode) {
                exitSelectionMode()
            } else if (consumeBack()) {
                updateState(ChatUiUpdate(4))
            }
        }
        ChatAction2.TypingStarted -> setTyping(true)
        ChatAction2.TypingStopped -> setTyping(false)
        ChatAction2.CloseInfo -> updateState(ChatUiUpdate(5))
        ChatAction2.LoadPinned -> loadPinned()
        ChatAction2.ReloadGroup -> reloadGroup()
        ChatAction2.ClosePinned -> updateState(ChatUiUpdate(6))
        is ChatAction2.Filter -> applyFilter(event.filter)
        is ChatAction2.JumpTo -> jumpToMessage(event.messageId)
        ChatAction2.CloseJump -> updateState(ChatUiUpdate(7))
        ChatAction2.Report -> reportGroup()
        // Audio and video calls share startCall and differ only in the CallType passed.
        ChatAction2.AudioCall -> startCall(CallType.AUDIO)
        ChatAction2.VideoCall -> startCall(CallType.VIDEO)
        ChatAction2.EndCall -> endCall()
        ChatAction2.JoinCall -> joinCall()
        ChatAction2.ShowOngoingCall -> {
            val call = currentState.ongoingCall
            // Because && binds tighter than ||, the starter test applies only when currentUserId
            // is non-blank. With currentUserId "u1" and startedBy "u1" the branch returns. With a
            // blank currentUserId, a live call started by anyone passes this check.
            if (call == null || !currentState.callsEnabled || call.isEnded ||
                currentUserId.isNotBlank() && call.startedBy == currentUserId
            ) {
                return
            }
            updateState(GroupChatStateChange(16))
        }
        ChatAction2.HideOngoingCall -> updateState(GroupChatStateChange(18))
        ChatAction2.DeclineCall -> declineCall()
        ChatAction2.Invite -> {
            // Without invite permission the request is dropped silently.
            if (!currentState.canInvite) return
            updateState(GroupChatStateChange(19))
        }
        ChatAction2.ShowMedia -> updateState(GroupChatStateChange(20))
        ChatAction2.LoadMedia -> loadMedia()
        ChatAction2.ClearSearch -> clearSearch()
        ChatAction2.ShowLinks -> updateState(GroupChatStateChange(21))
        ChatAction2.ScrollSettled -> Unit
        ChatAction2.LoadLinks -> loadLinks()
        ChatAction2.CloseSheet -> updateState(GroupChatStateChange(2))
        ChatAction2.OpenGallery -> {
            // The device check picks one of two state changes, so the gallery request always
            // updates state.
            if (DeviceChecks.isSupported(deviceInfo)) {
                updateState(GroupChatStateChange(22))
            } else {
                updateState(GroupChatStateChange(23))
            }
        }
        ChatAction2.ConfirmSheet -> {
            // Two updates are applied in sequence: the confirming change first, then the same
            // change that CloseSheet and HideSheet apply.
            updateState(GroupChatStateChange(24))
            updateState(GroupChatStateChange(2))
        }
        ChatAction2.SheetDismissRequested -> {
            // Unlike CloseSheet and HideSheet, a dismissal request is ignored while the state is
            // busy.
            if (currentState.isBusy) return
            updateState(GroupChatStateChange(2))
        }
        is ChatAction2.ShowOptions -> updateState(ChatEventUpdate(event, 1))
        ChatAction2.ShowSettings -> updateState(GroupChatStateChange(25))
        ChatAction2.RetryFailed -> retryFailedMessages()
        ChatAction2.HideSheet -> updateState(GroupChatStateChange(2))
    }
}
