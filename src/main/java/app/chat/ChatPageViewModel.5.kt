/*
 * Drives one chat screen whose chat id is fixed at construction. It reads the current ChatState
 * from uiState and changes it through updateState. Outgoing messages are stored through
 * chatRepository, mirrored in messageCache and delivered through the socket and the use cases.
 * Most send paths follow the same order: resolve the receiver id and return early when it is
 * empty, make sure the chat exists, store or hand off the message, then flush the draft. The
 * mutable fields are shared by these suspend functions, so the functions see each other's writes.
 */
package app.chat

import app.config.LogLevel2 as LogSeverity
import app.core.AppUtils
import dataModel.Contact
import dataModel.Message
import kotlinx.coroutines.Job
import repository.CallRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.ClearChatUseCase
import useCase.SendLocationUseCase

class ChatPageViewModel(
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val appUtils: AppUtils,
    private val chatUseCase: FileUploadUseCase2,
    private val sendLocationUseCase: SendLocationUseCase,
    private val userRepository: UserRepository,
    private val chatNotificationHandler: ChatNotificationHandler,
    private val callRepository: CallRepository,
    private val clearChatUseCase: ClearChatUseCase,
    private val connectionMonitor: NetworkChecker,
    private val connectivityMonitor: PlatformShareHandler,
    private val chatId: String,
    private val draftSender: TypingController,
    private val messageCache: MessageCache,
    /** Ids of messages sent from this screen that are still being stored. */
    private val pendingMessageIds: ScrollAnchorTracker,
) : BaseViewModel<ChatState>() {

    private var hasInitialSnapshot = false

    private val debugMetaCache: io.sentry.internal.debugmeta.c_2

    private val messageActionHandler: MessageActionHandler

    private val voiceRecorder: VoiceRecorder

    /**
     * Stays null until set elsewhere; sendVoiceMessage stops while it is null.
     */
    private var contact: Contact? = null
    /**
     * Overwritten wholesale by loadMessages and jumpToHashtag with the full stored history of
     * chatId.
     */
    private var pendingMessages: List<Message> = emptyList()
    private var mediaType: MessageType2? = null
    private var currentCallId: String? = null

    private var pendingJob: Job? = null
    private var hasPendingSend: Boolean = false
    private var lastRefreshTime: Long = 0L
    private var lastEventTime: Long = 0L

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
            val logger = AppLog.logger
            // The log line is written only when the configured minimum severity is at or below
            // Info.
            if (logger.config.minSeverity <= LogSeverity.Info) {
                logger.write(LogSeverity.Info, "ChatPageVM: cancel send deleted messageId=$clientMessageId")
            }
            return clientMessageId
        }
        // When cancelUpload returns null, messageId is returned instead, and that may itself be
        // null.
        return chatUseCase.cancelUpload(uploadId) ?: messageId
    }

    /** Starts or resumes voice recording for this chat. */
    private suspend fun startVoiceRecording() {
        // canResume chooses between resuming an existing recording and starting a new one. Both
        // calls yield a result handled by the when below.
        val started = if (!voiceRecorder.canResume()) {
            voiceRecorder.start()
        } else {
            voiceRecorder.resume()
        }
        when (started) {
            is Success -> {
                mediaType = MessageType2.VOICE
                val state = uiState.value as ChatState
                // The recording indicator reaches the receiver only when the contact is not
                // blocked and a receiver id is known. mediaType is set to VOICE either way.
                if (!state.isContactBlocked) {
                    val receiverId = getReceiverId()
                    if (receiverId.isNotEmpty()) {
                        draftSender.notifyRecording(chatId, receiverId, ChatType.DIRECT)
                    }
                }
            }
            is Failure -> {
                emitMessageEvent(
                    GroupIntent
                )
            }
        }
    }

    /** Sends the current voice recording as a message. */
    private suspend fun sendVoiceMessage() {
        val receiverId = getReceiverId()
        if (receiverId.isEmpty()) {
            val logger = AppLog.logger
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
            updateState(DragSettleCoroutine(24))
        }
        // A null snapshot ends the send here, even though the state update above has already run.
        val vol = voiceRecorder.snapshot() ?: return
        val waveform = vol.amplitudes.toList()

        flushDraft()
        ensureChatExists()

        // An empty waveform is sent as null. Durations under one second are raised to 1, so a
        // 0-second clip is sent with duration 1.
        sendContactMessageWithDefaults(
            chatUseCase,
            contact,
            vol.path,
            null,
            replyingId,
            receiverId,
            false,
            waveform.ifEmpty { null },
            if (vol.durationSec < 1L) 1L else vol.durationSec,
            false,
            chatId,
        )
    }

    /** Loads chat history for the current chat id. */
    private suspend fun loadMessages() {
        pendingMessages = chatRepository.getAllMessagesByChatId(chatId)
        updateState(DragSettleCoroutine(9))
    }

    /** Sends a location using latitude, longitude, and address. */
    private suspend fun sendLocation(latitude: Double, longitude: Double, address: String) {
        val receiverId = getReceiverId()
        if (receiverId.isEmpty()) {
            val logger = AppLog.logger
            if (logger.config.minSeverity <= LogSeverity.Warn) {
                logger.write(LogSeverity.Warn, "ChatPageVM: sendLocation receiverId is empty")
            }
            return
        }
        ensureChatExists()
        val replyingId = (uiState.value as ChatState).replyingToAttachmentId

        // Build location payload as "lat,lng" inside the message content.
        val content = "$latitude,$longitude"
        val uuid = FileUploadUseCase.generateUuid()
        val timestamp = getNextTimestamp()
        val msg = Message(
            id = uuid,
            chatId = chatId,
            senderImage = null,
            messageType = MessageType.LOCATION,
            content = content,
            messageStatus = MessageStatus.SENDING,
            createdAt = timestamp,
            address = address,
            replyMessageId = replyingId,
        )
        // The id is registered as pending before the insert, so it is already tracked while the
        // row is being stored.
        pendingMessageIds.messageIds.add(msg.id)
        // insertMessage returns the sort id assigned in storage. The cached copy carries that id
        // so messageCache can order the new message among the others.
        val assignedSortId = chatRepository.insertMessage(msg)
        val logMessage = "MsgOrder: SEND_LOCAL chatId=$chatId clientMessageId=${msg.id} sortId=$assignedSortId " +
            "createdAt=${msg.createdAt} contentPreview=location"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= LogSeverity.Info) {
            logger.write(LogSeverity.Info, logMessage)
        }
        messageCache.addMessage(msg.copy(sortId = assignedSortId))
        val ordered = messageCache.getMessages()
        // The reducer receives the whole ordered list from the cache, not only the new message.
        updateState(LocalMessageReducer(msg, ordered, 0))

        // Deliver the message to the receiver over the socket.
        socketRepository.sendRealTimeMessage(msg, receiverId, emptyList())

        launchSafely(LocationSentTask(this, msg, null))

        // An unknown user id is passed as an empty string.
        sendLocationUseCase.sendLocation(
            latitude = latitude,
            longitude = longitude,
            chatId = chatId,
            senderId = userRepository.getUserIdValue() ?: "",
            receiverId = receiverId,
        )
    }

    /** Sends the composer text as a new message, or as the new text of the message being edited. */
    private suspend fun sendMessage() {
        val state = uiState.value as ChatState
        val trimmedMessage = state.inputText.trim()

        val receiverId = getReceiverId()
        // Input made only of whitespace trims to empty and is never sent. A missing chat id or
        // receiver id also stops here, before any state change.
        if (trimmedMessage.isEmpty() || chatId.isEmpty() || receiverId.isEmpty()) {
            val logger = AppLog.logger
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
                    messageActionHandler.editMessage(editing, normalized, receiverId)
            }
            updateState(DragSettleCoroutine(7))
        } else {
            val replyingId = state.replyingToMessage?.id
            sendNewMessage(trimmedMessage, replyingId)
        }
        // The draft is flushed after both the edit branch and the new-message branch.
        flushDraft()
        // Set 400 ms ahead of the current time. For example, a send at 10,000 ms stores 10,400.
        lastRefreshTime = System.currentTimeMillis() + 400L
        launchSafely(AfterSendTask(this, null))
    }

    /** Finds the messages carrying [tag] and moves to the current match, or the first one. */
    private suspend fun jumpToHashtag(tag: String, currentMessageId: String?) {
        // History is reloaded from storage on every call, so matches reflect stored messages
        // rather than earlier state.
        pendingMessages = chatRepository.getAllMessagesByChatId(chatId)
        val messages = pendingMessages
        // The tag is sanitized, then normalized. If the result is empty, no messages match.
        val normalizedTag = HashtagUtils.normalize(HashtagUtils.sanitize(tag))
        val matches = if (normalizedTag.isEmpty()) {
            emptyList()
        } else {
            messages
                .asSequence()
                .filter { it.replyMessage != null }
                .filter { it.hashTags.any { tagValue -> tagValue.equals(normalizedTag, ignoreCase = true) } }
                .sortedBy { it.sortId }
                .toList()
        }
        val ids = matches.map { it.id }
        // If currentMessageId is not among the matches, indexOf gives -1, which becomes 0. With no
        // matches, coerceIn(0, 0) also gives 0.
        val startIndex = if (currentMessageId != null) ids.indexOf(currentMessageId) else 0
        val safeIndex = startIndex.takeIf { it >= 0 } ?: 0
        val index = safeIndex.coerceIn(0, (ids.size - 1).coerceAtLeast(0))
        updateState(SearchQueryUpdater(tag, ids, index, 0))
        // With no matches, getOrNull returns null and the current message id is kept as the
        // target, so the view does not move.
        val activeId = ids.getOrNull(index) ?: currentMessageId
        activeId?.let { ensureMessageLoaded(it) }
    }

}
