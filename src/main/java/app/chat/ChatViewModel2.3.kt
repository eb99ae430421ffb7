/*
 * Backs the screen for one direct chat, keeping `ChatState` in sync with local storage, the socket
 * and the global voice player. A text send is optimistic: the message is stored locally, added to
 * `messageCache`, pushed into state and only then sent over the socket. Attachment uploads go
 * through `FileUploadUseCase2`, and each failure result becomes a user-facing error. Unread-anchor
 * data feeds `messageSyncer` for pagination. `chatId` and the other `lateinit` fields must be
 * assigned before any method that reads them runs.
 */
package app.chat

import androidx.lifecycle.DefaultLifecycleObserver
import app.base.BaseViewModel
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat.status.MessageType2
import app.chat2.MessageCache
import app.chat2.PaginationState2
import app.chat2.ScrollAnchorTracker
import app.chat2.TypingController
import app.chat2.VoiceRecorder
import app.chats.GlobalVoicePlayer
import app.chats.ZalveRioController
import app.imageloader.CommonUtils
import app.config.LogRegistry
import app.core.AppUtils
import app.core.FileUtils
import app.files.HashtagUtils
import app.localization.getString
import app.messaging.sendContactMessageWithDefaults
import app.model.ErrorMessage
import app.model.ErrorType
import app.resources.Lang
import app.upload.FileUploadUseCase2
import app.upload.GenericUploadError
import app.upload.UploadCancelled
import app.upload.VideoTooLargeError
import app.util.buildPlayableMessages
import chat.messageactions.MessageActionHandler
import dataModel.Contact
import dataModel.Message
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository
import useCase.serverUnreachableError

/**
 * The three constructor dependencies are passed in directly. The `by inject()` fields below are
 * resolved lazily by Koin on first access.
 */
class ChatViewModel(
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val chatUseCase: FileUploadUseCase2
) : BaseViewModel<ChatState>(), DefaultLifecycleObserver, KoinComponent {
    override fun getInitialState() = ChatState()


    private val globalUiState: GlobalUiState by inject()
    private val contactRepository: ContactRepository by inject()
    private val chatListStore: ZalveRioController by inject()

    private val attachmentLoader: FileUtils by inject()
    private val messageFilter: MessageActionHandler by inject()
    private val appUtils: AppUtils by inject()
    private val draftSender: TypingController by inject()
    private val debugMetaCache: c_2 by inject()
    private val jobHolder: VoiceRecorder by inject()

    /**
     * This is read by almost every method, so it must be assigned first; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var chatId: String
    lateinit var pendingMessages: List<Message>
    /**
     * `sendNewMessage` registers each new client message id here before the database insert.
     */
    lateinit var pendingMessageIds: ScrollAnchorTracker

    private var chatActive = false
    private var hasPendingSend = false
    private var draftMessage: String? = null
    private var hasInitialSnapshot = false

    /**
     * This is the in-memory message list, and its sorted output becomes `state.messages` after a
     * local send.
     */
    private val messageCache = MessageCache()
    /**
     * `updateSortIds` writes `sortIds` and `remaining` here, so this must be initialized before
     * that call.
     */
    private lateinit var messageSyncer: PaginationState2
    private var initialSortId: Long = 0L

    /**
     * `saveDraftDebounced` stores a deadline here, equal to the current time plus
     * `DRAFT_SAVE_DELAY`.
     */
    private var lastRefreshTime = 0L
    /**
     * This holds the coroutine launched by `markMessagesRead`, so a later call can cancel it.
     */
    private var typingJob: kotlinx.coroutines.Job? = null
    private var isActive = false


    companion object {
        /**
         * 100 × 1024 × 1024 = 104,857,600 bytes. The `L` suffix makes this a `Long` to match the
         * size returned for a URI.
         */
        private const val FILE_MAX_SIZE_100MB = 100 * 1024 * 1024L
        private const val DRAFT_SAVE_DELAY = 750L
    }


    /**
     * This is passed to `stopTyping`, and `flushDraft` resets it to null.
     */
    private var mediaType: MessageType2? = null
    var contact: Contact?=null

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
