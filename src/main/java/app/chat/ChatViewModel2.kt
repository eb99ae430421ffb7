/*
 * Runs a chat screen: the route decoded from saved state fixes the chat for the view model's
 * lifetime, a prepared snapshot can seed the message cache before anything loads, and init then
 * starts message observation, the chat-lock check and a page reload on every socket reconnect. UI
 * state is read through getUiState and changed through updateState, and the helpers built in init
 * get the view model scope plus callbacks that write back into that state. Search stepping, voice
 * playback, presence requests and profile or contact navigation all read the current state
 * snapshot and the cached contact. The companion predicate decides which messages may appear in
 * the list.
 *
 * Runs one chat screen: it keeps a ChatState that is read through uiState and changed through
 * updateState. A chat starts locked; submitPasscode checks the passcode, and on success
 * onChatUnlocked registers the chat with the socket, starts the flow collectors, syncs, fetches
 * chat info and marks messages read. Read receipts depend on shared flags (chatActive,
 * isScreenVisible, hasInitialSnapshot, lastReadMessageId), so their order matters. Pins are capped
 * at four by mergePinned, and unpinMessage confirms a change with the server before changing local
 * state. Opening a message can first page in older history and then route grouped media to a photo
 * or video viewer.
 *
 * chatId is the one chat that the socket registration, notification cancelling, unread reset and
 * pin changes in this class act on.
 *
 * Backs the screen for one direct chat, keeping `ChatState` in sync with local storage, the socket
 * and the global voice player. A text send is optimistic: the message is stored locally, added to
 * `messageCache`, pushed into state and only then sent over the socket. Attachment uploads go
 * through `FileUploadUseCase2`, and each failure result becomes a user-facing error. Unread-anchor
 * data feeds `messageSyncer` for pagination. `chatId` and the other `lateinit` fields must be
 * assigned before any method that reads them runs.
 *
 * The three constructor dependencies are passed in directly. The `by inject()` fields below are
 * resolved lazily by Koin on first access.
 */
package app.chat

