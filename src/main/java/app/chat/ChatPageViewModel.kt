/*
 * Drives a chat screen by reading and rewriting a ChatState held in uiState through updateState,
 * while repositories and use cases do the storage, network and upload work. Search loads the
 * chat's full history once into a cached list, filters it by tag or by text and publishes the
 * matching ids. Pin replacement, copying and deletion work on ids kept in state and clear the
 * related state fields as they go. Picked files are capped, typed, then sent either as one album
 * or as one upload per path queued with the background upload manager. Methods cast uiState to
 * ChatState on entry, and several read it again after an update instead of reusing the earlier
 * snapshot.
 *
 * Drives the chat screen through static companion functions that each take the view model, read
 * its UI state with getUiState and write changes through updateState copies. A tap either toggles
 * message selection or, for audio and document messages, starts a cancellable job that hands the
 * other badge-relevant messages to the notification handler and the call repository. Selected
 * messages can be pinned, unpinned or forwarded, with at most four pins and a pinned banner that
 * cycles through them. Text input and image sending set the mediaType field before asking for a
 * read receipt, and truncateForLimit derives an anchor message and a count from a limit.
 *
 * View model of the chat page: pinned messages, image sending, message edits,
 * text input and message selection.
 *
 * Drives a single chat screen. It decides on entry whether to show the app lock or activate the
 * chat, and it routes video sends and call starts through guard checks before changing state.
 * enterChat is the central path. It either stops message collection, flushes the draft and
 * navigates to AppLock, or marks the chat active on the socket, starts loading, keeps one
 * collection job running and cancels the chat's notification. Fields such as isChatActive,
 * isLockShown and the job handles carry state between these calls.
 *
 * ViewModel for a single chat page, keyed by chatId, that turns user actions into state updates,
 * navigation events and repository or use-case calls. To open an attachment, it checks on IO
 * whether a cloud file still needs downloading and marks the message as preparing. It then
 * resolves a local path and either emits a debounced document viewer event or hands the file to an
 * external app. Clear and delete requests share the isClosing guard, so a request made while one
 * runs is ignored; the guard is freed when the request ends. On success, pins are cleared before
 * the messages are emptied or the user is sent home, and errors are emitted.
 *
 * All collaborators are injected, and chatId fixes the chat that every repository call and
 * navigation destination in this class refers to.
 *
 * Drives one chat screen whose chat id is fixed at construction. It reads the current ChatState
 * from uiState and changes it through updateState. Outgoing messages are stored through
 * chatRepository, mirrored in messageCache and delivered through the socket and the use cases.
 * Most send paths follow the same order: resolve the receiver id and return early when it is
 * empty, make sure the chat exists, store or hand off the message, then flush the draft. The
 * mutable fields are shared by these suspend functions, so the functions see each other's writes.
 *
 * Runs a single chat screen: it builds the first ChatState from navigation arguments and optional
 * preloaded data, then handles deleting messages, pinning and unpinning, and creating the chat
 * record when it is missing. Every action reads the current ChatState from uiState and writes
 * changes back through updateState. Pin changes go out over socketRepository one message at a
 * time, and the stored pin list in chatRepository is rewritten only from the changes the server
 * accepted. Pin actions are meant to pass checkCanPin and validatePinRequest first. Typing and
 * voice-recording work is shut down when the ViewModel is cleared.
 *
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

import view.component.AlreadySavedPrompt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import java.io.File
import app.base.BaseViewModel
import app.chat.resources.ChatLockStrings
import app.chat.status.MessageType
import app.chat.status.TypingMessageType
import app.config.LogLevel2
import app.config.LogRegistry
import app.core.AppUtils
import app.files.HashtagUtils
import app.model.ErrorMessage
import app.model.ErrorType
import app.upload.UploadHandled
import app.upload.FileUploadUseCase
import app.upload.UploadSkipped
import app.messaging2.VideoTooLarge
import app.upload.VideoTooLargeError
import dataModel.Contact
import dataModel.Message
import kotlinx.coroutines.Job
import repository.CallRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.DeleteChatUseCase
import useCase.SendLocationUseCase
import app.chat.status.MessageStatus
import app.chat2.MessageCache
import app.chat2.MessageFilters
import app.files.IncomingShare
import app.messaging3.MessageActionHandler
import app.messaging3.saveAttachments
import chat.messageactions.SaveAttachmentsResult
import entity.ResultState
import useCase.BlockUserUseCase
import view.component.messageViews.findAttachment
import view.component.messageViews.resolveAttachmentId
import view.component.messageViews.resolveMediaSource
import androidx.lifecycle.viewModelScope
import app.share.PlatformShareHandler
import app.chat2.PaginationState2
import app.chat2.ScrollAnchorTracker
import app.files.CallIdle
import dataModel.CallStatus
import dataModel.CallType
import app.files.NetworkChecker
import kotlinx.coroutines.launch
import dataModel.ChatJoinAck
import navigation.destinations.ChatGraphDestinations
import repository.ContactRepository
import useCase.ClearChatUseCase
import useCase.DeleteMessagesUseCase
import app.chats.GlobalVoicePlayer
import app.core.FileUtils
import app.imageloader.CommonMessageUtils
import app.util.isGroupedMessage
import app.upload.FileUploadUseCase2
import app.upload.OpenFileMessageUseCase
import app.upload.UploadServiceStarter
import dataModel.Attachment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.AttachmentRepository
import app.config.LogLevel2 as LogSeverity
import app.base.UiState
import app.chat.status.ChatType
import app.chat.status.SendResult
import app.chat2.TypingController
import app.chat2.VoiceRecorder
import app.config.LogSettings
import resources.Res
import resources.pin_file_too_large
import dataModel.Chat
import entity.ErrorEntity
import org.jetbrains.compose.resources.getString
import useCase.serverUnreachableError
import useCase.socketSyncError

import view.AppEvent
import view.message.SelectedMessage
import app.chat.call.CallHelper
import app.chat2.ChatMessageRules
import app.chats.AudioPlayer
import app.chats.WaveformExtractor
import app.files.ShareIntentHandler
import androidx.navigation.toRoute
import app.notify.PrivateIntent
import app.privacy.LastSeenVisibility
import voice.recording.VoiceRecorder as Clock
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import navigation.destinations.GeneralGraphDestinations
import kotlinx.coroutines.yield
import clock.ClockUtil
import view.component.messageViews.PhotoMedia
import view.component.messageViews.VideoMedia
import preview.pinPreview
import monitor.Analytics
import view.chatlock.checkSecretCode
import app.chat.resources.StringKeys
import app.chat2.Failure
import app.chat2.Success
import app.model.ErrorMessage as ErrorNotice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import androidx.lifecycle.DefaultLifecycleObserver
import app.util.buildPlayableMessages
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Handles message search, starting an independent call, copying and deleting
// selected messages, and sending picked files. View model of the chat screen.
class ChatPageViewModel(
    savedStateHandle: SavedStateHandle,
    internal val chatRepository: ChatRepository,
    internal val socketRepository: SocketRepository,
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
    val globalVoicePlayer: GlobalVoicePlayer,
    waveformExtractor: WaveformExtractor,
    private val attachmentRepository: AttachmentRepository,
    private val userRepository: UserRepository,
    private val chatNotificationHandler: ChatNotificationHandler,
    private val callRepository: CallRepository,
    private val deleteChatUseCase: DeleteChatUseCase,
    private val clearChatUseCase: ClearChatUseCase,
    private val networkChecker: NetworkChecker,
    screenAwakeController: PrivateIntent,
    private val platformShareHandler: PlatformShareHandler
) : BaseViewModel<ChatState>(), DefaultLifecycleObserver, KoinComponent {

    /**
     * This holds the coroutine launched by `markMessagesRead`, so a later call can cancel it.
     */
    /** A save that found the file already in place, for the media viewers to confirm saving again. */
    val alreadySavedConfirm = MutableSharedFlow<AlreadySavedPrompt>()

    private var typingJob: Job? = null
    private var checkChatLockedJob: Job? = null
    private var sendJob: Job? = null
    private var subscribeJob: Job? = null
    /**
     * The id last reported as read, so the latest incoming message counts as new only when its id
     * differs from this one.
     */
    private var lastReadMessageId: String? = null
    private var pendingFocusMessageId: String? = null

    /**
     * Decoded once, so chatId and the destination's user, hashtag and focus ids never change for
     * this instance.
     */
    private val chatDestination: ChatGraphDestinations.ChatDestination =
        savedStateHandle.toRoute<ChatGraphDestinations.ChatDestination>()
    /**
     * This is read by almost every method, so it must be assigned first; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    internal val chatId = chatDestination.chatId
    /**
     * `saveDraftDebounced` stores a deadline here, equal to the current time plus
     * `DRAFT_SAVE_DELAY`.
     */
    private var lastRefreshTime = 0L
    internal val mutex = Mutex()
    private val loadMutex = Mutex()
    /**
     * Set true on unlock; markMessagesRead does nothing while it is false.
     */
    private var chatActive = false
    private var isActive = false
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
    private val debugMetaCache: Pair<List<Message>, OpenUnreadAnchor>?

    /**
     * This is passed to `stopTyping`, and `flushDraft` resets it to null.
     * Set to TEXT by onTextChanged and to IMAGE by sendImageMessage, each time just before
     * sendReadReceiptIfDue is called.
     */
    private var mediaType: TypingMessageType? = null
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
    internal val messageCache = MessageCache(
        chatId = chatId,
        chatRepository = chatRepository,
        callback = { message: Message, userId: String -> message.senderId == userId }
    )
    /** Completed by the first publishMessages(): a focused message is looked for only once the newest page is in the list. */
    private val firstPagePublished = CompletableDeferred<Unit>()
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
                computed.messageId?.let { pendingMessageIds.updateAnchor(it, false) }
                updateSortIds(cached, computed, currentUserId, chatDestination.userId.orEmpty())
                // The last element is read only under this guard, and marking the first scroll as
                // done keeps the tracker from jumping again once real data arrives.
                if (cached.isNotEmpty()) {
                    pendingMessageIds.hasScrolledInitially = true
                    pendingMessageIds.initialScrollPending = false
                    pendingMessageIds.lastSortId = cached.last().sortId
                }
                Pair(cached, computed)
            } else null
        }

        // Search query changes from the handler go only into searchQuery in the UI state; this
        // screen always passes isSelfChat as false.
        messageFilter = MessageActionHandler(
            chatId = chatId,
            isGroup = false,
            messageCache = messageCache,
            deleteMessagesUseCase = deleteMessagesUseCase,
            openFileMessageUseCase = openFileMessageUseCase,
            chatRepository = chatRepository,
            attachmentRepository = attachmentRepository,
            socketRepository = socketRepository,
            fileUtils = fileUtils,
            userRepository = userRepository,
            scope = viewModelScope,
            eventCallback = { emitShowMessage(it) },
            navigator = { navigate(it) },
        )

        // The recorder's reducers are each wrapped in launchSafely, so it can push state changes
        // from code that does not suspend.
        // Its cleanup after the screen is gone runs on a scope of its own, not on viewModelScope.
        jobHolder = VoiceRecorder(
            voiceRecorder = voiceRecorder,
            fileUtils = fileUtils,
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
            screenAwakeController = screenAwakeController,
            stateListener = { recording, segment, elapsedMillis, _ ->
                launchSafely {
                    updateState { copy(isRecordingVoice = recording, recordedVoicePath = segment, recordedVoiceDurationSec = elapsedMillis / 1000) }
                }
            }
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
                    if (!currentState.isLoadingOlderMessages) {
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
            launchSafely { jumpToHashtag(initialHashtag, initialMessageId) }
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
        val isOwnMessage = senderId == null || senderId == state.myUserId
        val isNotAudio = message?.type != MessageType.AUDIO
        val fileName = message?.attachments?.firstOrNull()?.fileName?.takeUnless { it.isBlank() }
        publishState(state, true)
        globalVoicePlayer.play(
            messageId,
            filePath,
            chatId,
            if (isOwnMessage) state.myUserId else state.otherSideUserId,
            if (isOwnMessage) null else state.chatTitle,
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
            updateState { it.copy(isOnline = false) }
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
        val results = state.searchMatchIds
        if (results.isEmpty()) return
        val index = if (state.stopsAtSearchEnds) {
            (state.searchMatchIndex + offset).takeIf { it >= 0 && it < results.size } ?: return
        } else {
            (state.searchMatchIndex + offset).mod(results.size)
        }
        val messageId = results[index]
        updateState { it.copy(searchMatchIndex = index) }
        ensureMessageLoaded(messageId)
    }

    /**
     * Contact data is preferred over the screen state. A mobile number is passed only for
     * user-added contacts, and the last argument is true exactly when no number is available.
     */
    private suspend fun openAddContact() {
        val userId = contact?.userId ?: currentState.otherSideUserId
        val displayName = contact?.effectiveDisplayName?.takeUnless { it.isBlank() }
            ?: currentState.chatTitle?.takeUnless { it.isBlank() }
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
                ChatGraphDestinations.SharedMediaDestination(state.myUserId, chatId, true, state.chatTitle)
            )
        } else {
            val userId = contact?.userId?.takeUnless { it.isBlank() }
                ?: state.otherSideUserId.takeUnless { it.isBlank() }
                ?: return
            // The state's phone is preferred and the contact's number is the fallback, and neither
            // is passed unless the contact was added by the user.
            val phone = if (contact?.isUserAddedContact == true) {
                state.contactMobileNumber ?: contact?.mobileNumber
            } else {
                null
            }
            navigate(ChatGraphDestinations.UserProfileDestination(userId, state.chatTitle, phone))
        }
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
            .maxOfOrNull { it.createdAt ?: 0L } ?: 0L
        return maxOf(now, latest + 1)
    }

    private var hasPendingSend = false


    /** Typing indicators are not sent before this wall-clock time. */
    private var typingMutedUntil = 0L

    private suspend fun clearMessages() {
        pendingMessages = emptyList()
        updateState { copy(messages = emptyList()) }
    }

    /**
     * Returns early while a check is running, so a repeated submit cannot start a second
     * verification. Blank input is also ignored.
     */
    private suspend fun submitPasscode() {
        val state = uiState.value
        if (state.secretCodeUnlockSubmitting) {
            return
        }
        val passcode = state.secretCodeUnlockInput.trim()
        if (passcode.isEmpty()) {
            return
        }
        updateState { copy(secretCodeUnlockSubmitting = true, secretCodeUnlockIncorrect = false) }
        // Suspends once after the checking state is set, giving other coroutines a chance to run
        // before verification starts.
        yield()
        if (!userRepository.checkSecretCode(passcode)) {
            updateState { copy(secretCodeUnlockSubmitting = false, secretCodeUnlockInput = "", secretCodeUnlockIncorrect = true) }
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
        updateState { copy(downloadingMessageId = null) }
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
            if (pins.any { it.messageId == message.id }) {
                continue
            }
            val added = listOf(PinnedChatMessage(message.id, message.pinPreview()))
            val updated = pins.filter { it.messageId != message.id } + added
            pins = updated
            // With pins A,B,C,D and new message E, updated is A..E. A is reported as (A,false),
            // pins become B..E, and then (E,true) is added.
            if (updated.size > 4) {
                for (entry in pins.dropLast(4)) {
                    changes.add(entry.messageId to false)
                }
                pins = pins.takeLast(4)
            }
            changes.add(message.id to true)
        }
        return pins to changes
    }

    private suspend fun ensureMessageLoaded(messageId: String) {
        firstPagePublished.await() // run from init, this comes before the first page, with hasMoreOlderMessages still false
        var attempts = 0
        // Page in older history (at most 20 pages) until the message is loaded.
        while (uiState.value.messages.none { it.id == messageId } &&
            uiState.value.hasMoreOlderMessages && attempts < 20
        ) {
            attempts++
            messageCache.loadOlder()
            publishMessages() // the list's filter too, as the newest page is published
        }

        // This runs whether or not the message was found. Because attachmentId is null here, it
        // always takes the focus path of openMessageAttachment, never the media viewer.
        openMessageAttachment(messageId, null)
    }

    /**
     * One page of older history, as the photo viewer asks for it when it reaches its first item and the list at its oldest;
     * nothing while a page is loading or when the chat has no more.
     */
    fun loadOlderMessages() {
        launchSafely {
            if (currentState.isLoadingOlderMessages || !currentState.hasMoreOlderMessages) return@launchSafely
            updateState { copy(isLoadingOlderMessages = true) }
            try {
                messageCache.loadOlder()
                publishMessages() // the list's filter too, as the newest page is published
            } finally {
                updateState { copy(isLoadingOlderMessages = false) }
            }
        }
    }

    /** User id of the chat peer, or an empty string when none is known. */
    fun getReceiverId(): String {
        val userId = contact?.userId
        if (userId != null && !userId.isBlank()) {
            return userId
        }
        val peerId = uiState.value.otherSideUserId
        return if (!peerId.isBlank()) peerId else ""
    }

    /**
     * Sets chatActive before markMessagesRead at the end, because that call returns early while
     * chatActive is false. The sync is launched, not awaited, so the read marking can run against
     * the cache before the sync finishes.
     */
    private suspend fun onChatUnlocked() {
        hasPendingSend = false
        ClockUtil.mark()
        updateState {
            copy(chatLockAccessGranted = true, showSecretCodeUnlockSheet = false, secretCodeUnlockInput = "", secretCodeUnlockSubmitting = false)
        }
        chatActive = true
        hasInitialSnapshot = false
        socketRepository.setActiveChat(chatId)
        startCollectors()
        launchSafely { JoinDirectChatAction(this@ChatPageViewModel)() }
        launchSafely { loadMessagesPage(messageSyncer.latestSortId) }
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
        val peerId = getReceiverId()
        if (peerId.isEmpty()) {
            return
        }
        draftSender.onTyping(chatId, peerId, ChatType.DIRECT, mediaType)
    }

    /**
     * Only the message collector is guarded against duplicates; the other collectors are launched
     * again on every call.
     */
    private fun startCollectors() {
        val job = collectJob
        if (job == null || !job.isActive) {
            collectJob = launchSafely { observeMessages() }
        }
        launchSafely { collectContact() }
        launchSafely { collectTyping() }
        launchSafely { collectPinned() }
        launchSafely { collectConnection() }
        launchSafely { collectPresence() }
        launchSafely { ObserveChatJoinAckJob(this@ChatPageViewModel).execute() }
    }

    /**
     * Checks loaded messages first and falls back to the repository. A message the repository does
     * not return counts as deleted.
     */
    suspend fun isMessageDeleted(messageId: String): Boolean {
        val loaded = uiState.value.messages.firstOrNull { it.id == messageId }
        if (loaded != null) {
            return loaded.status == MessageStatus.DELETED
        }
        val stored = chatRepository.getMessageById(messageId)
        return stored == null || stored.status == MessageStatus.DELETED
    }

    private fun refreshChatInfo() {
        launchSafely { refreshChat() }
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
        val latest = messageCache.getSortedMessages().lastOrNull { message ->
            message.type != MessageType.SYSTEM &&
                MessageFilters.isIncomingFromPeer(message, state.myUserId, state.otherSideUserId)
        }
        val lastRead = lastReadMessageId
        // With lastRead "m5", a latest incoming "m7" is unread, while a latest "m5" gives null.
        // With no previous read, any incoming message counts.
        val unread = latest?.takeIf { lastRead == null || it.id != lastRead }
        // Once the initial snapshot has been handled, a call with nothing new stops here and does
        // not reset the unread count again.
        if (unread == null && hasInitialSnapshot) {
            return
        }
        hasInitialSnapshot = true
        if (unread != null) {
            lastReadMessageId = unread.id
            // Launched and not awaited, so resetUnreadCount below does not wait for the receipt. The message is stored read and
            // its ack pending (isSeenSynced 0) first: an ack a drop or a kill keeps from going out is sent after the next identify.
            launchSafely {
                chatRepository.markReceivedMessagesAsRead(chatId, unread.id)
                chatRepository.updateSeenSynced(unread.id, false)
                socketRepository.sendMessageSeenAck(unread.senderId ?: "", chatId, listOf(unread.id))
            }
        }
        chatRepository.resetUnreadCount(chatId)
    }

    fun openPhoto(
        message: Message,
        path: String,
        attachmentId: String,
        isSelfChat: Boolean,
        fromPreview: Boolean,
    ) {
        val senderName = viewerSenderName(message)
        viewModelScope.launch {
            navigate(ChatGraphDestinations.PhotoViewerDestination(path, senderName, messageTime(message), message.id, attachmentId))
        }
    }

    /**
     * Messages from the peer show the peer's name, or "Unknown" if that name is null. Any other
     * sender is labelled "You". openPhoto and playVideo label their viewers with it.
     */
    private fun viewerSenderName(message: Message): String =
        if (message.senderId == uiState.value.otherSideUserId) uiState.value.chatTitle ?: "Unknown" else "You"

    fun playVideo(
        message: Message,
        path: String,
        attachmentId: String,
        isSelfChat: Boolean,
    ) {
        val senderName = viewerSenderName(message)
        viewModelScope.launch {
            navigate(ChatGraphDestinations.VideoPlayerDestination(path, senderName, messageTime(message), message.id, attachmentId))
        }
    }

    /** A photo or video message opens its file, downloaded first when only the server holds it, in the viewer. */
    private suspend fun openMediaMessage(message: Message) {
        val attachment = message.attachments.firstOrNull() ?: return
        val path = openFileMessageUseCase.resolveFirstAttachmentPath(message) ?: return
        if (message.type == MessageType.IMAGE) {
            openPhoto(message, path, attachment.id, isSelfChat = false, fromPreview = false)
        } else {
            playVideo(message, path, attachment.id, isSelfChat = false)
        }
    }

    /**
     * Only a grouped message with a non-blank attachment id whose attachment resolves to a photo
     * or video opens a viewer. Every other case, including a message not loaded, focuses the
     * message instead.
     */
    private suspend fun openMessageAttachment(messageId: String, attachmentId: String?) {
        val message = uiState.value.messages.firstOrNull { it.id == messageId }
        if (message != null && attachmentId != null && !attachmentId.isBlank() &&
            isGroupedMessage(message)
        ) {
            val attachment = message.findAttachment(attachmentId)

            when (val source = attachment?.let { resolveMediaSource(it, fileUtils) }) {
                is VideoMedia -> {
                    playVideo(message, source.videoPath, attachment.id, isSelfChat = false)
                    return
                }

                is PhotoMedia -> {
                    openPhoto(
                        message = message,
                        path = source.imagePath,
                        attachmentId = attachment.id,
                        isSelfChat = false,
                        fromPreview = false,
                    )
                    return
                }

                null -> {}
            }
        }
        // Focus is set in state first, and consumePinnedFocus is then launched for the same id.
        updateState { copy(scrollToMessageId = messageId) }
        viewModelScope.launch { consumePinnedFocus(messageId) }
    }

    /**
     * Does nothing for a message that is not pinned. When the socket is not ready, it reports
     * serverUnreachableError and sends nothing.
     */
    suspend fun unpinMessage(messageId: String) {
        if (uiState.value.pinnedMessages.none { it.messageId == messageId }) {
            return
        }
        val socket = socketRepository
        if (!socket.isSocketReady()) {
            emitError(serverUnreachableError())
            return
        }
        val result = sendPinChange(messageId, null, false)
        // If the server change fails, pinnedMessages and the repository are left unchanged, so the
        // pin stays visible.
        val syncError = socket.socketSyncError(result)
        if (syncError != null) {
            emitError(syncError)
            return
        }
        // Read after sendPinChange returns, so pin changes made while it was suspended are kept.
        val remaining = uiState.value.pinnedMessages.filter { it.messageId != messageId }
        chatRepository.unpinMessageIfPresent(chatId, messageId)
        saveDraftDebounced()
        updateState { copy(pinnedMessages = remaining) }
    }

    private val globalUiState: Analytics by inject()



    private var actionPending = false

    val screenName = "CHAT_SCREEN"

    init {
        globalUiState.trackScreen(screenName)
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
                displayName = currentUiState.chatTitle?.takeIf { it.isNotBlank() },
                mobileNumber = currentUiState.contactMobileNumber?.takeIf { it.isNotBlank() },
                directChatId = chatId,
                status = "OFFLINE",
                isBlocked = false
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
            copy(showUnblockToCallDialog = true)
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
            emitError(serverUnreachableError())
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
            copy(pendingDeleteMessageIds = messageIds, pendingDeleteForAll = readByMe)
        }

        typingJob =
            launchSafely {
                updatePinnedMessages()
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
                                isDisplayableMessage(it, contactUserId, chatId)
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
        launchSafely {
           event(event)
        }
    }


    /**
     * Called when user sends a new message
     * Creates the message locally and adds it to UI
     */
    private suspend fun sendNewMessage(content: String, placeHolder: String?) {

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
            id = CommonMessageUtils.generateUuid(),
            chatId = chatId,
            type = MessageType.TEXT,
            content = extracted.contentWithoutHashtags,
            hashtags = extracted.hashtags,
            status = MessageStatus.SENDING,
            createdAt = getNextTimestamp(),
            replyToId = placeHolder,
            replyToAttachmentId = replyToId
        )

        pendingMessageIds.pendingScrollIds.add(message.id)

        // The insert returns the local sortId, which is copied onto the cached message so the
        // cache can order it.
        chatRepository.insertMessage(message)
        val sortId = chatRepository.getMessageById(message.id)?.sortId ?: message.sortId

        LogRegistry.DEFAULT.i {
            "MsgOrder: SEND_LOCAL " +
                    "chatId=$chatId " +
                    "clientMessageId=${message.id} " +
                    "sortId=$sortId " +
                    "createdAt=${message.createdAt} " +
                    "contentPreview=${extracted.contentWithoutHashtags.take(24)} " +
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
            copy(messages = finalMessages, selectedMessages = setOf(message.id))
        }

        LogRegistry.DEFAULT.i {
            "ChatPageVM: sending message " +
                    "chatId=$chatId " +
                    "receiverId=$receiverId"
        }

        socketRepository.sendRealTimeMessage(message, receiverId)


        // Selection clearing runs in a separate coroutine, so the send does not wait for it.
        launchSafely {
            updateState { copy(selectedMessages = emptySet()) }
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
                chatId = chatId,
                receiverId = contactUserId,
                chatType = ChatType.DIRECT,
                type = mediaType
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
        val player = globalVoicePlayer
        val isMessageScreen = player.state.value.chatId
        // Unless forced, skip when playback belongs to another chat
        if (!force && isMessageScreen != null && isMessageScreen != chatId) return
        // Example: if the player holds chat "B" and this is chat "A", the method returns unless
        // `force` is true. A null player chatId always proceeds.
        val playableMessages = buildPlayableMessages(state.chatAvatarUrl, state.chatTitle, state.messages)
        player.setChat(
            chatId = chatId,
            sequence = playableMessages
        )
    }


    private suspend fun uploadFile(
        uri: String,
        caption: String?,
        replyToId: String?,
        isGallery: Boolean
    ) {
        val receiverId = getReceiverId()
        if (receiverId.isEmpty()) {
            LogRegistry.DEFAULT.w { "ChatPageVM: uploadFile receiverId is empty" }
            return
        }

        // The chat is created before upload, as in `sendNewMessage`.
        ensureChatExists()

        val result = fileUploadUseCase.sendFile(
            contact = contact,
            uri = uri,
            caption = caption,
            replyToMessageId = replyToId,
            receiverId = receiverId,
            isCameraCapture = !isGallery,
            chatId = chatId
        )

        // Only the three listed outcomes are handled. Any other result falls through with no
        // message.
        when (result) {
            UploadHandled -> {
                // sent - no error
                return
            }

            is VideoTooLarge -> {
                showMessage(ErrorMessage(ChatLockStrings.videoTooLargeToast.value, ErrorType.ERROR))
            }

            UploadSkipped -> {
                showMessage(ErrorMessage(ChatLockStrings.uploadFailedMessage.value, ErrorType.ERROR))
            }
        }
    }

    private suspend fun validateFileSize(uri: String): Boolean {
        // A size of zero or less is treated like an oversize file. For example, 0 bytes or 150 MB
        // both show the error, raise a toast and return false, while 50 MB returns true.
        val size = fileUtils.getUriSize(uri)

        // If size is invalid or greater than 100MB
        if (size <= 0 || size > FILE_MAX_SIZE_100MB) {
            showMessage(ErrorMessage(Res.string.pin_file_too_large, ErrorType.ERROR))
            appUtils.showToast(
                getString(Res.string.pin_file_too_large)
            )
            return false
        }
        return true
    }

    internal var cachedResult: Boolean? = null
    var currentCallId: String? = null

    /**
     * Stays null until set elsewhere; sendVoiceMessage stops while it is null.
     */
    /**
     * Used by ensureChatExists as the first choice for the chat title, ahead of the navigation
     * title and phone number.
     */
    /**
     * Read once from the navigation destination, so every repository and socket call in this
     * ViewModel targets the same chat.
     */
    private var draftMessage: String? = null
    /**
     * Cache of the chat's full message history used by searchMessages; an empty list counts as not
     * loaded, so a chat with no messages is fetched again on every search.
     */
    /**
     * Overwritten wholesale by loadMessages and jumpToHashtag with the full stored history of
     * chatId.
     */
    // Debounce state for repeated document viewer navigation


    /**
     * Assigned in onFilesSelected; reading it before the first file pick throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedMediaType: TypingMessageType
    /**
     * Job that cancelJob cancels and clears together with the isPendingJobActive flag.
     */
    /**
     * Holds the latest audio or document job started by onMessageUpdated, which cancels it before
     * storing a new one.
     */
    private var pendingJob: Job? = null
    private var cachedText: String? = null
    var isLoading = false
    
    suspend fun searchMessages(query: String) {
        val currentState = currentState as ChatState
        // Search runs only while the screen is in search mode; otherwise the call leaves state
        // untouched.
        if (!currentState.isSearchMode) return

        // Load the full history on each search so the search covers every message
        pendingMessages = chatRepository.getAllMessagesByChatId(chatId)

        val allMessages = pendingMessages

        // First, clean the query to see what the core intent is
        val queryTrimmed = query.trim()
        val isHashtagIntent = queryTrimmed.startsWith('#')
        
        // A query counts as a tag search only when it starts with '#' and has no space, so "#trip"
        // matches tags while "#trip plans" falls through to a plain text search of the whole
        // string.
        val matches: List<Message> = if (isHashtagIntent && !queryTrimmed.contains(' ')) {
            // Strict Hashtag/Tag Search: Match normalized tag
            val target = HashtagUtils.normalizePersian(HashtagUtils.stripHashtagPrefix(queryTrimmed))
            if (target.isNotEmpty()) {
                // Tag matches must also pass isRelevantForChatlist, a filter the text branch does
                // not apply; results are ordered oldest first.
                allMessages.asSequence()
                    .filter { it.isRelevantForChatlist() }
                    .filter { HashtagUtils.containsHashtag(it.content, target, it.hashtags) }
                    .sortedBy { it.createdAt }
                    .toList()
            } else {
                // A query whose normalized tag comes out empty yields no results rather than
                // matching everything.
                emptyList()
            }
        } else {
            // Normal Text Search: Match content
            val normalizedQuery = queryTrimmed.trim()
            if (normalizedQuery.isNotEmpty()) {
                allMessages.asSequence()
                    .filter { it.content?.contains(normalizedQuery, ignoreCase = true) == true }
                    .sortedBy { it.createdAt }
                    .toList()
            } else {
                emptyList()
            }
        }
        // The ids keep the ascending createdAt order, while the stored searchQuery is the raw,
        // untrimmed input.
        val queryResults = matches.map { it.id }
        
        updateState { copy(searchQuery = query, searchMatchIds = queryResults) }
        
        // Because the list is oldest first, the last id is the newest match, and that is the
        // message made sure to be loaded.
        val targetId = queryResults.lastOrNull()
        if(targetId != null) {
           ensureMessageLoaded(targetId)
        }
    }
    
    suspend fun startIndependentCall() {
        val currentState = currentState as ChatState
        val callType = currentState.pendingCallType ?: return
        
        // The pending call type is cleared before the checkCanPin gate, so a refused check still
        // consumes the request.
        updateState { copy(pendingCallType = null) }

        if (!checkCanPin()) return
        
        // Reads uiState again so the receiver reflects the state after the update above; an empty
        // receiver means no call is launched.
        val receiverId = (currentState as ChatState).otherSideUserId
        
        if (receiverId.isNotEmpty()) {
            val message = "ChatPageVM: Initiating independent ${callType.name} Call to $receiverId"
            val logger = LogRegistry.logger
            // The message is logged only when the logger's minimum level is at or below Info.
            if (logger.config.minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
            appUtils.launchCallActivity(receiverId, callType.name)
        }
    }

    // Confirms replacing the oldest pin with the pending messages
    private suspend fun fetchMessagesByIds() {
        val currentState = currentState as ChatState
        // Does nothing unless the replace-oldest-pin dialog is showing.
        if (!currentState.showReplaceOldestPinDialog) return

        val ids = currentState.pendingPinMessageIds
        
        // Close the dialog right away for immediate feedback
        updateState { copy(showReplaceOldestPinDialog = false, pendingPinMessageIds = emptyList()) }

        if (ids.isEmpty()) return

        // Each id is looked up first among the loaded messages, then in the repository, where only
        // active messages count; ids found in neither place are dropped.
        val knownMessages = ids.mapNotNull { id ->
            (currentState as ChatState).messages.find { it.id == id }
                ?: chatRepository.getMessageById(id)?.takeIf { CommonMessageUtils.isActiveMessage(it) }
        }
        if (knownMessages.isEmpty()) return

        // The current pins and the found messages are reduced to a pair of effective pins and
        // deduplicated ids, and that pair is what gets synced.
        val (effectivePins, dedupedIds) = mergePinned(
            (currentState as ChatState).pinnedMessages, knownMessages
        )

        syncPinsWithServer(effectivePins, dedupedIds)
    }

    private suspend fun copySelectedMessages() {
        val currentState = currentState as ChatState
        
        // Only non-blank TEXT messages in the selection are copied, oldest first, one per line;
        // selecting an image plus texts "hi" then "ok" copies "hi\nok".
        val textList = currentState.messages
            .filter { currentState.selectedMessages.contains(it.id) }
            .filter { it.type == MessageType.TEXT && it.content?.isNotBlank() == true }
            .sortedBy { it.createdAt }
            .joinToString("\n") { it.content ?: "" }
        // Selection mode is left only when something was copied; a selection that holds no text
        // stays open.
        if (textList.isNotEmpty()) {
            appUtils.copyToClipboard(textList)
            updateState {
                copy(
                    selectedMessages = emptySet()
                )
            }
        }
    }

    private suspend fun copyMessage(messageId: Message) {
        // Non-text messages are ignored, and the clicked message stays set.
        if (messageId.type == MessageType.TEXT) {
            appUtils.copyToClipboard(messageId.content ?: "")
            updateState { copy(clickedMessageId = null) }
        }
    }
    
    private suspend fun deleteSelectedMessages(deleteForEveryone: Boolean) {
        val currentState = currentState as ChatState
        val ids = currentState.selectedMessages
        if (ids.isEmpty()) return
        
        val messages = currentState.messages.filter { ids.contains(it.id) }
        // Selected ids that are not among the loaded messages are skipped by the sender check, but
        // the full selected id set is still passed on below.
        if (messages.isEmpty()) return

        // Messages from the other side can't be deleted for everyone
        if (deleteForEveryone && messages.any { it.senderId == currentState.otherSideUserId }) return

        // Reached when deleting only for this user, or when no selected message came from the
        // other side; a single message from the other side drops the whole delete-for-everyone
        // request.
        markMessagesRead(ids, deleteForEveryone)
    }

    private suspend fun cancelJob() {
        // The reference and the flag are cleared even when no job was set, so a second call leaves
        // the same state.
        pendingJob?.cancel()
        pendingJob = null
        updateState { copy(isPendingJobActive = false) }
    }

    /**
     * Sends picked files; sendSeparately produces one message per file, typed as a document.
     */
    suspend fun onFilesSelected(paths: List<String>, caption: String?, sendSeparately: Boolean) {
        if (paths.isEmpty()) return
        // An empty receiver id is logged at Warn level and stops the whole send before any state
        // changes.
        val receiverId = getReceiverId().takeIf { it.isNotEmpty() } ?: run {
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "ChatPageVM: onFileSelected receiverId is empty")
            }
            return
        }

        // Only the first 20 paths are sent; the rest are dropped without notice.
        val pickedPaths = paths.take(20)

        if (!validatePinRequest(pickedPaths)) return

        // The caption falls back to the input text when it is blank, and both are dropped for a
        // multi-file separate send; a single file sent separately keeps its caption. The reply
        // target is read once so every upload shares it.
        val currentState = currentState as ChatState
        // When sending separately, don't attach the caption to individual messages
        val textToSend = if (sendSeparately && pickedPaths.size > 1) null
            else caption?.takeIf { it.isNotBlank() } ?: currentState.inputText.takeIf { it.isNotBlank() }
        // Capture replyTo for reuse across multiple small files
        val capturedReplyToId = currentState.replyingToMessage?.id

        // A draft sent as the caption leaves the input bar.
        updateState { copy(clickedMessageId = null, inputText = if (textToSend == inputText) "" else inputText) }

        // The when below is checked in order: a set of all one kind wins first, then any path that
        // is neither image nor video makes it a document, so image plus video gives VIDEO and
        // image plus audio gives DOCUMENT.
        selectedMediaType = if (sendSeparately || pickedPaths.isEmpty()) {
            TypingMessageType.FILE
        } else {
            val types = pickedPaths.map { fileUtils.getMediaType(it) }
            when {
                types.isEmpty() || types.all { it == "image" } -> TypingMessageType.IMAGE
                types.all { it == "video" } -> TypingMessageType.VIDEO
                types.all { it == "audio" } -> TypingMessageType.AUDIO
                types.any { it != "image" && it != "video" } -> TypingMessageType.FILE
                types.any { it == "video" } -> TypingMessageType.VIDEO
                else -> TypingMessageType.IMAGE
            }
        }

        sendTypingIndicator()

        // Several images/videos sent together go out as one album
        val isAllImages = pickedPaths.size > 1 && !sendSeparately &&
                pickedPaths.all { val mediaType = fileUtils.getMediaType(it); mediaType == "image" || mediaType == "video" }

        // An album needs more than one path, no separate send, and only images or videos; a single
        // path always takes the per-file route.
        if (isAllImages) {
            ensureChatExists()
            // VideoTooLarge and UploadFailed results become error messages, while AlbumSent needs
            // nothing further.
            val result = fileUploadUseCase.sendAlbum(contact, pickedPaths, textToSend, capturedReplyToId.orEmpty(), receiverId, chatId)
            when (result) {
                is VideoTooLarge -> emitShowMessage(ErrorMessage(ChatLockStrings.videoTooLargeToast.value, ErrorType.ERROR))
                UploadSkipped -> emitShowMessage(ErrorMessage(ChatLockStrings.uploadFailedMessage.value, ErrorType.ERROR))
                UploadHandled -> Unit
            }
        } else {
            // Each path is sent in its own launchSafely block, sharing the captured caption and
            // reply id but fetching the receiver id again inside.
            pickedPaths.forEach { path ->
                launchSafely {
                    LogRegistry.logger.i("Growth: SINGLE_ACTION_START | path=${path.take(30)}")
                    val receiverId = getReceiverId()
                    ensureChatExists()
                    val prepared = fileUploadUseCase.sendMessage(contact, path, textToSend, capturedReplyToId, receiverId, chatId)
                    when {
                        prepared === UploadSkipped -> {
                            // In a separate send, an upload failure for one path shows no error,
                            // while VideoTooLarge is reported in either mode.
                            if (!sendSeparately) {
                                emitShowMessage(ErrorMessage(ChatLockStrings.uploadFailedMessage.value, ErrorType.ERROR))
                            }
                            return@launchSafely
                        }
                        prepared is VideoTooLarge -> {
                            emitShowMessage(ErrorMessage(ChatLockStrings.videoTooLargeToast.value, ErrorType.ERROR))
                            return@launchSafely
                        }
                        prepared is FileUploadUseCase.PreparedMessage -> {
                            // The prepared file must still exist as a regular file before it is
                            // queued.
                            if (!prepared.file.isFile) {
                                LogRegistry.logger.i("TempFileMissing")
                                return@launchSafely
                            }
                            val messageId = backgroundUploadManager.enqueue(
                                mediaType = prepared.mediaType,
                                mediaPath = prepared.file.absolutePath,
                                mediaSize = prepared.file.length(),
                                receiverId = receiverId,
                                localMessageId = prepared.messageId,
                                content = prepared.content,
                                mediaName = prepared.mediaName,
                                mediaMimeType = prepared.mediaMimeType,
                                mediaAspectRatio = prepared.mediaAspectRatio,
                                generateThumbnail = prepared.generateThumbnail,
                                thumbnailPath = prepared.suggestedThumbnailPath,
                                replyToId = prepared.replyToId,
                                isFromForward = prepared.isFromForward,
                                isAls = prepared.isAls,
                            )
                            // A null id from enqueue means nothing was queued, so the chat is not
                            // marked as having a pending upload.
                            if (messageId == null) {
                                LogRegistry.logger.i("UploadStart_Queue_Fail")
                                return@launchSafely
                            }
                            LogRegistry.logger.i("UploadStart_Queue_OK | msgId=$messageId | size=${prepared.file.length()}")
                            // The chat is flagged using the id returned by enqueue, with the chat
                            // id and media type taken from the prepared message.
                            chatRepository.updateChatPendingUpload(
                                localMessageId = messageId,
                                chatId = prepared.chatId,
                                mediaType = prepared.mediaType,
                                hasPendingUpload = true,
                            )
                        }
                    }
                }
            }
        }
    }

    // Clamps the index into the list's bounds, 0 for an empty list (ScreenLambda case 6 uses it too)
    internal fun clampIndex(index: Int, list: List<*>): Int =
        if (list.isEmpty()) 0 else index.coerceIn(0, list.lastIndex)

    var attachmentSender: IncomingShare? = null

    var draftText: String? = null

    var lastUpdateTime: Long = 0L


    /**
     * Every function here receives the view model as an argument, and JvmStatic also exposes them
     * as static methods to Java; all but truncateForLimit suspend.
     */
    companion object {
        @JvmStatic
        fun isDisplayableMessage(message: Message, userId: String, otherUserId: String): Boolean {
            if (message.status == MessageStatus.DELETED ||
                !ChatMessageRules.belongsToChat(message, userId, otherUserId)
            ) {
                return false
            }
            if (message.type == MessageType.CALL) {
                return CallHelper.isValid(message)
            }
            return true
        }

        /**
         * 100 × 1024 × 1024 = 104,857,600 bytes. The `L` suffix makes this a `Long` to match the
         * size returned for a URI.
         */
        private const val FILE_MAX_SIZE_100MB = 100 * 1024 * 1024L
        private const val DRAFT_SAVE_DELAY = 750L
        private val VIEWER_TYPES = setOf(MessageType.IMAGE, MessageType.VIDEO, MessageType.CAMERA_VIDEO)
        private const val MESSAGE_PAGE_SIZE = 100L
        // The server's edit window, as IDENTIFY_ACK's config.chat gives it (30 minutes until then).
        internal val EDIT_WINDOW_MS get() = app.settings.DirectMessageEditConfig.windowMinutes * 60_000L

        @JvmStatic
        suspend fun onMessageUpdated(
            viewModel: ChatPageViewModel,
            message: Message
        ) {
            // Deleted messages ignore taps entirely, in selection mode too.
            if (message.status == MessageStatus.DELETED) return
            val state = viewModel.currentState
            if (state.hasSelectedMessages) {
                // In selection mode a tap toggles the message's selection
                if (state.selectedMessages.contains(message.id)) {
                    viewModel.updateState {
                        copy(
                            selectedMessages = state.selectedMessages - message.id
                        )
                    }
                } else {
                    viewModel.updateState {
                        copy(
                            selectedMessages = state.selectedMessages + message.id
                        )
                    }
                }
            } else {
                // Outside selection mode, only voice, audio and document messages with at least one
                // attachment do anything.
                val mediaTypes = listOf(MessageType.VOICE, MessageType.AUDIO, MessageType.DOCUMENT)
                if (message.type in mediaTypes && message.attachments.isNotEmpty()) {
                    // Cancelling the earlier job before replacing it means a quick second tap
                    // supersedes the first, so at most one job started here is live.
                    viewModel.pendingJob?.cancel()
                    viewModel.pendingJob = viewModel.launchSafely {
                        val localPath = message.attachments.first().localPath
                        if (message.type == MessageType.DOCUMENT) {
                            // A document that fails the size check stops the job before it opens;
                            // audio skips this check.
                            if (localPath != null && !viewModel.validateFileSize(localPath)) return@launchSafely
                            viewModel.openAttachment(message)
                        } else if (localPath != null) {
                            viewModel.playVoiceMessage(message.id, localPath)
                        }
                    }
                }
            }
        }

        @JvmStatic
        suspend fun moveToNextUser(viewModel: ChatPageViewModel, messageId: String) {
            val state = viewModel.currentState
            val pins = state.pinnedMessages
            // Only a message that is currently pinned moves the banner; an unknown id returns with
            // no change.
            val index = pins.indexOfFirst { it.messageId == messageId }
            if (index < 0) return
            // A pinned message that has since been deleted is unpinned instead, and the index is
            // not changed.
            if (viewModel.isMessageDeleted(messageId)) {
                viewModel.unpinMessage(messageId)
                return
            }
            // The index wraps around: with three pins and the tapped one at index 2, nextIndex is
            // (2+1)%3 = 0, and a single pin keeps its index.
            val nextIndex = if (pins.size > 1) {
                (index + 1) % pins.size
            } else {
                index
            }
            viewModel.updateState {
                copy(activePinnedIndex = nextIndex)
            }
            viewModel.ensureMessageLoaded(messageId)
        }

        @JvmStatic
        suspend fun updateUnreadMessages(viewModel: ChatPageViewModel) {
            val state = viewModel.currentState
            // While the replace-oldest-pin dialog is open, nothing is pinned or unpinned.
            if (state.showReplaceOldestPinDialog) return
            // Only selected messages that isPinnable accepts count, and if there are none the call
            // returns.
            val selected = state.messages.filter {
                state.selectedMessages.contains(it.id) && CommonMessageUtils.isActiveMessage(it)
            }
            if (selected.isEmpty()) return
            val current = state.pinnedMessages
            val newIds = selected.map { it.id }
            // diff holds the selected messages not yet pinned, and any such message makes this
            // call pin rather than unpin.
            val diff = selected.filter { msg -> current.none { it.messageId == msg.id } }
            if (diff.isNotEmpty()) {
                // No more than four messages can be pinned at once
                if (current.size + diff.size > 4) {
                    viewModel.updateState {
                        copy(showReplaceOldestPinDialog = true, pendingPinMessageIds = diff.map { it.id })
                    }
                } else {
                    val (changed, removed) = viewModel.mergePinned(current, diff)
                    viewModel.syncPinsWithServer(changed, removed)
                }
            } else {
                // Every selected message is already pinned, so they get unpinned
                val unpins = current.filter { pin -> pin.messageId !in newIds.toSet() }
                val removed = newIds.map { Pair(it, false) }
                viewModel.syncPinsWithServer(unpins, removed)
            }
        }

        @JvmStatic
        suspend fun onTextChanged(viewModel: ChatPageViewModel, text: String) {
            val state = viewModel.currentState
            // Equal text returns early, so repeated callbacks cause no state update and no
            // receipt.
            if (text == state.inputText) return
            viewModel.updateState {
                copy(inputText = text)
            }
            // Blank input, whitespace included, flushes the draft and skips the read receipt.
            if (text.isBlank()) {
                viewModel.flushDraft()
                return
            }

            viewModel.mediaType = TypingMessageType.TEXT
            viewModel.sendTypingIndicator()
        }

        @JvmStatic
        suspend fun editMessage(
            viewModel: ChatPageViewModel,
            message: Message,
            useDefaultTimer: Boolean,
            location: String?
        ) {
            val state = viewModel.currentState
            // The copy held in state is preferred, and the passed message is used only when its id
            // is not in the list.
            val messageToEdit = state.messages.firstOrNull { it.id == message.id } ?: message
            val attachmentId = resolveAttachmentId(message, messageToEdit, location)
            // With no attachment id, the message is only marked read with the given timer setting
            // and no edit is sent.
            if (attachmentId == null) {
                val ids = setOf(message.id)
                viewModel.markMessagesRead(ids, useDefaultTimer)
                return
            }
            viewModel.messageFilter.deleteAttachment(
                messageToEdit,
                attachmentId,
                useDefaultTimer,
                viewModel.currentState.otherSideUserId
            )
            viewModel.updateState {
                copy(dialog = CallLoadingLoaderDialog)
            }
        }

        @JvmStatic
        suspend fun sendImageMessage(
            viewModel: ChatPageViewModel,
            quotedMessage: String,
            textToSend: String?
        ) {
            // An empty receiver id or a failed size check for quotedMessage ends the send before
            // any state changes.
            if (viewModel.getReceiverId().isEmpty()) return
            if (!viewModel.validateFileSize(quotedMessage)) return
            val state = viewModel.currentState
            // The reply target is read before the reply is cleared, so the upload still carries
            // it; for the caption, textToSend "  " with inputText "hi" gives "hi", and both blank
            // gives null.
            val replyingToId = state.replyingToMessage?.id
            // A blank caption falls back to the typed text, a blank one of those to none
            val caption = textToSend?.takeIf { !it.isBlank() }
                ?: state.inputText.takeIf { !it.isBlank() }
            viewModel.updateState { copy(replyingToMessage = null) }
            viewModel.mediaType = TypingMessageType.IMAGE
            viewModel.sendTypingIndicator()
            viewModel.uploadFile(quotedMessage, caption, replyingToId, true)
        }

        @JvmStatic
        suspend fun unpinIfPinned(viewModel: ChatPageViewModel, messageId: String) {
            val pinned = viewModel.currentState.pinnedMessages
            // Messages that are not pinned are ignored.
            if (pinned.none { it.messageId == messageId }) return
            // A deleted pinned message is unpinned; otherwise the ReplyDialogCancelled dialog is
            // shown and the message is loaded.
            if (viewModel.isMessageDeleted(messageId)) {
                viewModel.unpinMessage(messageId)
            } else {
                viewModel.updateState {
                    copy(
                        dialog = ReplyDialogCancelled
                    )
                }
                viewModel.ensureMessageLoaded(messageId)
            }
        }

        @JvmStatic
        suspend fun refreshUnreadState(viewModel: ChatPageViewModel) {
            val state = viewModel.currentState
            // Selected messages of type CALL are left out of forwarding.
            val unread = state.messages.filter { state.selectedMessages.contains(it.id) && it.type != MessageType.CALL }
            // If nothing forwardable is selected, CallLoadingDialog is shown and forwardMessages
            // is never called.
            if (unread.isEmpty()) {
                viewModel.updateState { copy(dialog = CallLoadingDialog) }
                return
            }
            val marked = viewModel.messageFilter.forwardMessages(ArrayList(unread))
            // When forwardMessages returns false, the dialog is left as it was.
            if (!marked) return
            viewModel.updateState { copy(dialog = StarredIcon) }
        }

        @JvmStatic
        fun truncateForLimit(
            truncateLimit: Long,
            currentUserId: String,
            chatUserId: String,
            chatMessages: List<Message>
        ): OpenUnreadAnchor {
            val visibleCount = MessageFilters.countVisibleMessages(currentUserId, chatUserId, chatMessages)
            // A limit of zero or below with no visible messages yields a null anchor and a count
            // of zero.
            if (truncateLimit <= 0L && visibleCount <= 0) {
                return OpenUnreadAnchor(null, 0)
            }
            // A limit of zero or below falls back to the visible count: with limit 0 and five
            // visible messages the limit becomes 5, and a found anchor is returned with 5; with
            // limit 3 it is returned with 3.
            val effectiveLimit = if (truncateLimit <= 0L) visibleCount.toLong() else truncateLimit
            val anchorId = MessageFilters.findAnchorMessageId(
                effectiveLimit, currentUserId, chatUserId, chatMessages
            ) ?: return OpenUnreadAnchor(null, 0)
            val limitInt = if (effectiveLimit > 0L) effectiveLimit.toInt() else MessageFilters.countVisibleMessages(
                currentUserId, chatUserId, chatMessages
            )
            return OpenUnreadAnchor(anchorId, limitInt)
        }
    }

    /**
     * Set true when enterChat activates the chat and false when the lock path takes over.
     */
    private var isChatActive: Boolean = false

    // Set once the lock screen has been requested for this chat.
    private var isLockShown = false

    /**
     * Reset to false each time enterChat activates the chat.
     */
    private var hasFlushedDraft = false
    private var chatPageJob: Job? = null
    /**
     * Kept so that enterChat runs at most one collector and the lock path can cancel it.
     */
    private var messageCollectionJob: Job? = null

    /**
     * Set to CallIdle on the first activation only when hasCallSupport is true, and stays null
     * otherwise.
     */
    private var callStatus: CallIdle? = null

    private var pendingText: String? = null
    private var savedText: String? = null
    private var snapshotItems: List<Any?>? = null

    private suspend fun enterChat() {
        // A locked flag in state decides without a lookup; otherwise a chat the repository cannot
        // find (null) counts as unlocked.
        val shouldCheckLock = if (currentState.isChatLocked) {
            true
        } else {
            val chat = chatRepository.getChatById(chatId)
            chat != null && chat.isLocked
        }

        // A locked chat shows the lock screen once the unlock period has run out.
        if (shouldCheckLock && System.currentTimeMillis() >= ClockUtil.unlockedUntil) {
            // The lock is requested at most once. It needs the screen resumed, or no media
            // picking, voice recording or call in progress; for example, an unresumed screen that
            // is recording voice skips it. The return below still runs, so an expired locked chat
            // is never activated.
            if (!isLockShown && (currentState.isResumed ||
                    !currentState.isPickingMedia && !currentState.isRecordingVoice && !currentState.isInCall)
            ) {
                isLockShown = true
                // Cancelling and nulling the collector lets a later enterChat start a fresh one.
                messageCollectionJob?.cancel()
                messageCollectionJob = null
                isChatActive = false
                socketRepository.setActiveChat(null)
                flushDraft()
                launchSafely { clearMessages() }
                updateState { copy(pendingChatLockAccessPrompt = true) }
            }
            return
        }

        // An unlocked but unresumed screen activates nothing.
        if (!currentState.isResumed) return
        if (hasCallSupport && callStatus == null) {
            callStatus = CallIdle
        }
        isChatActive = true
        hasFlushedDraft = false
        markMessagesRead()

        socketRepository.setActiveChat(chatId)
        launchSafely { loadMessagesPage(messageSyncer.latestSortId) }
        val job = messageCollectionJob
        // A running collector is reused; a new one starts only when none exists or the old one has
        // finished or been cancelled.
        if (job == null || !job.isActive) {
            messageCollectionJob = launchSafely { observeMessages() }
        }
        launchSafely { refreshChat() }
        chatNotificationHandler.cancelChatNotification(chatId)
    }

    /**
     * Acts on the first message in state and returns quietly when the list is empty or its id is
     * null. The handler is set to Manual(id), then reset to Manual(null) after the pinned lookup,
     * which adds or removes the id in pinnedMessages.
     */
    suspend fun markMessageAsRead() {
        val first = currentState.messages.firstOrNull() ?: return
        val messageId = first.id

        pendingMessageIds.updateAnchor(messageId, true)
        messageSyncer.reset()

        updateState { copy(messageListHandler = MessageListHandler.Manual(messageId)) }
        viewModelScope.launch {
            val isPinned = messageId in chatRepository.getPinnedMessageIds(chatId)

            updateState {
                copy(
                    messageListHandler = MessageListHandler.Manual(null),
                    pinnedMessages = if (isPinned) {
                        if (pinnedMessages.any { it.messageId == messageId }) pinnedMessages
                        else pinnedMessages + PinnedChatMessage(messageId, first.pinPreview())
                    } else {
                        pinnedMessages.filter { it.messageId != messageId }
                    }
                )
            }
        }
    }

    /**
     * The checks run in order: hint, blocked peer (shows an error), then checkCanPin. Navigation
     * happens only if all of them pass.
     */
    private suspend fun startVideoCall() {
        if (maybeShowHint()) return
        val peerId = currentState.otherSideUserId
        if (callRepository.blocksOutgoingCallTo(peerId)) {
            emitShowMessage(ErrorMessage(StringKeys.USER_BLOCKED_CALL_ERROR, ErrorType.ERROR))
            return
        }
        if (!checkCanPin()) return
        updateState { copy(showCallConfirmation = true, pendingCallType = CallType.VIDEO) }
    }

    /**
     * Returns silently when the receiver id is empty or the size check fails. A blank caption such
     * as "  " becomes null, and the reply id is captured before the reply is cleared from state.
     */
    suspend fun sendVideoMessage(filePath: String, caption: String?) {
        val receiverId = getReceiverId()
        if (receiverId.isEmpty()) return
        if (!validateFileSize(filePath)) return
        val replyId = currentState.replyingToMessage?.id
        val text = if (caption.isNullOrBlank()) null else caption
        updateState { copy(replyingToMessage = null) }
        // The media type is recorded before the upload starts.
        mediaType = TypingMessageType.VIDEO
        sendTypingIndicator()
        uploadFile(filePath, text, replyId, false)
    }

    /**
     * Uses the same guard order as startVideoCall but navigates to AudioCall.
     */
    private suspend fun startAudioCall() {
        if (maybeShowHint()) return
        val peerId = currentState.otherSideUserId
        if (callRepository.blocksOutgoingCallTo(peerId)) {
            emitShowMessage(ErrorMessage(StringKeys.USER_BLOCKED_CALL_ERROR, ErrorType.ERROR))
            return
        }
        if (!checkCanPin()) return
        updateState { copy(showCallConfirmation = true, pendingCallType = CallType.AUDIO) }
    }

    /**
     * Holds the "path|TYPE" key of the last viewer navigation. For example, a second tap on the
     * same file 500 ms after the first is dropped, while one at 900 ms navigates again.
     */
    var lastOpenedFileKey: String? = null

    // Set while a requested clear or delete of the chat runs
    var isClosing = false

    var isInitialized = false
    var isVisible = false
    var loadJob: Job? = null

    /**
     * Only the first attachment of the message is considered, and a message with no attachments
     * returns without any state change or log.
     */
    private suspend fun openAttachment(message: Message) {
        val attachment = message.attachments.firstOrNull() ?: return

        val t0 = System.currentTimeMillis()
        // Show the preparing-file state only for attachments that still need a download.
        val showPreparing = withContext(Dispatchers.IO) {
            // A cloud attachment has no local path but has a remote id. Only those are checked
            // with the resolver, so files already on disk never show the preparing state.
            val isCloudAttachment = attachment.localPath.isNullOrEmpty() && attachment.uploadId.isNotEmpty()
            isCloudAttachment && openFileMessageUseCase.isAttachmentNeedingDownload(attachment)
        }
        if (showPreparing) {
            updateState { it.copy(preparingFileMessageIds = it.preparingFileMessageIds + message.id) }
        }

        try {
            // Resolve the local path of the first attachment.
            val blockingReason = openFileMessageUseCase.resolveFirstAttachmentPath(message)
            // A null path ends the call here, but the finally block still removes the message id
            // from the preparing set.
            if (blockingReason == null) {
                LogRegistry.logger.e("ChatPageVM: Could not resolve file path for message ${message.id}")
                return
            }

            val attachmentType = CommonMessageUtils.attachmentTypeOf(blockingReason, attachment)
            val resolveMs = System.currentTimeMillis() - t0
            LogRegistry.logger.i(
                "ChatPageVM: openFile resolveMs=$resolveMs path=$blockingReason kind=$attachmentType msg=${message.id}"
            )
            // A recognised attachment type goes to the in-app document viewer. A null type falls
            // through to the external open on IO below.
            if (attachmentType != null) {
                val key = "$blockingReason|${attachmentType.name}"
                val now = System.currentTimeMillis()
                // Debounce by key + short time window
                if (key == lastOpenedFileKey && now - lastEventTime < 800) {
                    LogRegistry.logger.i("ChatPageVM: skip duplicate NavigateToDocumentViewer key=$key")
                    return
                }
                // The debounce key and time are updated only when a navigation event is actually
                // emitted, so skipped taps do not extend the window.
                lastOpenedFileKey = key
                lastEventTime = now
                navigate(
                    ChatGraphDestinations.DocumentViewerDestination(
                        filePath = blockingReason,
                        fileName = attachment.fileName,
                        documentKind = attachmentType.name
                    )
                )
                return
            }

            // Prefer the MIME type derived from the attachment itself.
            val mimeType = CommonMessageUtils.resolveMimeType(blockingReason, attachment)
            // Opening the file runs on IO.
            val launched = withContext(Dispatchers.IO) {
                fileUtils.openFile(
                    filePath = blockingReason,
                    mimeType = mimeType
                )
            }

            // A false result is only logged, and no error is emitted to the UI.
            if (!launched) {
                LogRegistry.logger.e("ChatPageVM: No app to open file message ${message.id}")
            }
        } catch (e: CancellationException) {
            // Rethrow CancellationException to keep structured concurrency.
            throw e
        } catch (e: Exception) {
            LogRegistry.logger.e("ChatPageVM: Error opening file message: ${e.message}")
        } finally {
            // Always hide the preparing-file state, also on early returns and errors.
            if (showPreparing) {
                updateState { it.copy(preparingFileMessageIds = it.preparingFileMessageIds - message.id) }
            }
        }
    }

    /**
     * For example, "#tag" becomes "tag" before normalisation, while "#" alone normalises to empty
     * and is skipped with a warning.
     */
    private suspend fun navigateToHashtag(hashtag: String) {
        // Canonical normalisation: strip leading '#' and apply Persian char unification.
        val cleanHashtag = HashtagUtils.normalizePersian(HashtagUtils.stripHashtagPrefix(hashtag))

        if (cleanHashtag.isEmpty()) {
            LogRegistry.logger.w("Hashtag: navigation skipped \u2014 empty normalized from '$hashtag'")
            return
        }

        LogRegistry.logger.i(
            "Hashtag: navigation requested chatId=$chatId hashtag='$cleanHashtag' sourceIsGroup=false"
        )
        // The source is always reported as not a group here, and the call passes keepSelf = true
        // with the destination.
        navigate(
            ChatGraphDestinations.HashtagSearchDestination(
                chatId = chatId,
                hashtag = cleanHashtag,
                sourceIsGroup = false
            )
        )
    }

    /**
     * This path always clears and never deletes. Close requests made while the clear runs are
     * ignored; once it ends, the user is still on the page and may clear or delete again.
     */
    private fun requestClose() {
        if (isClosing) return
        isClosing = true

        launchSafely {
            clearChat()
            isClosing = false
        }
    }

    private suspend fun clearChat() {
        // Attachment files on disk are kept. On success, the pinned messages are cleared first and
        // then the message list in the state is emptied.
        when (val result = clearChatUseCase(chatId)) {
            is ResultState.Success<*> -> {
                // Clear pin state when the chat is cleared
                chatRepository.clearPinnedMessages(chatId)
                updateState { it.copy(messages = emptyList()) }
                LogRegistry.logger.i("ChatPageVM: Cleared chat $chatId")
            }
            is ResultState.Error<*> -> emitError(result.error)
        }
    }

    private suspend fun deleteChat() {
        // Deletes for this user only. On success, pins are cleared before navigating home, and on
        // error, the user stays on the page.
        when (val result = deleteChatUseCase(chatId, isGroup = false)) {
            is ResultState.Success<*> -> {
                // Clear pin state when the chat is deleted
                chatRepository.clearPinnedMessages(chatId)
                emitNavigateHome()
            }
            is ResultState.Error<*> -> emitError(result.error)
        }
    }

    /**
     * Shares the isClosing guard with requestClose, so only one clear or delete runs at a time. The
     * guard is freed when the request ends: a clear, or a delete that failed, leaves the user on
     * the page, where the next request runs.
     */
    private fun requestCloseWithFlag(delete: Boolean) {
        if (isClosing) return
        isClosing = true

        launchSafely {
            if (delete) deleteChat() else clearChat()
            isClosing = false
        }
    }

    private suspend fun navigateWithUnread(
        attachments: List<Attachment>,
        customMessage: String?,
        attachmentType: String?
    ): OpenUnreadAnchor {
        // The unread count comes from the stored chat and is 0 when the chat is not found.
        val unreadCount = chatRepository.getChatById(chatId)?.unreadCount ?: 0L
        return truncateForLimit(unreadCount, customMessage.orEmpty(), attachmentType.orEmpty(), uiState.value.messages)
    }

    private fun openSearch(query: String) {
        // Wrapped in launchSafely because emitNavigate is a suspend function and this entry point
        // is not.
        launchSafely {
            navigate(ChatGraphDestinations.ChatSearchDestination(chatId))
        }
    }

    private fun openChatInfo() {
        launchSafely {
            navigate(ChatGraphDestinations.ChatInfoDestination(chatId))
        }
    }

    /**
     * Cancels the upload with [uploadId], or, when there is none, deletes the local message [messageId].
     * @return The id of the cancelled upload or deleted message, or null when nothing was cancelled.
     */
    private suspend fun cancelPendingSend(uploadId: String?, messageId: String?): String? {
        // A blank upload id means nothing is uploading, so the local message is removed instead. A
        // null or blank messageId then leaves nothing to cancel and the function returns null.
        if (uploadId.isNullOrBlank()) {
            val clientMessageId = messageId?.takeIf { !it.isBlank() } ?: return null
            chatRepository.deleteMessagePermanently(clientMessageId)
            val logger = LogRegistry.logger
            // The log line is written only when the configured minimum severity is at or below
            // Info.
            if (logger.config.minSeverity <= LogSeverity.Info) {
                logger.write(LogSeverity.Info, "ChatPageVM: cancel send deleted messageId=$clientMessageId")
            }
            return clientMessageId
        }
        // When cancelUpload returns null, messageId is returned instead, and that may itself be
        // null.
        return fileUploadUseCase.cancelUpload(uploadId) ?: messageId
    }

    /** Starts or resumes voice recording for this chat. */
    private suspend fun startVoiceRecording() {
        // canResume chooses between resuming an existing recording and starting a new one. Both
        // calls yield a result handled by the when below.
        val started = if (!jobHolder.canResume()) {
            jobHolder.start()
        } else {
            jobHolder.resume()
        }
        when (started) {
            is Success -> {
                mediaType = TypingMessageType.VOICE
                val state = uiState.value as ChatState
                // The recording indicator reaches the receiver only when the contact is not
                // blocked and a receiver id is known. mediaType is set to VOICE either way.
                if (!state.isContactBlocked) {
                    val receiverId = getReceiverId()
                    if (receiverId.isNotEmpty()) {
                        draftSender.startVoiceTyping(chatId, receiverId, ChatType.DIRECT)
                    }
                }
            }
            is Failure -> {
                emitShowMessage(ErrorMessage(StringKeys.GENERIC_ERROR, ErrorType.ERROR))
            }
        }
    }

    /** Sends the current voice recording as a message. */
    private suspend fun sendVoiceMessage() {
        val receiverId = getReceiverId()
        if (receiverId.isEmpty()) {
            val logger = LogRegistry.logger
            if (logger.config.minSeverity <= LogSeverity.Warn) {
                logger.write(LogSeverity.Warn, "ChatPageVM: voice receiverId is empty")
            }
            return
        }
        // A receiver id and a contact are both required. If either is missing, the send ends
        // before the recording is read.
        if (contact == null) return
        // The reply id is captured before the state update below, so the id that is sent is the
        // one present when sending began.
        val replyingId = (uiState.value as ChatState).replyingToMessage?.id

        if ((uiState.value as ChatState).hasReplyingToMessage) {
            updateState { copy(replyingToMessage = null, replyingToAttachmentId = null) }
        }
        // A null snapshot ends the send here, even though the state update above has already run.
        val recording = jobHolder.snapshot() ?: return
        // The take's levels are 0..1; the waveform is bars of 0..100, as the receiver's extractor makes them.
        val waveform = recording.amplitudes.map { (it * 100).toInt() }

        flushDraft()
        ensureChatExists()

        // An empty waveform is sent as null. Durations under one second are raised to 1, so a
        // 0-second clip is sent with duration 1.
        // The take is a plain file path; sendFile reads its uri through the content resolver.
        fileUploadUseCase.sendFile(
            contact,
            Uri.fromFile(File(recording.path)).toString(),
            null,
            replyingId,
            receiverId,
            true,
            waveform = waveform.ifEmpty { null },
            duration = if (recording.durationSec < 1L) 1L else recording.durationSec.toLong(),
            asDocument = false,
            chatId = chatId,
        )
    }

    /** Loads chat history for the current chat id. */
    private suspend fun loadMessages() {
        pendingMessages = chatRepository.getAllMessagesByChatId(chatId)
        updateState { copy(isLoading = false) }
    }

    /** Sends a location using latitude, longitude, and address. */
    internal suspend fun sendLocation(latitude: Double, longitude: Double, address: String) {
        val receiverId = getReceiverId()
        if (receiverId.isEmpty()) {
            val logger = LogRegistry.logger
            if (logger.config.minSeverity <= LogSeverity.Warn) {
                logger.write(LogSeverity.Warn, "ChatPageVM: sendLocation receiverId is empty")
            }
            return
        }
        ensureChatExists()
        val replyingId = (uiState.value as ChatState).replyingToMessage?.id

        // Build location payload as "lat,lng" inside the message content.
        val content = "$latitude,$longitude"
        val uuid = CommonMessageUtils.generateUuid()
        val timestamp = getNextTimestamp()
        val msg = Message(
            id = uuid,
            chatId = chatId,
            type = MessageType.LOCATION,
            content = content,
            status = MessageStatus.SENDING,
            createdAt = timestamp,
            replyToId = replyingId,
        )
        // The id is registered as pending before the insert, so it is already tracked while the
        // row is being stored.
        pendingMessageIds.pendingScrollIds.add(msg.id)
        // insertMessage returns the sort id assigned in storage. The cached copy carries that id
        // so messageCache can order the new message among the others.
        chatRepository.insertMessage(msg)
        val assignedSortId = chatRepository.getMessageById(msg.id)?.sortId ?: msg.sortId
        val logMessage = "MsgOrder: SEND_LOCAL chatId=$chatId clientMessageId=${msg.id} sortId=$assignedSortId " +
            "createdAt=${msg.createdAt} contentPreview=location"
        val logger = LogRegistry.logger
        if (logger.config.minSeverity <= LogSeverity.Info) {
            logger.write(LogSeverity.Info, logMessage)
        }
        messageCache.addMessage(msg.copy(sortId = assignedSortId))
        val ordered = messageCache.getSortedMessages()
        // The reducer receives the whole ordered list from the cache, not only the new message.
        updateState { copy(messages = ordered) }

        // Deliver the message to the receiver over the socket.
        socketRepository.sendRealTimeMessage(msg, receiverId, emptyList())

        launchSafely { updateState { copy(replyingToMessage = null, replyingToAttachmentId = null) } }

        // An unknown user id is passed as an empty string.
        sendLocationUseCase.sendLocation(
            latitude = latitude,
            longitude = longitude,
            title = uiState.value.chatTitle.orEmpty(),
            address = address,
            chatId = chatId,
        )
    }

    /** Sends the composer text as a new message, or as the new text of the message being edited. */
    internal suspend fun sendMessage() {
        val state = uiState.value as ChatState
        val trimmedMessage = state.inputText.trim()

        val receiverId = getReceiverId()
        // Input made only of whitespace trims to empty and is never sent. A missing chat id or
        // receiver id also stops here, before any state change.
        if (trimmedMessage.isEmpty() || chatId.isEmpty() || receiverId.isEmpty()) {
            val logger = LogRegistry.logger
            if (logger.config.minSeverity <= LogSeverity.Warn) {
                logger.write(
                    LogSeverity.Warn,
                    "ChatPageVM: cannot send message chatId=$chatId receiverId=$receiverId"
                )
            }
            return
        }
        val editing = state.editingMessage
        // The edit is applied only when isRecentMessage accepts the message. The edit state is
        // updated in both cases, so editing an older message ends without sending anything.
        if (state.hasEditingMessage && editing != null) {
            if (isRecentMessage(editing)) {
                val normalized = trimmedMessage.trim()
                val receiverId = getReceiverId()
                if (normalized.isNotEmpty() && receiverId.isNotEmpty())
                    messageFilter.editMessage(editing, normalized, receiverId)
            }
            updateState { copy(editingMessage = null, inputText = "") }
        } else {
            val replyingId = state.replyingToMessage?.id
            sendNewMessage(trimmedMessage, replyingId)
        }
        // The draft is flushed after both the edit branch and the new-message branch.
        flushDraft()
        // Set 400 ms ahead of the current time. For example, a send at 10,000 ms stores 10,400.
        lastRefreshTime = System.currentTimeMillis() + 400L
        launchSafely { updateState { copy(inputText = "", replyingToMessage = null, replyingToAttachmentId = null) } }
    }

    /** Finds the messages carrying [tag] and moves to the current match, or the first one. */
    private suspend fun jumpToHashtag(tag: String, currentMessageId: String?) {
        // History is reloaded from storage on every call, so matches reflect stored messages
        // rather than earlier state.
        pendingMessages = chatRepository.getAllMessagesByChatId(chatId)
        val messages = pendingMessages
        // The tag is sanitized, then normalized. If the result is empty, no messages match.
        val normalizedTag = HashtagUtils.normalizePersian(HashtagUtils.stripHashtagPrefix(tag))
        val matches = if (normalizedTag.isEmpty()) {
            emptyList()
        } else {
            messages
                .asSequence()
                .filter { it.isRelevantForChatlist() }
                .filter { it.hashtags.any { tagValue -> tagValue.equals(normalizedTag, ignoreCase = true) } }
                .sortedBy { it.sortId }
                .toList()
        }
        val ids = matches.map { it.id }
        // If currentMessageId is not among the matches, indexOf gives -1, which becomes 0. With no
        // matches, coerceIn(0, 0) also gives 0.
        val startIndex = if (currentMessageId != null) ids.indexOf(currentMessageId) else 0
        val safeIndex = startIndex.takeIf { it >= 0 } ?: 0
        val index = safeIndex.coerceIn(0, (ids.size - 1).coerceAtLeast(0))
        updateState { SearchQueryUpdater(tag, ids, index, 0)(it) as ChatState }
        // With no matches, getOrNull returns null and the current message id is kept as the
        // target, so the view does not move.
        val activeId = ids.getOrNull(index) ?: currentMessageId
        activeId?.let { ensureMessageLoaded(it) }
    }

    private var initialLoadDone = false
    private var lastOnlineState: Boolean? = null
    private var observeJob: Job? = null
    private var contactResolved = false

    override fun getInitialState(): ChatState {
        // The highlighted id comes from UnreadAnchor only when debugMetaCache is non-null;
        // otherwise nothing is highlighted and the screen opens scrolled to the bottom.
        val highlightedMessageId =
            if (debugMetaCache != null) debugMetaCache.second.messageId else null
        // Missing ids fall back to empty strings, so ChatState always holds non-null user ids.
        val currentUserId = userRepository.getUserIdValue() ?: ""
        val otherSideUserId = chatDestination.userId ?: ""
        // Blank strings count as absent, so a title of "  " becomes null here and cannot beat
        // later fallbacks in ensureChatExists.
        val navTitle =
            chatDestination.chatTitle?.takeIf { it.isNotBlank() }
        val navPhone =
            chatDestination.phoneNumber?.takeIf { it.isNotBlank() }
        val initialMessages = debugMetaCache?.first ?: emptyList()
        return ChatState(
            myUserId = currentUserId,
            otherSideUserId = otherSideUserId,
            chatTitle = navTitle,
            contactMobileNumber = navPhone,
            paginationState =
                messageCache.getPaginationState(),
            unreadSeparatorBeforeMessageId = highlightedMessageId,
            hasUnreadAnchor = debugMetaCache != null,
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
        draftSender.cancelJobs()
        jobHolder.finishInBackground()
        // The chat is left on a scope of its own, since viewModelScope is gone by now.
        CoroutineScope(Dispatchers.IO).launch { ChatLeaveHandler(this@ChatPageViewModel).run() }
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

        // The handler keeps its local deletion when the server call fails.
        messageFilter.deleteMessages(
            messagesToDelete,
            forAll,
            state.otherSideUserId,
        )

        // Mutate from latest UI state so we don't overwrite unrelated updates (e.g. isTyping).
        val latest = uiState.value as ChatState

        val updatedMessages =
            if (forAll) {
                MessageActionHandler.filterDeletedMessages(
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
                pendingDeleteMessageIds = emptySet(),
                selectedMessages = emptySet(),
                pendingDeleteForAll = false,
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
            val err = socketRepository.socketSyncError(result)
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
                    selectedMessages = emptySet(),
                    showReplaceOldestPinDialog = false,
                    pendingPinMessageIds = emptyList(),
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
                socketRepository.sendPinDirectMessage(chatId, messageId, receiverId).toSendResult()
            }
        } else {
            // Unpins are sent even when the receiver id is blank; only pins are blocked.
            socketRepository.sendUnpinDirectMessage(chatId, messageId, receiverId).toSendResult()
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
                    id = chatId,
                    type = ChatType.DIRECT,
                    title = title,
                    updatedAt = System.currentTimeMillis(),
                    receiverId = receiverId,
                ),
            )
        }
        resolvePeerContact()
    }

    private suspend fun checkCanPin(): Boolean {
        // A fresh connectivity check that fails shows the no-internet dialog and blocks the pin
        // action.
        if (!networkChecker.refreshState()) {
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
    private suspend fun validatePinRequest(paths: List<String>): Boolean {
        // Check the selected messages on the Default dispatcher
        val hasLargeFile = withContext(Dispatchers.Default) {
            // A missing fileSize counts as 0. The limit is FILE_MAX_SIZE_100MB = 104,857,600 bytes,
            // and only sizes strictly above it are rejected, so a file of exactly that size
            // passes.
            paths.any { path ->
                fileUtils.getUriSize(path) > FILE_MAX_SIZE_100MB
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

    /** Publishes the cached messages that may appear in the list, with the cache's paging state. */
    private suspend fun publishMessages() {
        val paging = messageCache.getPaginationState()
        updateState {
            copy(
                messages = messageCache.getSortedMessages().filter { isDisplayableMessage(it, myUserId, otherSideUserId) },
                paginationState = paging,
                hasMoreOlderMessages = paging.hasMoreOlderMessages,
            )
        }
        firstPagePublished.complete(Unit)
    }

    /** Keeps the list in step with the chat's stored messages; each change may mark the chat read. */
    private suspend fun observeMessages() {
        messageCache.observeMessages(chatId).collect {
            publishMessages()
            markMessagesRead()
        }
    }

    /**
     * Loads the newest page of the chat from storage into the cache and publishes it; the newest
     * sort id seen becomes the syncer's latest. [knownLatestSortId] is the latest before the load.
     */
    private suspend fun loadMessagesPage(knownLatestSortId: Long) {
        val page = chatRepository.loadOlderMessages(chatId, Long.MAX_VALUE, MESSAGE_PAGE_SIZE)
        messageCache.addMessages(page)
        messageSyncer.latestSortId = maxOf(knownLatestSortId, page.maxOfOrNull { it.sortId } ?: Long.MIN_VALUE)
        messageSyncer.pendingForcedPagination = false
        publishMessages()
    }

    /**
     * A locked chat asks for the secret code unless the unlock window is still open; any other chat
     * opens at once.
     */
    private suspend fun checkChatLocked(chatId: String) {
        val chat = chatRepository.getChatById(chatId)
        // A chat opened by its id alone (a hashtag hit, a link with no user) takes its peer from the stored chat.
        updateState { copy(otherSideUserId = otherSideUserId.ifBlank { chat?.receiverId.orEmpty() }) }
        val locked = chat?.isLocked == true
        if (locked && System.currentTimeMillis() >= ClockUtil.unlockedUntil) {
            updateState { copy(isChatLocked = true, showSecretCodeUnlockSheet = true) }
            return
        }
        updateState { copy(isChatLocked = locked) }
        onChatUnlocked()
    }

    /** Title, lock and mute state from the stored chat. */
    private suspend fun refreshChat() {
        val chat = chatRepository.getChatById(chatId) ?: return
        updateState {
            copy(
                chatTitle = chatTitle ?: chat.title.takeIf { it.isNotBlank() },
                isChatLocked = chat.isLocked,
                isMuted = chat.isMuted,
            )
        }
    }

    private suspend fun collectContact() {
        val userId = getReceiverId()
        if (userId.isEmpty()) return
        contactRepository.observeContactByUserId(userId).collectLatest { found ->
            contact = found
            if (found != null) {
                updateState {
                    copy(
                        chatTitle = found.effectiveDisplayName?.takeIf { it.isNotBlank() } ?: chatTitle,
                        isContactBlocked = found.isBlocked,
                        isContactSynced = found.isUserAddedContact,
                    )
                }
            }
        }
    }

    private suspend fun collectTyping() {
        socketRepository.observeTypingForChat(chatId).collect { typing ->
            updateState {
                copy(isTyping = typing?.isTyping == true, typingMessageType = typing?.messageType, typingSenderId = typing?.senderId)
            }
        }
    }

    /** Stored pin ids become pins, keeping known previews and taking new ones from loaded messages. */
    private suspend fun collectPinned() {
        chatRepository.observePinnedMessageIds(chatId).collect { ids ->
            updateState {
                copy(pinnedMessages = ids.map { id ->
                    pinnedMessages.firstOrNull { it.messageId == id }
                        ?: PinnedChatMessage(id, messages.firstOrNull { it.id == id }?.pinPreview())
                })
            }
        }
    }

    private suspend fun collectConnection() {
        socketRepository.isConnected.collect { connected ->
            updateState { copy(isNetworkAvailable = connected) }
            // A drop ends the server's join of this chat (as a leave does); the next connection joins it again.
            if (!connected) mutex.withLock { draftText = null } else JoinDirectChatAction(this)()
        }
    }

    /** The join ack of this chat tells whether the partner's last seen may be viewed; presence is asked for accordingly. */
    internal suspend fun onChatJoinAck(ack: ChatJoinAck) {
        if (ack.chatId != chatId) return
        canViewLastSeen = ack.canViewLastSeen
        requestPresence(ack.userId)
    }

    private suspend fun collectPresence() {
        socketRepository.observeUserPresence()
            .filter { it.userId == getReceiverId() && canViewLastSeen != false }
            .collect { presence ->
                updateState { copy(isOnline = presence.isOnline, lastSeen = presence.lastSeen, isPresenceResolved = true) }
            }
    }

    /** Highlights the message that a pin or search focused; half a second later the target is dropped (if still it). */
    private suspend fun consumePinnedFocus(messageId: String) {
        updateState { if (scrollToMessageId == messageId) copy(highlightScrollTarget = true) else this }
        PinnedRefreshTask(this, messageId).run()
    }

    /** Edits are offered for messages sent within the edit window. */
    private fun isRecentMessage(message: Message): Boolean =
        System.currentTimeMillis() - (message.createdAt ?: 0L) < EDIT_WINDOW_MS

    /** Deleted and system messages take no part in tag results. */
    private fun Message.isRelevantForChatlist(): Boolean =
        status != MessageStatus.DELETED && type != MessageType.SYSTEM

    private fun messageTime(message: Message): String =
        message.createdAt?.let { java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(java.util.Date(it)) }.orEmpty()

    private fun ResultState<Unit>.toSendResult(): SendResult =
        if (this is ResultState.Success<*>) SendResult.CONFIRMED else SendResult.REJECTED

    /** Blocks or unblocks the other side; the state follows only when the server accepts. */
    private suspend fun setBlocked(block: Boolean) {
        val userId = currentState.otherSideUserId
        val result = if (block) blockUserUseCase.blockUser(userId) else blockUserUseCase.unblockUser(userId)
        if (result is ResultState.Error<*>) emitError(result.error) else updateState { copy(isContactBlocked = block) }
    }

    /** The chat page's events; the cases without a handler here are the page's own. */
    private suspend fun event(event: AppEvent) {
        when (event) {
            is OnChatSearchQueryChanged -> searchMessages(event.query)
            is OnFileSelected -> onFilesSelected(event.uris.map { it.toString() }, event.caption, event.forceAsDocument)
            is OnPinnedBarClicked -> moveToNextUser(this, event.messageId)
            is OnScrollToMessage -> openMessageAttachment(event.messageId, event.attachmentId)
            is OnMessageSeen -> markMessagesRead()
            is OnEnterMultiSelectModeWithMessage -> updateState { copy(selectedMessages = setOf(event.message.id)) }
            is OnReplayTheMessage -> updateState { copy(replyingToMessage = event.message) }
            is OnRetryUpload -> fileUploadUseCase.retryUpload(event.attachmentId, getReceiverId())
            is OnRetryFailedSend -> RetryFailedSendJob(this, event.messageId).execute()
            is OnCancelUpload -> cancelPendingSend(event.attachmentId, event.messageId)
            is OnScrollPositionChanged -> {
                isScreenVisible = true
                updateState { copy(isUserAtEndOfList = event.isAtEnd, isChatListScrollable = event.isScrollable) }
                if (event.isAtEnd) markMessagesRead()
            }
            is OnMessageLongPress -> sendEffect(
                ChatEffect.ShowMessageOptions(
                    SelectedMessage(event.message, currentState.pinnedMessages.any { it.messageId == event.message.id }, event.anchorBoundsInWindow)
                )
            )
            is OnHashtagClick -> navigateToHashtag(event.hashtag)
            // The page's own events (ChatEvent)
            is UpdateDraftText -> onTextChanged(this, event.text)
            is SendMessage -> sendMessage()
            is NavigateBack -> navigateBack()
            is MarkMessagesRead -> markMessagesRead()
            is CopyMessage -> copyMessage(event.message)
            is ForwardMessage -> messageFilter.forwardMessage(event.message, null)
            // The media viewers' delete: an album's shown item alone, else the message as the selection's delete.
            is OnMessageDelete -> editMessage(this, event.message, false, event.targetAttachmentId)
            is OnMessageDeleteForAll -> editMessage(this, event.message, true, event.targetAttachmentId)
            // Their save is the chat's (a copy already saved asks first, through the viewers' confirm); their share takes the shown
            // item's file (downloaded first when only the server holds it); their forward of media not on the device is the chat's forward.
            is OnMessageSave -> (messageFilter.saveAttachments(event.message, event.destination, event.forceResave) as? SaveAttachmentsResult.AlreadyExists)
                ?.let { alreadySavedConfirm.emit(AlreadySavedPrompt(it.displayLocation, event.message, event.destination)) }
            is OnMessageShare -> event.message.attachments.firstOrNull()?.let { openFileMessageUseCase.resolveFilePath(it) }?.let(platformShareHandler::shareFile)
            is OnMessageForward -> messageFilter.forwardMessage(event.message, event.targetAttachmentId)
            is TogglePinMessage -> {
                updateState { copy(selectedMessages = setOf(event.message.id)) }
                updateUnreadMessages(this)
            }
            is DeleteMessage -> {
                updateState { copy(selectedMessages = setOf(event.message.id)) }
                sendEffect(ChatEffect.ConfirmDeleteMessages)
            }
            is SelectMessage -> updateState { copy(selectedMessages = selectedMessages + event.message.id) }
            is ViewMessageDetails -> navigate(ChatGraphDestinations.MessageInfoDestination(chatId, event.message.id))
            is EditMessage -> updateState { copy(editingMessage = event.message, inputText = event.message.content.orEmpty()) }
            is DeleteSelectedMessages -> deleteSelectedMessages(event.forEveryone)
            is DeleteSelectionRequested -> sendEffect(ChatEffect.ConfirmDeleteMessages)
            is ClearChatRequested -> sendEffect(ChatEffect.ConfirmClearChat)
            is DeleteChatRequested -> sendEffect(ChatEffect.ConfirmDeleteChat)
            is ClearSelection -> updateState { copy(selectedMessages = emptySet()) }
            is ForwardSelectedMessages -> refreshUnreadState(this)
            is OpenChatSearch -> openSearch("")
            is ViewContact -> openProfile()
            is AddContact -> openAddContact()
            is ClearChatConfirmed -> requestCloseWithFlag(delete = false)
            is DeleteChatConfirmed -> requestCloseWithFlag(delete = true)
            is ReplaceOldestPin -> {
                updateState { copy(showReplaceOldestPinDialog = true, pendingPinMessageIds = event.state.messageIds) }
                fetchMessagesByIds()
            }
            is ReplaceOldestPinConfirmed -> fetchMessagesByIds()
            is DismissReplacePinDialog -> updateState { copy(showReplaceOldestPinDialog = false, pendingPinMessageIds = emptyList()) }
            is BlockUserConfirmed -> {
                updateState { copy(showBlockUserConfirmation = false) }
                setBlocked(true)
            }
            is DismissBlockUserDialog -> updateState { copy(showBlockUserConfirmation = false) }
            is ReportUser -> {
                updateState { copy(showReportUserConfirmation = false) }
                val result = blockUserUseCase.reportUser(currentState.otherSideUserId)
                if (result is ResultState.Error<*>) emitError(result.error) else if (event.alsoBlock) setBlocked(true)
            }
            is DismissReportUserDialog -> updateState { copy(showReportUserConfirmation = false) }
            is UnblockUserConfirmed -> {
                updateState { copy(showUnblockToCallDialog = false) }
                setBlocked(false)
            }
            is DismissUnblockDialog -> updateState { copy(showUnblockToCallDialog = false) }
            is StartVoiceCall -> startAudioCall()
            is StartVideoCall -> startVideoCall()
            is ConfirmCall -> {
                updateState { copy(showCallConfirmation = false) }
                startIndependentCall()
            }
            is DismissCallTypeDialog -> updateState { copy(showCallConfirmation = false, pendingCallType = null) }
            is SendImages -> onFilesSelected(event.uris, null, false)
            is SendMediaFiles -> onFilesSelected(event.uris, null, false)
            is SendDocuments -> onFilesSelected(event.uris, null, true)
            is SendCapturedMedia -> onFilesSelected(listOf(event.uri), null, false)
            is SendMediaMessages -> onFilesSelected(event.uris, currentState.inputText.ifBlank { null }, false)
            is StartVoiceRecording -> startVoiceRecording()
            is SendVoiceRecording -> sendVoiceMessage()
            is NavigationBean -> sendEffect(ChatEffect.OpenSendLocation)
            is OnLocationMessageClick -> sendEffect(ChatEffect.OpenLocation(event.latitude, event.longitude))
            is OpenMessage -> if (!currentState.hasSelectedMessages && event.message.type in VIEWER_TYPES) {
                openMediaMessage(event.message)
            } else onMessageUpdated(this, event.message)
            is OnLoadMoreMessages -> loadOlderMessages()
            is CloseEmojiPicker -> updateState { copy(showEmojiPicker = false) }
            is DismissContactPicker -> updateState { copy(showContactPicker = false) }
            is CloseAttachmentViewer -> updateState { copy(viewerMessageId = null) }
            is DismissFeedbackPrompt -> updateState { copy(showFeedbackPrompt = false) }
            is DismissCallSetup -> updateState { copy(showCallSetup = false) }
            is CancelVoiceRecording -> {
                jobHolder.finishRecording()
                flushDraft()
            }
            else -> LogRegistry.logger.i("ChatPageVM: no handler for ${event::class.simpleName}")
        }
    }
}
