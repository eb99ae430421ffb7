/*
 * Routes each home-screen action to view-model work: toggling chat selection, bulk operations on
 * selected chats, navigation, share state and refresh cancellation. Most branches change UI state
 * through updateState with a copied state; others call view-model methods, navigate, or emit a
 * further action through sendEffect. Share state outside the view model lives in
 * ShareIntentHandler, whose pending share the camera branch sets and the CallRepository2 branch
 * reads back.
 */
package view

import co.touchlab.kermit.Logger
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import app.core.IncomingShare
import app.core.ShareIntentHandler

suspend fun handleHomeEffect(effect: HomeAction, viewModel: HomePageViewModel) {
    when (effect) {
        is OnClickConversation -> {
            // While selection mode is on, a tap adds or removes the chat from the selection;
            // otherwise it opens the chat.
            if (viewModel.stateFlow.value.isSelectionMode) {
                viewModel.updateState { it.toggleSelection(effect.chatId) }
            } else {
                viewModel.openChat(effect.chatId)
            }
        }
        is OnLongPressConversation -> {
            // Long press always toggles, with no mode check.
            viewModel.updateState { it.toggleSelection(effect.chatId) }
        }
        OnClearSelection -> {
            viewModel.updateState { it.clearSelection() }
        }
        OnDeleteSelected -> {
            val selectedIds = viewModel.state.selectedChatIds
            // The dialog only appears when something is selected and carries the count, e.g. three
            // selected chats give a dialog for 3.
            if (selectedIds.isNotEmpty()) {
                viewModel.sendEffect(
                    HomeAction.ShowDeleteConfirmationDialog(selectedIds.size)
                )
            }
        }
        OnMuteSelected -> {
            viewModel.muteSelectedChats()
        }
        OnArchiveSelected -> {
            viewModel.archiveSelectedChats()
        }
        OnPinSelected -> {
            viewModel.pinSelectedChats()
        }
        OnMarkAllAsRead -> {
            viewModel.markAllConversationsAsRead()
        }
        OnLoadMore -> {
            // Launched in the view model's scope so this handler returns without waiting for the
            // next page.
            viewModel.launchInViewModelScope {
                viewModel.loadMoreChats()
            }
        }
        is OnChipSelected -> {
            viewModel.updateState { it.copy(selectedChipId = effect.chipId) }
        }
        OnStatusAddClick -> {
            viewModel.navigateTo(ChatGraphDestinations.NewChatScreen)
        }
        is OnReplyTextChanged -> {
            viewModel.updateState {
                it.copy(
                    storyViewState = it.storyViewState.copy(replyText = effect.text)
                )
            }
        }
        // Status errors change nothing.
        OnStatusError -> { }
        is OnSelectShare -> {
            viewModel.updateState { it.copy(selectShare = effect.share) }
        }
        is OnShareCaptionChanged -> {
            viewModel.updateState { it.copy(shareCaption = effect.caption) }
        }
        ClearSelectShare -> {
            Logger.i { "HomePageVM: clearing selectShare state" }
            // Clearing the share also empties its caption so a later share starts blank.
            viewModel.updateState { it.copy(selectShare = null, shareCaption = "") }
        }
        ShareIncomingContentAction -> {
            viewModel.shareIncomingContent()
        }
        CallRepository2 -> {
            val pending = ShareIntentHandler.pendingShare
            // Without a pending share nothing happens; otherwise it is fed back through onEvent as
            // a share selection.
            if (pending != null) {
                viewModel.onEvent(OnSelectShare(pending))
            }
        }
        CatchUpBatch -> {
            // Cancels any running refresh, drops the job reference, and clears the refreshing
            // flag.
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = null
            viewModel.updateState { it.copy(isRefreshing = false) }
        }
        OnViewCloudBackups -> {
            viewModel.sendEffect(HomeAction.ViewCloudBackups)
        }
        OnOpenArchivedChats -> {
            viewModel.navigateTo(ChatGraphDestinations.ArchivedChatsScreen)
        }
        OnShowAttachments -> {
            viewModel.updateState { it.copy(showAttachmentsDialog = true) }
        }
        is OnCameraMediaCaptured -> {
            ShareIntentHandler.setPendingShare(
                IncomingShare(
                    text = effect.caption?.trim()?.takeIf { it.isNotEmpty() },
                    uris = listOf(effect.fileUri),
                    mimeType = effect.mimeType
                ),
                false
            )
        }
        is ConditionalState -> {
            viewModel.updateState { it.copy(sendLocationRequestPeerId = effect.peerAccountId) }
        }
        AttachmentRepository3 -> {
            viewModel.navigateTo(SettingsGraphDestinations.SessionsDestination)
        }
        AttachmentClickLambda -> {
            viewModel.sendEffect(HomeAction.AppReadiness)
        }
    }
}
