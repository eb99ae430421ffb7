/*
 * Runs a chat screen: the route decoded from saved state fixes the chat for the view model's
 * lifetime, a prepared snapshot can seed the message cache before anything loads, and init then
 * starts message observation, the chat-lock check and a page reload on every socket reconnect. UI
 * state is read through getUiState and changed through updateState, and the helpers built in init
 * get the view model scope plus callbacks that write back into that state. Search stepping, voice
 * playback, presence requests and profile or contact navigation all read the current state
 * snapshot and the cached contact. The companion predicate decides which messages may appear in
 * the list.
 */
package app.chat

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
    private val platformShareHandler: PlatformShareHandler
) : BaseViewModel<ChatState>() {
    private var typingJob: Job? = null
    private var checkChatLockedJob: Job? = null
    private var sendJob: Job? = null
    private var subscribeJob: Job? = null
    private var currentCallId: String? = null
    private var lastReadMessageId: String? = null
    private var pendingFocusMessageId: String? = null

    /**
     * Decoded once, so chatId and the destination's user, hashtag and focus ids never change for
     * this instance.
     */
    private val chatDestination: ChatGraphDestinations.ChatDestination =
        savedStateHandle.decodeRoute(ChatGraphDestinations.ChatDestination::class)
    private val chatId = chatDestination.chatId
    private var lastRefreshTime = 0L
    private val mutex = Mutex()
    private val loadMutex = Mutex()
    private var chatActive = false
    private var isActive = false
    private var cachedResult = false
    private var isScreenVisible = false
    private var presenceRequested = false
    private var canViewLastSeen: Boolean? = null
    /**
     * Assigned only in init; it stays null when there is no snapshot or the current user id is
     * blank.
     */
    private val debugMetaCache: c_2?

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
    private val messageCache = MessageCache(
        chatId = chatId,
        chatRepository = chatRepository,
        isMessageFromUsHelper = ::isMessageFromUsHelper
    )
    private val pendingMessageIds = ScrollAnchorTracker()
    private val messageSyncer = PaginationState2()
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
    }
}
