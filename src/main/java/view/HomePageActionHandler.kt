/*
 * Maps each HomePageAction to one reaction on HomePageViewModel. Most branches copy the UI state
 * through updateState, while others pass a destination to showInfo, emit an effect or message, or
 * call a list use case and branch on its ResultState. The handler keeps no state of its own: it
 * reads currentState, latestState or state.value, and the job fields deliveryJob and clearJob, all
 * of which belong to the view model. Each instance serves one action, so construct it with the
 * action and the view model and call the suspending handle once. Failures from list use cases are
 * logged at Error and shown to the user, and the dialog they came from stays open.
 */
package view

import androidx.core.content.edit
import entity.ResultState
import logging.AppLog
import app.config.LogLevel2 as Severity
import app.model.ErrorMessage
import app.model.ErrorType
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import app.files.IncomingShare
import app.files.ShareIntentHandler
import app.core.AppUtils

/**
 * Function object for handling HomePageAction events.
 */
internal class HomePageActionHandler(
    private val action: HomePageAction,
    private val viewModel: HomePageViewModel,
) {
    /**
     * Runs with the view model as receiver, so unqualified calls such as updateState, launchSafely
     * and sendEffect go to it. A return@with ends handling early and leaves the state untouched
     * for that action. The method suspends because the list use cases are awaited inline, while
     * guide and unlock work is started through launchSafely instead.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    suspend fun handle() = with(viewModel) {
        when (action) {
            is HomePageAction.LoadChatLists -> loadChatLists()
            is HomePageAction.DismissDialog -> {
                // Closing clears both the long-press menu and any pending delete targets, so a
                // later delete dialog cannot pick up stale ids. The prompt is recorded as shown on
                // every dismissal that arrives through this action.
                updateState { it.copy(showLongPressMenu = false, deleteDialogTargetIds = emptyList()) }
                viewModel.guidePreferences.recordPromptShown()
            }
            is HomePageAction.DismissGuide -> {
                // Stores the dismissal time in epoch milliseconds under a fixed key using an
                // asynchronous write (commit = false), so the caller is not blocked. The guide is
                // hidden right away, whether or not that write has reached disk yet.
                viewModel.guidePreferences.prefs
                    .edit(commit = false) { putLong("prompt_dismissed_at_ms", System.currentTimeMillis()) }
                updateState { it.copy(isGuideVisible = false) }
            }
            is HomePageAction.CheckAndShowGuide -> launchSafely { showInfoGuideIfActive() }
            is HomePageAction.NewChatClick -> showInfo(ChatGraphDestinations.NewChatScreen)
            is HomePageAction.NavigateToConversation -> {
                // When locked chats are hidden, a plain open with no message to focus is parked in
                // pendingUnlockDestination behind the unlock sheet. A non-blank focusMessageId
                // skips the sheet and opens the chat directly. Example: with hideLockedChats true
                // and focusMessageId " ", the sheet path is taken, because a blank id counts as
                // missing.
                if (state.value.hideLockedChats && action.focusMessageId.isNullOrBlank()) {
                    updateState { it.copy(showUnlockSheet = true, pendingUnlockDestination = action) }
                } else {
                    openConversation(action.chatId, action.focusMessageId)
                }
            }
            is HomePageAction.OpenLongPressMenu -> updateState { it.copy(showLongPressMenu = true, longPressTargetChatId = action.chatId) }
            is HomePageAction.RequestLockedChatsAuth -> showUnlockSheet()
            is HomePageAction.DeleteChats -> confirmDeleteChats(action.alsoExitGroup)
            is HomePageAction.CancelPendingDeliveries -> {
                // Cancels any running delivery, drops the reference, empties the selection and
                // returns the share state to NONE. When deliveryJob is null, the safe call skips
                // the cancel.
                deliveryJob?.cancel()
                deliveryJob = null
                selectShare = emptyMap()
                updateState { it.copy(shareState = HomePageUiState.ShareState.NONE) }
            }
            is HomePageAction.NavigateToLockedChatsScreen -> lockedChatsNavigate()
            is HomePageAction.ReplyAction -> replyAction()
            is HomePageAction.EditResponse -> editResponse()
            is HomePageAction.DismissToggleDialog -> updateState { it.copy(showToggleDialog = false) }
            is HomePageAction.ShowToggleDialog -> {
                // A null or blank list id is ignored, so the toggle dialog never opens without a
                // target list.
                val listId = action.listId
                if (!listId.isNullOrBlank()) {
                    updateState { it.copy(showToggleDialog = true, toggleListId = listId) }
                }
            }
            is HomePageAction.ConfirmToggleDialog -> confirmToggleDialog()
            is HomePageAction.ShowDeleteListDialog -> {
                // Uses the currently selected list rather than an id from the action. With no
                // selection, the dialog stays closed.
                val listId = currentState.selectedChatListId
                if (listId.isNullOrBlank()) return@with
                updateState { it.copy(showDeleteListDialog = true) }
            }
            is HomePageAction.DismissDeleteListDialog -> updateState { it.copy(showDeleteListDialog = false) }
            is HomePageAction.ToggleChatInList -> addChatsToCurrentList(action.chatIds)
            is HomePageAction.LoadMoreChats -> {
                // Paging starts only once some chats are loaded. The first request moves index
                // from 0 to 1, and later requests only raise the loading flag. Example: index 0
                // becomes 1, while index 3 stays 3.
                if (currentState.chatList.isNotEmpty()) {
                    if (currentState.index == 0) {
                        updateState { it.copy(isLoadingMore = true, index = 1) }
                    } else {
                        updateState { it.copy(isLoadingMore = true) }
                    }
                }
            }
            is HomePageAction.SelectChat -> attachments()
            is HomePageAction.BlockClicked -> updateState { it.copy(isBlocked = !it.isBlocked, showMenu = false) }
            is HomePageAction.MuteClicked -> updateState { it.copy(isMuteExceptionsActivated = !it.isMuteExceptionsActivated, showMenu = false) }
            is HomePageAction.ExportClicked -> updateState { it.copy(showMenu = false) }
            is HomePageAction.VoiceCallClicked -> updateState { it.copy(showMenu = false) }
            is HomePageAction.VideoCallClicked -> updateState { it.copy(showMenu = false) }
            is HomePageAction.EditClicked -> updateState { it.copy(isEditing = !it.isEditing, editedText = "Original message text", showMenu = false) }
            is HomePageAction.BackPressed -> sendEffect(HomePageEffect.NavigateBack)
            is HomePageAction.IncomingSharePayload -> {
                // Trims the caption and turns an empty result into null, so the share text is
                // either meaningful or absent. The single file uri is wrapped as a one-item media
                // list.
                val trimmedCaption = action.caption?.trim()
                val share = IncomingShare(
                    text = if (trimmedCaption.isNullOrEmpty()) null else trimmedCaption,
                    mediaUris = listOf(action.fileUri),
                    mimeType = action.mimeType,
                )
                // An empty share is dropped and no session is begun. The warning is logged only
                // when Warn is at or above the configured minimum severity.
                if (!share.hasContent()) {
                    val logger = AppLog.logger
                    if (logger.config.minSeverity <= Severity.Warn) {
                        logger.log(Severity.Warn, "ShareIntentHandler: Ignoring empty share payload")
                    }
                    return@with
                }
                ShareIntentHandler.commitSession(ShareIntentHandler.beginSession(), share, false)
            }
            is HomePageAction.SignalProtocolMessageClicked -> return@with
            is HomePageAction.SignalProtocolInfoClicked -> {
                showInfo(SettingsGraphDestinations.SessionsDestination)
            }
            is HomePageAction.SignalProtocolBannerDismissed -> {
                sendEffect(HomePageEffect.SignalProtocolBannerDismissed)
            }
            is HomePageAction.ShowUnlockSheet -> {
                clearJob?.cancel()
                clearJob = null
                updateState { it.copy(showUnlockSheet = false) }
            }
            is HomePageAction.VerifyUnlock -> {
                // Hides the sheet and clears the parked destination before the check starts. Any
                // earlier clearJob is then cancelled and replaced, so only the newest password
                // attempt runs runPendingAction.
                updateState { it.copy(showUnlockSheet = false, pendingUnlockDestination = null) }
                clearJob?.cancel()
                clearJob = launchSafely { runPendingAction(action.password) }
            }
            is HomePageAction.CreateNewList -> {
                // Caps chat lists at 10. With 10 or more lists a limit dialog is shown instead of
                // the member-editing destination, which is opened with no list id. Example: 9
                // lists proceed to the editor, but 10 do not.
                if (currentState.chatLists.size >= 10) {
                    updateState { it.copy(showListLimitDialog = true) }
                    return@with
                }
                showInfo(HomeGraphDestinations.EditChatListMembersDestination())
            }
            is HomePageAction.DismissListLimitDialog -> updateState { it.copy(showListLimitDialog = false) }
            is HomePageAction.NavigateToManageLists -> showInfo(HomeGraphDestinations.ManageChatListsDestination)
            is HomePageAction.EditChatListMembers -> showInfo(HomeGraphDestinations.EditChatListMembersDestination(action.listId))
            is HomePageAction.ShowRenameDialog -> {
                // Seeds the dialog with the action's id and current name, because ConfirmRename
                // later reads both values from the state, not from an action.
                updateState {
                    it.copy(
                        showRenameDialog = true,
                        renameChatListId = action.listId,
                        renameChatListName = action.currentName,
                    )
                }
            }
            is HomePageAction.DismissRenameDialog -> {
                updateState { it.copy(showRenameDialog = false, renameChatListId = null, renameChatListName = "") }
            }
            is HomePageAction.ConfirmRename -> {
                // Takes the id and name from the state, so the dialog fields are the source of
                // truth. A missing id, or a name that trims to empty, ends handling with the
                // dialog still open. Example: the name "  " trims to "" and the use case is not
                // called.
                val listId = currentState.renameChatListId
                val name = currentState.renameChatListName.trim()
                if (listId == null || name.isEmpty()) return@with
                // On success, the dialog flag, id and name are reset together. On error, the
                // failure is logged and the dialog stays open with its fields intact.
                when (val r = renameChatListUseCase(listId, name)) {
                    is ResultState.Success -> {
                        updateState { it.copy(showRenameDialog = false, renameChatListId = null, renameChatListName = "") }
                    }
                    is ResultState.Error -> {
                        val message = "HomePageVM: rename list failed: ${r.error.errorDetailsOrMessage}"
                        val logger = AppLog.logger
                        if (logger.config.minSeverity <= Severity.Error) {
                            logger.log(Severity.Error, message)
                        }
                        // A duplicate-name code gets a dedicated user message from AppUtils. Every
                        // other error goes through the generic emitError path.
                        if (r.error.errorCode == "CHAT_LIST_DUPLICATE_NAME") {
                            emitMessage(ErrorMessage(message = AppUtils.duplicateListNameMessage(), type = ErrorType.ERROR))
                        } else {
                            emitError(r.error)
                        }
                    }
                }
            }
            is HomePageAction.ShowDeleteChatListDialog -> {
                // Stores the target id so that ConfirmDeleteChatList can read it from the state.
                updateState { it.copy(showDeleteChatListDialog = true, deleteChatListId = action.listId) }
            }
            is HomePageAction.DismissDeleteChatListDialog -> {
                updateState { it.copy(showDeleteChatListDialog = false, deleteChatListId = null) }
            }
            is HomePageAction.ConfirmDeleteChatList -> {
                // Without a stored target id, the confirmation does nothing. On error, the dialog
                // and its id are both kept.
                val listId = currentState.deleteChatListId
                    ?: return@with
                when (val r = deleteChatListUseCase(listId)) {
                    is ResultState.Success -> {
                        updateState { it.copy(showDeleteChatListDialog = false, deleteChatListId = null) }
                    }
                    is ResultState.Error -> {
                        val message = "HomePageVM: delete list failed: ${r.error.errorDetailsOrMessage}"
                        val logger = AppLog.logger
                        if (logger.config.minSeverity <= Severity.Error) {
                            logger.log(Severity.Error, message)
                        }
                        emitError(r.error)
                    }
                }
            }
            is HomePageAction.ShowManualReorderDialog -> {
                // Reordering needs at least two lists, so with 0 or 1 list the dialog is not
                // shown.
                if (currentState.chatLists.size < 2) return@with
                updateState { it.copy(showManualReorderDialog = true) }
            }
            is HomePageAction.DismissManualReorderDialog -> {
                updateState { it.copy(showManualReorderDialog = false) }
            }
            is HomePageAction.ConfirmManualReorder -> {
                // An empty order is ignored without calling the use case. On failure, the error is
                // logged and emitted, and the dialog stays open.
                if (action.orderedListIds.isEmpty()) return@with
                when (val r = reorderChatListsUseCase(action.orderedListIds)) {
                    is ResultState.Success -> {
                        updateState { it.copy(showManualReorderDialog = false) }
                    }
                    is ResultState.Error -> {
                        val message = "HomePageVM: reorder lists failed: ${r.error.errorDetailsOrMessage}"
                        val logger = AppLog.logger
                        if (logger.config.minSeverity <= Severity.Error) {
                            logger.log(Severity.Error, message)
                        }
                        emitError(r.error)
                    }
                }
            }
            is HomePageAction.OpenArchivedChats -> showInfo(ChatGraphDestinations.ArchivedChatsScreen)
            is HomePageAction.OpenLockedChats -> showInfo(ChatGraphDestinations.LockedChatsScreen)
            is HomePageAction.RequestChatLockedAuth -> {
                // A secret counts as set when it is active, a code is stored, or salt and verifier are both stored
                val hasSecret = userRepository.isChatLockSecretCodeActive() ||
                    !userRepository.getChatLockSecretCode().isNullOrBlank() ||
                    (
                        !userRepository.getChatLockSecretCodeSalt().isNullOrBlank() &&
                            !userRepository.getChatLockSecretCodeVerifier().isNullOrBlank()
                    )
                // If a secret already exists, the user is asked to authenticate. Otherwise the
                // sheet for setting a secret code is shown first.
                if (hasSecret) {
                    updateState { it.copy(showLockedChatAuthDialog = true) }
                } else {
                    updateState { it.copy(showSetSecretCodeSheet = true) }
                }
            }
            is HomePageAction.ShowMimeTypeSheet -> updateState { it.copy(showMimeTypeSheet = true) }
            is HomePageAction.DismissMimeTypeSheet -> updateState { it.copy(showMimeTypeSheet = false) }
            is HomePageAction.DismissSetSecretCodeSheet -> updateState { it.copy(showSetSecretCodeSheet = false) }
            is HomePageAction.ConfirmSelectShare -> confirmSelectShare()
            is HomePageAction.OpenSelectShare -> {
                // The share picker cannot be reopened while a share is in progress, as reported by
                // latestState.
                if (latestState.isShareInProgress) return@with
                updateState { it.copy(showSelectShare = true) }
            }
            is HomePageAction.SelectShareTarget -> updateState { it.copy(selectedShareTarget = action.chatId) }
            is HomePageAction.DismissSelectShare -> updateState { it.copy(showSelectShare = false) }
            is HomePageAction.RetrySelectShare -> retrySelectShare()
            is HomePageAction.OpenShareSearch -> {
                // The same in-progress guard applies to opening share search.
                if (latestState.isShareInProgress) return@with
                updateState { it.copy(isShareSearchActive = true) }
            }
            is HomePageAction.CloseShareSearch -> updateState { it.copy(isShareSearchActive = false) }
            is HomePageAction.ClearShareSearch -> updateState { it.copy(shareSearchQuery = "") }
            is HomePageAction.DismissShareError -> updateState { it.copy(shareError = null) }
            is HomePageAction.ShareSearchQueryChanged -> updateState { it.copy(shareSearchQuery = action.query) }
            is HomePageAction.SendShare -> sendShare()
            is HomePageAction.ShareCaptionChanged -> updateState { it.copy(shareCaption = action.caption) }
            is HomePageAction.ClearSelectShare -> {
                // Logs at Info only when Info meets the minimum severity, then hides the picker
                // and clears its chosen target. shareMode, shareCaption and shareSearchQuery are
                // left as they are.
                val logger = AppLog.logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.log(Severity.Info, "HomePageVM: clearing selectShare state")
                }
                updateState { it.copy(showSelectShare = false, selectedShareTarget = null) }
            }
            is HomePageAction.ShareModeChanged -> updateState { it.copy(shareMode = action.mode) }
            is HomePageAction.ReloadSelectShare -> reloadSelectShare()
        }
    }
}