import view.AppEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.calls.CallMessageRules
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat.status.MessageType2
import app.chat2.ChatMessageRules
import app.chat2.MessageCache
import app.chat2.PaginationState2
import app.chat2.ScrollAnchorTracker
import app.chat2.TypingController
import app.chat2.VoiceRecorder
import app.chats.AudioPlayer
import app.chats.GlobalVoicePlayer
import app.chats.WaveformExtractor
import app.config.LogRegistry
import app.core.AppUtils
import app.core.FileUtils
import app.files.NetworkChecker
import app.files.PickedFile
import app.files.ShareIntentHandler
import app.navigation.decodeRoute
import app.notify.AutoHideStateHolder
import app.privacy.LastSeenVisibility
import app.recorder.Clock
import app.share.PlatformShareHandler
import app.upload.FileUploadUseCase2
import app.upload.OpenFileMessageUseCase
import app.upload.UploadServiceStarter
import chat.messageactions.MessageActionHandler
import dataModel.Contact
import dataModel.Message
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations
import repository.AttachmentRepository
import repository.CallRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.BlockUserUseCase
import useCase.ClearChatUseCase
import useCase.DeleteChatUseCase
import useCase.DeleteMessagesUseCase
import useCase.SendLocationUseCase
import app.imageloader.CommonUtils
import di.ChatScreenDeps
import kotlinx.coroutines.yield
import lock.AppLock
import view.component.messageViews.ChatMediaUtils
import view.component.messageViews.PhotoMedia
import view.component.messageViews.VideoMedia
import messaging.ReadRules
import app.chat.status.ChatType
import preview.pinPreview
import receipts.ReadReceiptSender
import security.verifyPasscode
import useCase.serverUnreachableError
import useCase.socketSyncError
import androidx.lifecycle.DefaultLifecycleObserver
import app.chats.ZalveRioController
import app.files.HashtagUtils
import app.localization.getString
import app.messaging.sendContactMessageWithDefaults
import app.model.ErrorMessage
import app.model.ErrorType
import app.resources.Lang
import app.upload.GenericUploadError
import app.upload.UploadCancelled
import app.upload.VideoTooLargeError
import app.util.buildPlayableMessages
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// View model of the chat screen.
class ChatViewModel2(
    savedStateHandle: SavedStateHandle,
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val contactRepository: ContactRepository,
    private val deleteMessagesUseCase: DeleteMessagesUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val appUtils: AppUtils,
    private val fileUtils: FileUtils,
    private val fileUploadUseCase: FileUploadUseCase2,
    private val backgroundUploadManager: UploadServiceStarter,
    private val openFileMessageUseCase: OpenFileMessageUseCase,
    private val sendLocationUseCase: SendLocationUseCase,
    voiceRecorder: Clock,
    audioPlayer: AudioPlayer,
    private val globalVoicePlayer: GlobalVoicePlayer,
    waveformExtractor: WaveformExtractor,
    private val attachmentRepository: AttachmentRepository,
    private val userRepository: UserRepository,
    private val chatNotificationHandler: ChatNotificationHandler,
    private val callRepository: CallRepository,
    private val deleteChatUseCase: DeleteChatUseCase,
    private val clearChatUseCase: ClearChatUseCase,
    private val networkChecker: NetworkChecker,
    screenAwakeController: AutoHideStateHolder,
    private val chatRepo: ChatRepository,
    private val socketManager: SocketRepository,
    private val attachmentLoader: FileUtils,
    private val deps: ChatScreenDeps,
    private val readReceiptSender: ReadReceiptSender,
    private val chatUseCase: FileUploadUseCase2,
    private val platformShareHandler: PlatformShareHandler
) : BaseViewModel<ChatState>(), DefaultLifecycleObserver, KoinComponent {
    override fun getInitialState() = ChatState()

    /**
     * This holds the coroutine launched by `markMessagesRead`, so a later call can cancel it.
     */
    private var typingJob: Job? = null
    private var checkChatLockedJob: Job? = null
    private var sendJob: Job? = null
    private var subscribeJob: Job? = null
    private var currentCallId: String? = null
    /**
     * Compared with > as a String, so an incoming message counts as new only when its id sorts
     * lexicographically after this one.
     */
    private var lastReadMessageId: String? = null
    private var pendingFocusMessageId: String? = null

    /**
     * Decoded once, so chatId and the destination's user, hashtag and focus ids never change for
     * this instance.
     */
    private val chatDestination: ChatGraphDestinations.ChatDestination =
        savedStateHandle.decodeRoute(ChatGraphDestinations.ChatDestination::class)
    /**
     * This is read by almost every method, so it must be assigned first; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private val chatId = chatDestination.chatId
    /**
     * `saveDraftDebounced` stores a deadline here, equal to the current time plus
     * `DRAFT_SAVE_DELAY`.
     */
    private var lastRefreshTime = 0L
    private val mutex = Mutex()
    private val loadMutex = Mutex()
    /**
     * Set true on unlock; markMessagesRead does nothing while it is false.
     */
    private var chatActive = false
    private var isActive = false
    private var cachedResult = false
    /**
     * markMessagesRead also needs this to be true before it marks anything read.
     */
    private var isScreenVisible = false
    private var presenceRequested = false
    private var canViewLastSeen: Boolean? = null
    /**
     * Assigned only in init; it stays null when there is no snapshot or the current user id is
     * blank.
     */
    private val debugMetaCache: c_2?

    /**
     * This is passed to `stopTyping`, and `flushDraft` resets it to null.
     */
    private var mediaType: MessageType2? = null
    private var pickedFile: PickedFile? = null
    private var lastEventTime: Long = 0
    private val hasCallSupport = ShareIntentHandler.hasPendingShare()
    private val draftSender = TypingController(viewModelScope, socketRepository)
    private var pendingMessages: List<Message> = emptyList()
    /**
     * Declared above init, so it already exists when init fills it from the snapshot, because
     * property initializers and init blocks run in textual order.
     */
    /**
     * This is the in-memory message list, and its sorted output becomes `state.messages` after a
     * local send.
     */
    private val messageCache = MessageCache(
        chatId = chatId,
        chatRepository = chatRepository,
        isMessageFromUsHelper = ::isMessageFromUsHelper
    )
    /**
     * `sendNewMessage` registers each new client message id here before the database insert.
     */
    private val pendingMessageIds = ScrollAnchorTracker()
    /**
     * `updateSortIds` writes `sortIds` and `remaining` here, so this must be initialized before
     * that call.
     */
    private val messageSyncer = PaginationState2()
    /**
     * Reset to false on unlock, so the first markMessagesRead afterwards resets the unread count
     * even when there is no new incoming message.
     */
    private var hasInitialSnapshot = false
    private var initialSortId = Long.MIN_VALUE
    private var contact: Contact? = null
    private val messageFilter: MessageActionHandler
    private val jobHolder: VoiceRecorder

    init {
        // A snapshot prepared before opening the chat seeds the message list right away.
        debugMetaCache = chatRepository.consumeChatOpenSnapshot(chatId)?.let { snapshot ->
            val currentUserId = userRepository.getUserIdValue().orEmpty()
            // With a blank user id nothing is added to the cache and debugMetaCache becomes null.
            if (currentUserId.isNotBlank()) {
                messageCache.addMessages(snapshot.messages)
                // The list is read back after the add so the truncation and sort ids work on the
                // merged, sorted cache rather than on the raw snapshot.
                val cached = messageCache.getSortedMessages()
                val computed = truncateForLimit(
                    snapshot.unreadCount,
                    currentUserId,
                    chatDestination.userId.orEmpty(),
                    cached
                )
                hasInitialSnapshot = true
                computed.anchorMessageId?.let { pendingMessageIds.updateAnchor(it, false) }
                updateSortIds(cached, computed, currentUserId, chatDestination.userId.orEmpty())
                // The last element is read only under this guard, and marking the first scroll as
                // done keeps the tracker from jumping again once real data arrives.
                if (cached.isNotEmpty()) {
                    pendingMessageIds.hasScrolledInitially = true
                    pendingMessageIds.initialScrollPending = false
                    pendingMessageIds.lastSortId = cached.last().sortId
                }
                c_2(16, cached, computed)
            } else null
        }

        // Search query changes from the handler go only into searchQuery in the UI state; this
        // screen always passes isSelfChat as false.
        messageFilter = MessageActionHandler(
            chatId = chatId,
            isSelfChat = false,
            messageCache = messageCache,
            deleteMessagesUseCase = deleteMessagesUseCase,
            openFileMessageUseCase = openFileMessageUseCase,
            chatRepository = chatRepository,
            attachmentRepository = attachmentRepository,
            socketRepository = socketRepository,
            fileUtils = fileUtils,
            userRepository = userRepository,
            scope = viewModelScope,
            onSearchQueryChange = { _, _, query ->
                updateState { it.copy(searchQuery = query) }
            },
            navigateFn = ::navigate,
        )

        // The recorder's reducers are each wrapped in launchSafely, so it can push state changes
        // from code that does not suspend.
        jobHolder = VoiceRecorder(
            recorder = voiceRecorder,
            attachmentLoader = fileUtils,
            scope = viewModelScope,
            screenAwakeController = screenAwakeController,
            stateUpdater = { reducer -> launchSafely { updateState(reducer) } }
        )

        viewModelScope.launch {
            observeMessages()
        }

        launchSafely {
            checkChatLocked(chatId)
        }

        launchSafely {
            // The collection lasts as long as viewModelScope, and only transitions to connected
            // trigger work.
            socketRepository.isConnected.collect { connected ->
                if (connected) {
                    val currentState = currentState
                    // No reload is started while history is already loading.
                    if (!currentState.isHistoryLoading) {
                        val serverLatest = messageSyncer.latestSortId
                        val hasUndelivered = messageCache.hasLocalMessagesAfter(serverLatest)

                        // A gap means the local cache holds messages newer than the latest sort id
                        // known from the server, and that id must have been set above
                        // Long.MIN_VALUE. For example, with serverLatest 500 and a local message
                        // at 510, oldestSortId is set to Long.MAX_VALUE, the syncer is reset and
                        // forced pagination is flagged before the page load.
                        if (hasUndelivered && serverLatest > Long.MIN_VALUE) {
                            LogRegistry.logger.i(
                                "ChatPageVM subscribeJob: gap — local has messages after serverMaxSortId=$serverLatest, forcing full DB reload"
                            )
                            messageSyncer.oldestSortId = Long.MAX_VALUE
                            messageSyncer.reset()
                            messageSyncer.pendingForcedPagination = true
                        }
                        // Reached on every reconnect, gap or not, always with the same
                        // serverLatest value.
                        loadMessagesPage(serverLatest)
                    }
                }
            }
        }

        // Blank ids count as absent. A hashtag wins over a focus message, and the focus id is then
        // passed on to the hashtag search instead of being loaded directly.
        val initialHashtag = chatDestination.initialSearchHashtag
            ?.takeUnless { it.isBlank() }
        val initialMessageId = chatDestination.focusMessageId
            ?.takeUnless { it.isBlank() }
        if (initialHashtag != null) {
            launchSafely { initHashtagSearch(initialHashtag, initialMessageId) }
        } else if (initialMessageId != null) {
            launchSafely { ensureMessageLoaded(initialMessageId) }
        }
    }

    /**
     * A message missing from the state counts as the user's own, so it plays with currentUserId
     * and no sender name. Non-audio messages drop the file name and pass true as the last flag,
     * while an audio message with a blank file name passes null.
     */
    private fun playVoiceMessage(messageId: String, filePath: String) {
        val state = currentState
        val message = state.messages.firstOrNull { it.id == messageId }
        val senderId = message?.senderId
        val isOwnMessage = senderId == null || senderId == state.currentUserId
        val isNotAudio = message?.type != MessageType.AUDIO
        val fileName = message?.attachments?.firstOrNull()?.fileName?.takeUnless { it.isBlank() }
        publishState(state, true)
        globalVoicePlayer.play(
            messageId,
            filePath,
            chatId,
            if (isOwnMessage) state.currentUserId else state.otherUserId,
            if (isOwnMessage) null else state.otherUserName,
            if (isNotAudio) null else fileName,
            isNotAudio
        )
    }

    /**
     * canViewLastSeen has three states. With true and a reciprocal resolve that allows viewing,
     * presence is requested. With false, or when the resolve denies, the other user is shown
     * offline. With null and an allowing resolve, nothing changes and only the log line runs.
     */
    private suspend fun requestPresence(userId: String) {
        if (userId.isEmpty()) return
        // Presence is only requested when both sides allow their last seen to be viewed.
        if (canViewLastSeen == true &&
            LastSeenVisibility.resolve(
                userRepository.getLastSeenVisibilityLocally(),
                currentState.otherLastSeenVisibility
            ).canView
        ) {
            socketRepository.requestUserPresenceUpdate(userId)
            return
        }
        if (canViewLastSeen == false ||
            !LastSeenVisibility.resolve(
                userRepository.getLastSeenVisibilityLocally(),
                currentState.otherLastSeenVisibility
            ).canView
        ) {
            presenceRequested = false
            updateState { it.copy(isOtherUserOnline = false) }
        }
        LogRegistry.logger.i("ChatPageVM: skip presence request for $userId (canViewLastSeen=$canViewLastSeen / reciprocal)")
    }

    /**
     * With stopsAtSearchEnds and five results, index 4 plus 1 is out of range and the call returns
     * with no change. Without it, index 4 plus 1 wraps to 0 and index 0 minus 1 wraps to 4,
     * because mod never returns a negative value.
     */
    private suspend fun moveSearchResult(offset: Int) {
        val state = currentState
        val results = state.searchResultIds
        if (results.isEmpty()) return
        val index = if (state.stopsAtSearchEnds) {
            (state.searchResultIndex + offset).takeIf { it >= 0 && it < results.size } ?: return
        } else {
            (state.searchResultIndex + offset).mod(results.size)
        }
        val messageId = results[index]
        updateState { it.copy(searchResultIndex = index) }
        ensureMessageLoaded(messageId)
    }

    /**
     * Contact data is preferred over the screen state. A mobile number is passed only for
     * user-added contacts, and the last argument is true exactly when no number is available.
     */
    private suspend fun openAddContact() {
        val userId = contact?.userId ?: currentState.otherUserId
        val displayName = contact?.effectiveDisplayName?.takeUnless { it.isBlank() }
            ?: currentState.otherUserName?.takeUnless { it.isBlank() }
        val mobileNumber = contact
            ?.takeIf { it.isUserAddedContact }
            ?.mobileNumber
            ?.takeUnless { it.isBlank() }
        navigate(
            GeneralGraphDestinations.NewContactDestination(userId, mobileNumber, displayName, mobileNumber == null)
        )
    }

    /**
     * Groups open shared media instead of a profile. For a direct chat the user id comes from the
     * contact and then the state, and nothing opens when both are blank.
     */
    private suspend fun openProfile() {
        val state = currentState
        if (state.isGroup) {
            navigate(
                ChatGraphDestinations.SharedMediaDestination(state.currentUserId, chatId, true, state.otherUserName)
            )
        } else {
            val userId = contact?.userId?.takeUnless { it.isBlank() }
                ?: state.otherUserId.takeUnless { it.isBlank() }
                ?: return
            // The state's phone is preferred and the contact's number is the fallback, and neither
            // is passed unless the contact was added by the user.
            val phone = if (contact?.isUserAddedContact == true) {
                state.otherUserPhone ?: contact?.mobileNumber
            } else {
                null
            }
            navigate(ChatGraphDestinations.UserProfileDestination(userId, state.otherUserName, phone))
        }
    }

    companion object {
        @JvmStatic
        fun isDisplayableMessage(message: Message, userId: String, otherUserId: String): Boolean {
            if (message.status == MessageStatus.DELETED ||
                !ChatMessageRules.belongsToChat(message, userId, otherUserId)
            ) {
                return false
            }
            if (message.type == MessageType.CALL) {
                return CallMessageRules.isShownInChat(message)
            }
            return true
        }

        /**
         * 100 × 1024 × 1024 = 104,857,600 bytes. The `L` suffix makes this a `Long` to match the
         * size returned for a URI.
         */
        private const val FILE_MAX_SIZE_100MB = 100 * 1024 * 1024L
        private const val DRAFT_SAVE_DELAY = 750L
    }

    /**
     * Only cancelActiveJob reads this; it cancels the job and clears progress in state.
     */
    private var activeJob: Job? = null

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

    private var hasPendingSend = false

    private lateinit var draftMessage: String

    /** Typing indicators are not sent before this wall-clock time. */
    private var typingMutedUntil = 0L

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

    private val globalUiState: GlobalUiState by inject()
    private val chatListStore: ZalveRioController by inject()

    private var pendingJob: Job? = null


    private var actionPending = false

    init {
        globalUiState.setCurrentScreen("CHAT_SCREEN")
    }

    /**
     * Resolves the peer userId for this chat and makes sure chat→user mapping exists.
     * Unknown chat → no-op.
     */
    private suspend fun resolvePeerContact() {
        // An empty receiver id means there is no peer, so the method returns before touching any
        // repository.
        val userId = getReceiverId()
        if (userId.isEmpty()) return

        // If the chat is not stored locally, no peer mapping is written.
        val chat = chatRepository.getChatById(chatId) ?: return

        chatRepository.setPeerUserIdIfMissing(chatId, userId)

        val existing = contactRepository.getContactByUserId(userId)

        // For a known contact, `directChatId` is filled only when blank, so an existing link is
        // never overwritten.
        if (existing != null) {
            if (existing.directChatId.isNullOrBlank()) {
                val updated = existing.copy(directChatId = chatId)
                contactRepository.saveContacts(listOf(updated))
            }
        } else {
            // For an unknown peer, a placeholder contact with id "unknown_<userId>" is saved. Its
            // name and number come from the current UI state, and blank values become null through
            // `takeIf`.
            val currentUiState = uiState.value
            val contact = Contact(
                id = "unknown_$userId",
                userId = userId,
                name = currentUiState.chatTitle?.takeIf { it.isNotBlank() },
                mobileNumber = currentUiState.contactMobileNumber?.takeIf { it.isNotBlank() },
                directChatId = chatId,
                onlineStatus = "OFFLINE",
                isBlocked = false,
                myContact = false
            )

            contactRepository.saveContacts(listOf(contact))

            LogRegistry.DEFAULT.i {
                "ChatPageVM: saved unknown peer userId=$userId chatId=$chatId"
            }
        }
    }

    /**
     * This sets `isShowHint` and returns true only when the contact is blocked. Otherwise it
     * returns false and leaves state unchanged.
     */
    private suspend fun maybeShowHint() : Boolean {
        val uiState = uiState.value
        if (!uiState.isContactBlocked) return false

        updateState {
            copy(isShowHint = true)
        }
        return true
    }

    /**
     * Marks the given messages as read.
     */
    private suspend fun markMessagesRead(
        messageIds: Set<String>,
        readByMe: Boolean
    ) {
        // An empty set returns immediately, before the socket check, so no error is shown.
        if (messageIds.isEmpty()) return

        if (!socketRepository.isSocketReady()) {
            showError(serverUnreachableError())
            return
        }

        // While deletes are pending, the previous read job is cancelled and pinned messages are
        // refreshed before the new read job starts.
        val pendingDeleteIds = uiState.value.pendingDeleteMessageIds
        if (pendingDeleteIds.isNotEmpty()) {
            typingJob?.cancel()
            updatePinnedMessages()
        }

        // `readCandidateIds` is replaced by this call's ids, not merged with earlier ones.
        updateState {
            copy(readCandidateIds = messageIds)
        }

        typingJob =
            safeLaunch {
                markReadByContact(messageIds, readByMe)
            }
    }

    private fun updateSortIds(
        messages: List<Message>,
        openUnreadAnchor: OpenUnreadAnchor,
        contactUserId: String,
        chatId: String
    ) {
        // An empty list gives `Long.MIN_VALUE`; otherwise this takes the sortId of the last
        // message in list order.
        initialSortId = messages.lastOrNull()?.sortId ?: Long.MIN_VALUE

        val messageId = openUnreadAnchor.messageId
        if (messageId != null) {
            // If the anchor id is not in `messages`, `messageSyncer` is left untouched.
            val anchorSortId = messages.find { it.id == messageId }?.sortId

            if (anchorSortId != null) {

                // Example: sortIds 10, 11, 12, 13 with the anchor at 11 and all displayable give a
                // window of 11, 12, 13, so `fetched` is 3. A badgeCount of 5 leaves `remaining` at
                // 2, while a badgeCount of 2 gives −1, which is clamped to 0.
                val unreadWindow =
                    messages.filter {
                        it.sortId >= anchorSortId &&
                                isDisplayable(it, contactUserId, chatId)
                    }

                unreadWindow.forEach {
                    messageSyncer.sortIds[it.id] = it.sortId
                }

                val fetched = unreadWindow.size
                val remaining =
                    openUnreadAnchor.badgeCount - fetched

                messageSyncer.remaining =
                    remaining.takeIf { it >= 0 } ?: 0
            }
        }
    }

    fun onEvent(event: AppEvent) {
        // Each event runs in its own coroutine, so `onEvent` returns at once. Two events can
        // therefore overlap.
        safeLaunch {
           event(event)
        }
    }


    /**
     * Called when user sends a new message
     * Creates the message locally and adds it to UI
     */
    private suspend fun sendNewMessage(content: String, placeHolder: String) {

        val receiverId = getReceiverId()
        if (receiverId.isEmpty()) {
            LogRegistry.DEFAULT.w { "ChatPageVM: sendNewMessage receiverId is empty" }
            return
        }

        // Ensure the chat exists before sending
        ensureChatExists()

        val replyToId = uiState.value.replyingToAttachmentId
        val extracted = HashtagUtils.extractHashtags(content)

        // The UUID serves as the client message id. The status starts as `SENDING`, and the
        // timestamp comes from `getNextTimestamp`.
        val message = Message(
            id = CommonUtils.generateUuid(),
            chatId = chatId,
            messageType = MessageType.TEXT,
            content = extracted.content,
            hashTags = extracted.hashtags,
            messageStatus = MessageStatus.SENDING,
            timestamp = getNextTimestamp(),
            replyToMessageId = replyToId,
            placeHolder = placeHolder
        )

        pendingMessageIds.addClientIdleAt(message.id)

        // The insert returns the local sortId, which is copied onto the cached message so the
        // cache can order it.
        val sortId = chatRepository.insertMessage(message)

        LOGI {
            "MsgOrder: SEND_LOCAL " +
                    "chatId=$chatId " +
                    "clientMessageId=${message.id} " +
                    "sortId=$sortId " +
                    "createdAt=${message.createdAt} " +
                    "contentPreview=${extracted.content.take(24)} " +
                    "hashtags=${extracted.hashtags.size}"
        }

        // The object sent over the socket further down is `message`, which was built before this
        // copy.
        val savedMessage = message.copy(sortId = sortId)
        messageCache.addMessage(savedMessage)


        // Instant UI update
        val finalMessages = messageCache.getSortedMessages()

        // After a send, the selection holds just the new message.
        updateState {
            copy(messages = finalMessages, selectedMessages = setOf(message))
        }

        LOGI {
            "ChatPageVM: sending message " +
                    "chatId=$chatId " +
                    "receiverId=$receiverId"
        }

        socketRepository.sendRealTimeMessage(
            message = message,
            receiverId = receiverId,
            groupMembers = emptyList()
        )


        // Selection clearing runs in a separate coroutine, so the send does not wait for it.
        safeLaunch {
            messageFilter.clearSelection()
        }
    }


    private fun saveDraftDebounced() {
        // The deadline is recorded even when there is no receiver. With no receiver, the typing
        // controller's jobs are cancelled instead of stopping typing.
        lastRefreshTime = System.currentTimeMillis() + DRAFT_SAVE_DELAY
        val jobTriggerId = getReceiverId()
        if (jobTriggerId.isEmpty()) {
            draftSender.cancelJobs()
            return
        }

        draftSender.stopTyping(chatId,jobTriggerId,ChatType.DIRECT,mediaType)
    }

    private fun flushDraft() {
        val contactUserId = getReceiverId()

        if (contactUserId.isNotEmpty()) {
            // Force stop typing immediately
            draftSender.stopTyping(
                chatIdValue = chatId,
                jobTriggerIdValue = contactUserId,
                chatType = ChatType.DIRECT,
                messageType = mediaType
            )
        }

        // `mediaType` is cleared whether or not a receiver exists.
        mediaType = null
    }

    

    private fun publishState(
        state: ChatState,
        force: Boolean = false
    ) {
        // This cast throws `ClassCastException` if the injected `ZalveRioController` is not a
        // `GlobalVoicePlayer`.
        val player = chatListStore as GlobalVoicePlayer
        val isMessageScreen = player.state.value.chatId
        // Unless forced, skip when playback belongs to another chat
        if (!force && isMessageScreen != null && isMessageScreen != chatId) return
        // Example: if the player holds chat "B" and this is chat "A", the method returns unless
        // `force` is true. A null player chatId always proceeds.
        val playableMessages = buildPlayableMessages(state.chatAvatarUrl, state.chatTitle, state.messages)
        player.setChat(
            chatId = chatId,
            messages = playableMessages
        )
    }


    private suspend fun uploadFile(
        picturePath: String,
        uri: String,
        mimeType: String,
        isSecret: Boolean,
        isGallery: Boolean
    ) {
        val receiverId = getReceiverId()
        if (receiverId.isEmpty()) {
            LogRegistry.DEFAULT.w { "ChatPageVM: uploadFile receiverId is empty" }
            return
        }

        // The chat is created before upload, as in `sendNewMessage`.
        ensureChatExists()

        val result = sendContactMessageWithDefaults(
            chatUseCase = chatUseCase,
            currentUser = contact,

            picturePath = picturePath,
            uri = uri,
            mimeType = mimeType,

            receiverId = receiverId,
            isGallery = isGallery,
            groupDetails = null,
            isSecretChat = isSecret,
            chatId = chatId
        )

        // Only the three listed outcomes are handled. Any other result falls through with no
        // message.
        when (result) {
            is UploadCancelled -> {
                // user cancelled - no error
                return
            }

            is VideoTooLargeError -> {
                showMessage(ErrorMessage(Lang.videoSizeTooLarge(), ErrorType.ERROR))
            }

            is GenericUploadError -> {
                showMessage(ErrorMessage(Lang.uploadFailed(), ErrorType.ERROR))
            }
        }
    }

    private suspend fun validateFileSize(uri: String): Boolean {
        // A size of zero or less is treated like an oversize file. For example, 0 bytes or 150 MB
        // both show the error, raise a toast and return false, while 50 MB returns true.
        val size = attachmentLoader.getUriSize(uri)

        // If size is invalid or greater than 100MB
        if (size <= 0 || size > FILE_MAX_SIZE_100MB) {
            showMessage(ErrorMessage(Lang.fileSizeTooLarge(), ErrorType.ERROR))
            appUtils.showToast(
                getString(Lang.fileSizeTooLarge())
            )
            return false
        }
        return true
    }
}
