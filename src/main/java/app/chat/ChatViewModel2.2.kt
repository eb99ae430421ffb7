/*
 * Runs one chat screen: it keeps a ChatState that is read through uiState and changed through
 * updateState. A chat starts locked; submitPasscode checks the passcode, and on success
 * onChatUnlocked registers the chat with the socket, starts the flow collectors, syncs, fetches
 * chat info and marks messages read. Read receipts depend on shared flags (chatActive,
 * isScreenVisible, hasInitialSnapshot, lastReadMessageId), so their order matters. Pins are capped
 * at four by mergePinned, and unpinMessage confirms a change with the server before changing local
 * state. Opening a message can first page in older history and then route grouped media to a photo
 * or video viewer.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.imageloader.CommonUtils
import dataModel.Contact
import dataModel.Message
import di.ChatScreenDeps
import app.core.FileUtils
import app.upload.UploadServiceStarter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.yield
import lock.AppLock
import view.component.messageViews.ChatMediaUtils
import view.component.messageViews.PhotoMedia
import view.component.messageViews.VideoMedia
import chat.messageactions.MessageActionHandler
import app.chat2.MessageCache
import messaging.ReadRules
import app.chat2.TypingController
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat.status.MessageType2
import navigation.destinations.ChatGraphDestinations
import preview.pinPreview
import receipts.ReadReceiptSender
import repository.AttachmentRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.SocketRepository
import repository.UserRepository
import security.verifyPasscode
import useCase.SendLocationUseCase
import useCase.serverUnreachableError
import useCase.socketSyncError

/**
 * chatId is the one chat that the socket registration, notification cancelling, unread reset and
 * pin changes in this class act on.
 */
