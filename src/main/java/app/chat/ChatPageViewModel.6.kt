/*
 * Runs a single chat screen: it builds the first ChatState from navigation arguments and optional
 * preloaded data, then handles deleting messages, pinning and unpinning, and creating the chat
 * record when it is missing. Every action reads the current ChatState from uiState and writes
 * changes back through updateState. Pin changes go out over socketRepository one message at a
 * time, and the stored pin list in chatRepository is rewritten only from the changes the server
 * accepted. Pin actions are meant to pass checkCanPin and validatePinRequest first. Typing and
 * voice-recording work is shut down when the ViewModel is cleared.
 */
package app.chat

import app.base.BaseViewModel
import app.base.UiState
import app.chat.status.ChatType
import app.chat.status.SendResult
import app.chat2.PaginationState2
import app.chat2.TypingController
import app.chat2.VoiceRecorder
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.core.AppUtils
import app.files.NetworkChecker
import app.files.NetworkStatusMonitor
import resources.Res
import resources.pin_file_too_large
import app.model.ErrorMessage
import app.model.ErrorType
import chat.messageactions.MessageActionHandler
import dataModel.Chat
import dataModel.Contact
import dataModel.Message
import entity.ErrorEntity
import entity.ResultState
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import navigation.destinations.ChatGraphDestinations
import org.jetbrains.compose.resources.getString
import repository.ChatRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.serverUnreachableError
import useCase.socketSyncError