class ChatViewModel2(
    private val chatRepo: ChatRepository,
    private val socketManager: SocketRepository,
    private val attachmentLoader: FileUtils,
    private val deps: ChatScreenDeps,
    private val sendLocationUseCase: SendLocationUseCase,
    private val attachmentRepository: AttachmentRepository,
    private val userRepository: UserRepository,
    private val chatNotificationHandler: ChatNotificationHandler,
    private val chatDestination: ChatGraphDestinations.ChatDestination,
    private val chatId: String,
    private val mutex: Mutex,
    private val hasCallSupport: Boolean,
    private val draftSender: TypingController,
    private val messageCache: MessageCache,
    private val messageFilter: MessageActionHandler,
    private val readReceiptSender: ReadReceiptSender,
) : BaseViewModel<ChatState>() {

    private var cachedResult: Boolean? = null

    /**
     * Only cancelActiveJob reads this; it cancels the job and clears progress in state.
     */
    private var activeJob: Job? = null

    private var typingJob: Job? = null

    /**
     * Kept so startCollectors can tell whether the message collector is still running and not
     * start a second one.
     */
    private var collectJob: Job? = null

    /**
     * Returns a time strictly after the newest loaded message, so new messages sort last even if
     * the clock is behind. For example, now=1000 and newest=1500 gives 1501, while now=2000 gives
     * 2000. A message with no createdAt counts as 0.
     */
    private fun getNextTimestamp(): Long {
        val now = System.currentTimeMillis()
        val latest = uiState.value.messages
            .maxOfOrNull { it.getCreatedAt() ?: 0L } ?: 0L
        return maxOf(now, latest + 1)
    }

    /**
     * Set true on unlock; markMessagesRead does nothing while it is false.
     */
    private var chatActive = false

    private var hasPendingSend = false

    var mediaType: MessageType2? = null

    private lateinit var draftMessage: String

    private var lastRefreshTime = 0L

    /** Typing indicators are not sent before this wall-clock time. */
    private var typingMutedUntil = 0L

    private var contact: Contact? = null

    /**
     * markMessagesRead also needs this to be true before it marks anything read.
     */
    private var isScreenVisible = false

    private lateinit var pendingMessages: List<PendingMessage>

    /**
     * Reset to false on unlock, so the first markMessagesRead afterwards resets the unread count
     * even when there is no new incoming message.
     */
    private var hasInitialSnapshot = false

    /**
     * Compared with > as a String, so an incoming message counts as new only when its id sorts
     * lexicographically after this one.
     */
    private var lastReadMessageId: String? = null

    private lateinit var backgroundUploadManager: UploadServiceStarter

    private suspend fun clearMessages() {
        pendingMessages = emptyList()
        updateState { clearChat() }
    }

    /**
     * Returns early while a check is running, so a repeated submit cannot start a second
     * verification. Blank input is also ignored.
     */
    private suspend fun submitPasscode() {
        val state = uiState.value
        if (state.isPasscodeChecking) {
            return
        }
        val passcode = state.passcodeInput.trim().toString()
        if (passcode.isEmpty()) {
            return
        }
        updateState { passcodeCheckStarted() }
        // Suspends once after the checking state is set, giving other coroutines a chance to run
        // before verification starts.
        yield()
        if (!verifyPasscode(userRepository, passcode)) {
            updateState { passcodeRejected() }
        } else {
            onChatUnlocked()
        }
    }

    /**
     * Clears progress even when no job was running.
     */
    private suspend fun cancelActiveJob() {
        activeJob?.cancel()
        activeJob = null
        updateState { clearProgress() }
    }

    /**
     * Adds each message to the pinned list, keeping at most the 4 newest pins.
     * Returns the new pinned list and the (messageId, pinned) changes to send.
     */
    private fun mergePinned(
        current: List<PinnedChatMessage>,
        messages: List<Message>,
    ): Pair<List<PinnedChatMessage>, List<Pair<String, Boolean>>> {
        var pins = current
        val changes = ArrayList<Pair<String, Boolean>>()
        for (message in messages) {
            // A message that is already pinned produces no change. A message repeated in messages
            // is pinned only once.
            if (pins.any { it.id == message.getId() }) {
                continue
            }
            val added = listOf(PinnedChatMessage(message.getId(), message.pinPreview()))
            val updated = pins.filter { it.id != message.getId() } + added
            pins = updated
            // With pins A,B,C,D and new message E, updated is A..E. A is reported as (A,false),
            // pins become B..E, and then (E,true) is added.
            if (updated.size > 4) {
                for (entry in pins.dropLast(4)) {
                    changes.add(entry.id to false)
                }
                pins = pins.takeLast(4)
            }
            changes.add(message.getId() to true)
        }
        return pins to changes
    }

    private suspend fun ensureMessageLoaded(messageId: String) {
        var attempts = 0
        // Page in older history (at most 20 pages) until the message is loaded.
        while (uiState.value.messages.none { it.getId() == messageId } &&
            uiState.value.hasMoreOlderMessages && attempts < 20
        ) {
            attempts++
            messageCache.loadOlder()
            val page = messageCache.snapshot()
            updateState { withPage(page) }
        }

        // This runs whether or not the message was found. Because attachmentId is null here, it
        // always takes the focus path of openMessageAttachment, never the media viewer.
        openMessageAttachment(messageId, null)
    }

    /** User id of the chat peer, or an empty string when none is known. */
    private fun peerUserId(): String {
        val userId = contact?.getUserId()
        if (userId != null && !userId.isBlank()) {
            return userId
        }
        val peerId = uiState.value.peerId
        return if (!peerId.isBlank()) peerId else ""
    }

    /**
     * Sets chatActive before markMessagesRead at the end, because that call returns early while
     * chatActive is false. The sync is launched, not awaited, so the read marking can run against
     * the cache before the sync finishes.
     */
    private suspend fun onChatUnlocked() {
        hasPendingSend = false
        AppLock.reset()
        updateState { unlocked() }
        chatActive = true
        hasInitialSnapshot = false
        socketManager.setActiveChat(chatId)
        startCollectors()
        launchSafely { syncChat() }
        refreshChatInfo()
        chatNotificationHandler.cancelChatNotification(chatId)
        markMessagesRead()
    }

    /**
     * Does nothing when typing is disabled, before typingMutedUntil, or when peerUserId finds no
     * peer.
     */
    fun sendTypingIndicator() {
        if (uiState.value.typingDisabled || System.currentTimeMillis() < typingMutedUntil) {
            return
        }
        val peerId = peerUserId()
        if (peerId.isEmpty()) {
            return
        }
        draftSender.send(chatId, peerId, ChatType.DIRECT, mediaType)
    }

    /**
     * Only the message collector is guarded against duplicates; the other collectors are launched
     * again on every call.
     */
    private fun startCollectors() {
        val job = collectJob
        if (job == null || !job.isActive) {
            collectJob = launchSafely { collectMessages() }
        }
        launchSafely { collectContact() }
        launchSafely { collectTyping() }
        launchSafely { collectPinned() }
        launchSafely { collectConnection() }
        launchSafely { collectPresence() }
        launchSafely { collectCallState() }
        launchSafely { collectUploads() }
        launchSafely { collectDeliveryUpdates() }
        launchSafely { collectReadReceipts() }
        launchSafely { collectSettings() }
    }

    /**
     * Checks loaded messages first and falls back to the repository. A message the repository does
     * not return counts as deleted.
     */
    suspend fun isMessageDeleted(messageId: String): Boolean {
        val loaded = uiState.value.messages.firstOrNull { it.getId() == messageId }
        if (loaded != null) {
            return loaded.getStatus() == MessageStatus.DELETED
        }
        val stored = chatRepo.getMessageById(messageId)
        return stored == null || stored.getStatus() == MessageStatus.DELETED
    }

    private fun refreshChatInfo() {
        launchSafely { fetchChatInfo() }
    }

    /**
     * Marks the chat read while it is open and visible. A read receipt is sent only
     * for an incoming message newer than the last one already reported.
     */
    private suspend fun markMessagesRead() {
        if (!chatActive || !isScreenVisible) {
            return
        }
        val state = uiState.value
        val latest = messageCache.messages().lastOrNull { message ->
            message.getType() != MessageType.SYSTEM &&
                ReadRules.isIncoming(message, state.currentUserId, state.peerId)
        }
        val lastRead = lastReadMessageId
        // With lastRead "m5", a latest incoming "m7" is unread, while a latest "m5" gives null.
        // With no previous read, any incoming message counts.
        val unread = latest?.takeIf { lastRead == null || it.getId() > lastRead }
        // Once the initial snapshot has been handled, a call with nothing new stops here and does
        // not reset the unread count again.
        if (unread == null && hasInitialSnapshot) {
            return
        }
        hasInitialSnapshot = true
        if (unread != null) {
            lastReadMessageId = unread.getId()
            // Launched in the sender's own scope and not awaited, so resetUnreadCount below does
            // not wait for the receipt.
            readReceiptSender.scope.launch { readReceiptSender.sendReadReceipt(unread) }
        }
        chatRepo.resetUnreadCount(chatId)
    }

    fun openPhoto(
        message: Message,
        path: String,
        attachmentId: String,
        isSelfChat: Boolean,
        fromPreview: Boolean,
    ) {
        // Messages from the peer show the peer's name, or "Unknown" if that name is null. Any
        // other sender is labelled "You". playVideo uses the same rule.
        val senderName = if (message.getSenderId() == uiState.value.peerId) {
            uiState.value.peerName ?: "Unknown"
        } else {
            "You"
        }
        viewModelScope.launch {
            updateState {
                showPhotoViewer(path, senderName, message, attachmentId, isSelfChat, fromPreview)
            }
        }
    }

    fun playVideo(
        message: Message,
        path: String,
        attachmentId: String,
        isSelfChat: Boolean,
    ) {
        val senderName = if (message.getSenderId() == uiState.value.peerId) {
            uiState.value.peerName ?: "Unknown"
        } else {
            "You"
        }
        viewModelScope.launch {
            updateState {
                showVideoPlayer(path, senderName, message, attachmentId, isSelfChat)
            }
        }
    }

    /**
     * Only a grouped message with a non-blank attachment id whose attachment resolves to a photo
     * or video opens a viewer. Every other case, including a message not loaded, focuses the
     * message instead.
     */
    private suspend fun openMessageAttachment(messageId: String, attachmentId: String?) {
        val message = uiState.value.messages.firstOrNull { it.getId() == messageId }
        if (message != null && attachmentId != null && !attachmentId.isBlank() &&
            CommonUtils.isGroupedMessage(message)
        ) {
            val attachment = ChatMediaUtils.findAttachment(message, attachmentId)

            when (val source = attachment?.let { ChatMediaUtils.resolveMediaSource(it, attachmentLoader) }) {
                is VideoMedia -> {
                    playVideo(message, source.videoPath, attachment.getId(), isSelfChat = false)
                    return
                }

                is PhotoMedia -> {
                    openPhoto(
                        message = message,
                        path = source.imagePath,
                        attachmentId = attachment.getId(),
                        isSelfChat = false,
                        fromPreview = false,
                    )
                    return
                }

                null -> {}
            }
        }
        // Focus is set in state first, and consumePinnedFocus is then launched for the same id.
        updateState { copy(focusedMessageId = messageId) }
        viewModelScope.launch { consumePinnedFocus(messageId) }
    }

    /**
     * Does nothing for a message that is not pinned. When the socket is not ready, it reports
     * serverUnreachableError and sends nothing.
     */
    suspend fun unpinMessage(messageId: String) {
        if (uiState.value.pinnedMessages.none { it.id == messageId }) {
            return
        }
        val socket = socketManager
        if (!socket.isSocketReady()) {
            emitError(serverUnreachableError())
            return
        }
        val result = sendPinChange(messageId, null, false)
        // If the server change fails, pinnedMessages and the repository are left unchanged, so the
        // pin stays visible.
        val syncError = socketSyncError(socket, result)
        if (syncError != null) {
            emitError(syncError)
            return
        }
        // Read after sendPinChange returns, so pin changes made while it was suspended are kept.
        val remaining = uiState.value.pinnedMessages.filter { it.id != messageId }
        chatRepo.unpinMessageIfPresent(chatId, messageId)
        saveDraftDebounced()
        updateState { copy(pinnedMessages = remaining) }
    }
}