class ChatPageViewModel(
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val appUtils: AppUtils,
    private val userRepository: UserRepository,
    private val connectionMonitor: NetworkChecker,
    private val chatDestination: ChatGraphDestinations.ChatDestination,
    private val sharedHandler: c_2?,
    private val typingController: TypingController,
    private val paginationState: PaginationState2,
    private val reactionHandler: MessageActionHandler,
    private val voiceRecorder: VoiceRecorder,
) : BaseViewModel<ChatState>() {

    /**
     * Used by ensureChatExists as the first choice for the chat title, ahead of the navigation
     * title and phone number.
     */
    private var contact: Contact? = null
    private var draftMessage: String? = null
    private var typingJob: Job? = null
    private var initialLoadDone = false
    private var lastOnlineState: Boolean? = null
    private var loadJob: Job? = null
    private var observeJob: Job? = null
    private var lastReadMessageId: String? = null
    private var contactResolved = false

    /**
     * Read once from the navigation destination, so every repository and socket call in this
     * ViewModel targets the same chat.
     */
    private val chatId = chatDestination.chatId

    override fun getInitialState(): ChatState {
        // The highlighted id comes from UnreadAnchor only when sharedHandler is non-null;
        // otherwise nothing is highlighted and the screen opens scrolled to the bottom.
        val highlightedMessageId =
            if (sharedHandler != null) (sharedHandler.x as UnreadAnchor).messageId else null
        // Missing ids fall back to empty strings, so ChatState always holds non-null user ids.
        val currentUserId = userRepository.getUserIdValue() ?: ""
        val otherSideUserId = chatDestination.userId ?: ""
        // Blank strings count as absent, so a title of "  " becomes null here and cannot beat
        // later fallbacks in ensureChatExists.
        val navTitle =
            chatDestination.chatTitle?.takeIf { it.isNotBlank() }
        val navPhone =
            chatDestination.phoneNumber?.takeIf { it.isNotBlank() }
        val initialMessages = (sharedHandler?.w as List<Message>?) ?: emptyList()
        return ChatState(
            currentUserId = currentUserId,
            otherSideUserId = otherSideUserId,
            chatTitle = navTitle,
            contactMobileNumber = navPhone,
            paginationState =
                paginationState.currentState(),
            highlightedMessageId = highlightedMessageId,
            hasUnreadAnchor = sharedHandler != null,
            scrollToBottomOnOpen = highlightedMessageId == null,
            messages = initialMessages,
        )
    }

    /**
     * Stops typing-indicator jobs and lets the voice recorder finish on its own once the screen's
     * scope is gone.
     */
    override fun onCleared() {
        super.onCleared()
        typingController.cancelJobs()
        voiceRecorder.finishInBackground()
    }

    /**
     * Delete selected messages.
     * - forAll: marks messages locally as "deleted for everyone"
     * - !forAll: removes them from the local message list
     */
    private suspend fun updatePinnedMessages() {
        val state = uiState.value as ChatState
        val selectedIds = state.pendingDeleteMessageIds
        // With no ids pending deletion, nothing is sent to the server and the state is left
        // unchanged.
        if (selectedIds.isEmpty()) {
            return
        }

        typingJob = null
        val messagesToDelete = state.messages.filter { it.id in selectedIds }
        val forAll = state.pendingDeleteForAll

        when (
            val result =
                reactionHandler.deleteMessages(
                    messagesToDelete,
                    forAll,
                    state.otherSideUserId,
                )
        ) {
            is ResultState.Error -> {
                // On failure only the pending ids are cleared, so the message list and pins keep
                // their earlier contents.
                updateState { copy(pendingDeleteMessageIds = emptySet()) }
                emitError(result.error)
                return
            }

            else -> {}
        }

        // Mutate from latest UI state so we don't overwrite unrelated updates (e.g. isTyping).
        val latest = uiState.value as ChatState

        val updatedMessages =
            if (forAll) {
                MessageActionHandler.markDeletedMessages(
                    latest.messages,
                    selectedIds,
                )
            } else {
                // Deleting for this user only drops the messages outright, while deleting for
                // everyone keeps them in the list, marked as deleted.
                latest.messages.filter { it.id !in selectedIds }
            }

        val updatedPinned = latest.pinnedMessages
        val removedPinMessageIds =
            updatedPinned
                .filter { it.messageId in selectedIds }
                .map { it.messageId }

        val finalPinnedMessages =
            updatedPinned.filter { it.messageId !in selectedIds }

        // The repository is written only when at least one pinned message was among those deleted,
        // which avoids a needless rewrite.
        if (finalPinnedMessages != updatedPinned) {
            chatRepository.replacePinnedMessageIds(
                chatId,
                finalPinnedMessages.map { it.messageId },
            )
        }

        updateState {
            copy(
                messages = updatedMessages,
                pinnedMessages = finalPinnedMessages,
                showBulkDeleteDialog = false,
                isSelectionMode = false,
                selectedMessageIds = emptySet(),
                forAllSelectedMessages = false,
            )
        }

        // Notify server to remove removed pins
        val receiverId = if (forAll) getReceiverId() else ""
        // An unpin goes out for each pin lost to the deletion. When the delete was not for
        // everyone, the receiver id is the empty string rather than null, so sendPinChange does
        // not look it up again.
        removedPinMessageIds.forEach { msgId ->
            sendPinChange(msgId, receiverId, isPinned = false)
        }
    }

    /** Sends each pin change to the server and stores the resulting pin list. */
    private suspend fun syncPinsWithServer(
        desiredPinnedSnapshot: List<PinnedChatMessage>,
        changes: List<Pair<String, Boolean>>,
    ) {
        // When the socket is not ready, nothing is sent and both the stored pins and the UI state
        // stay unchanged.
        if (!socketRepository.isSocketReady()) {
            emitError(serverUnreachableError())
            return
        }
        // Track what was actually sent.
        val sentChanges = mutableListOf<Pair<String, Boolean>>() // (messageId, isPinned)
        var syncError: ErrorEntity.Error? = null

        // Changes go out in order and stop at the first failure, so sentChanges always holds a
        // prefix of changes.
        for ((messageId, isPinned) in changes) {
            val result = sendPinChange(messageId, isPinned = isPinned)
            val err = socketSyncError(socketRepository, result)
            if (err != null) {
                syncError = err
                break
            }
            sentChanges += messageId to isPinned
        }

        if (syncError == null) {
            // All succeeded — write finalized pin state to DB.
            val finalPinIds = desiredPinnedSnapshot.map { it.messageId }
            // After full success the stored pins become exactly the desired snapshot, and every
            // pin-related flag in the UI state is reset.
            chatRepository.replacePinnedMessageIds(chatId, finalPinIds)
            saveDraftDebounced()
            updateState {
                copy(
                    pinnedMessages = desiredPinnedSnapshot,
                    isSelectionMode = false,
                    showBulkPinDialog = false,
                    pendingPinChanges = emptySet(),
                    pinChangesInProgress = false,
                    pendingPinAllSelected = false,
                )
            }
            return
        }

        // Partial failure: derive correct DB state from what was sent.
        if (sentChanges.isNotEmpty()) {
            // UI pins have not been updated at this point, so they still show the state before the
            // sync, and the accepted changes are replayed onto it.
            val currentPinned = (uiState.value as ChatState).pinnedMessages
            var pinIds = currentPinned.map { it.messageId }
            for ((messageId, isPinned) in sentChanges) {
                // A successful pin moves the id to the end and an unpin removes it. For example,
                // current [a, b] with accepted (c, pinned) gives [a, b, c], and (a, unpinned)
                // would then give [b, c].
                pinIds =
                    if (isPinned) (pinIds - messageId) + listOf(messageId) else pinIds - messageId
            }
            chatRepository.replacePinnedMessageIds(chatId, pinIds)
        }

        emitError(syncError)
    }

    /**
     * Sends a pin or unpin change over the socket. A pin is not sent when the receiver id is blank.
     */
    private suspend fun sendPinChange(
        messageId: String,
        resolvedReceiverId: String? = null,
        isPinned: Boolean,
    ): SendResult {
        // A null receiver id means "look it up"; an empty string passed in is used as given.
        val receiverId = resolvedReceiverId ?: getReceiverId()
        return if (isPinned) {
            if (receiverId.isBlank()) {
                val message =
                    "ChatPageVM: skip pin socket \u2014 blank receiver chatId=$chatId messageId=$messageId"
                val logger = LogRegistry.logger
                val level = LogLevel2.Warn
                // The warning is built and logged only when the configured minimum level allows
                // Warn.
                if ((logger.config as LogSettings).minLevel <= level) {
                    logger.log(level, message)
                }
                SendResult.NOT_SENT
            } else {
                socketRepository.sendPinDirectMessage(chatId, messageId, receiverId)
            }
        } else {
            // Unpins are sent even when the receiver id is blank; only pins are blocked.
            socketRepository.sendUnpinDirectMessage(chatId, messageId, receiverId)
        }
    }

    suspend fun ensureChatExists() {
        val existing = chatRepository.getChatById(chatId)
        // A chat that already exists is left untouched, and the code goes straight on to resolving
        // the peer contact.
        if (existing == null) {
            val state = uiState.value as ChatState
            val receiverId = getReceiverId()
            // Without a receiver id no chat is inserted and resolvePeerContact is skipped as well.
            if (receiverId.isEmpty()) {
                val logger = LogRegistry.logger
                val level = LogLevel2.Warn
                if ((logger.config as LogSettings).minLevel <= level) {
                    logger.log(level, "ChatPageVM: ensureChatExists receiverId empty")
                }
                return
            }
            // The title is the first non-blank value among the contact's display name, the
            // contact's number, the navigation title and the navigation phone number, or empty if
            // none is set. For example, with no contact and a blank title, the phone number is
            // used.
            val title = contact?.effectiveDisplayName?.takeIf { it.isNotBlank() }
                ?: contact?.mobileNumber?.takeIf { it.isNotBlank() }
                ?: state.chatTitle?.takeIf { it.isNotBlank() }
                ?: state.contactMobileNumber?.takeIf { it.isNotBlank() }
                ?: ""
            chatRepository.insertChat(
                Chat(
                    chatId = chatId,
                    type = ChatType.DIRECT,
                    name = title,
                    createdAt = System.currentTimeMillis(),
                    receiverId = receiverId,
                ),
            )
        }
        resolvePeerContact()
    }

    private suspend fun checkCanPin(): Boolean {
        // A fresh connectivity check that fails shows the no-internet dialog and blocks the pin
        // action.
        if (!(connectionMonitor as NetworkStatusMonitor).refreshOnline()) {
            updateState { copy(showNoInternetDialog = true) }
            return false
        }
        val state = uiState.value as ChatState
        // If the check passes but the stored state still says offline or the dialog is already
        // shown, the dialog is raised, yet the method still returns true.
        if (!state.isNetworkAvailable || state.showNoInternetDialog) {
            updateState { copy(showNoInternetDialog = true) }
        }
        return true
    }

    /**
     * Validates selected messages for a pin operation.
     * Returns true if all validations pass, false otherwise.
     */
    private suspend fun validatePinRequest(messages: List<Message>): Boolean {
        // Check the selected messages on the Default dispatcher
        val hasLargeFile = withContext(Dispatchers.Default) {
            // A missing fileSize counts as 0. The limit is 100 * 1024 * 1024 = 104,857,600 bytes,
            // and only sizes strictly above it are rejected, so a file of exactly that size
            // passes.
            messages.any { message ->
                message.isAttachment && (message.fileSize ?: 0) > (100 * 1024 * 1024)
            }
        }
        if (hasLargeFile) {
            // The same error is sent both as a UI message event and as a platform toast.
            emitShowMessage(ErrorMessage(Res.string.pin_file_too_large, ErrorType.ERROR))
            appUtils.showToast(getString(Res.string.pin_file_too_large))
            return false
        }

        return true
    }
}
