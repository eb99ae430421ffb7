/*
 * Drives a single chat screen. It decides on entry whether to show the app lock or activate the
 * chat, and it routes video sends and call starts through guard checks before changing state.
 * enterChat is the central path. It either stops message collection, flushes the draft and
 * navigates to AppLock, or marks the chat active on the socket, starts loading, keeps one
 * collection job running and cancels the chat's notification. Fields such as isChatActive,
 * isLockShown and the job handles carry state between these calls.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.chat.status.MessageType2
import app.model.ErrorMessage
import app.model.ErrorType
import app.share.PlatformShareHandler
import app.chat2.PaginationState2
import app.chat2.ScrollAnchorTracker
import app.core.AppUtils
import app.files.CallIdle
import dataModel.CallStatus
import app.files.NetworkChecker
import app.lock.AppLockSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.destinations.ChatGraphDestinations
import repository.CallRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository
import useCase.BlockUserUseCase
import useCase.ClearChatUseCase
import useCase.DeleteMessagesUseCase
import useCase.SendLocationUseCase

class ChatPageViewModel(
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val contactRepository: ContactRepository,
    private val deleteMessagesUseCase: DeleteMessagesUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val appUtils: AppUtils,
    private val sendLocationUseCase: SendLocationUseCase,
    private val chatNotificationHandler: ChatNotificationHandler,
    private val callRepository: CallRepository,
    private val clearChatUseCase: ClearChatUseCase,
    private val connectionMonitor: NetworkChecker,
    private val connectivityMonitor: PlatformShareHandler,
    private val hasCallSupport: Boolean,
    private val chatId: String,
    private val chatDestination: ChatGraphDestinations.ChatDestination,
) : BaseViewModel<ChatState>() {
    override fun getInitialState() = ChatState()


    /**
     * Set true when enterChat activates the chat and false when the lock path takes over.
     */
    private var isChatActive: Boolean = false

    // Set once the lock screen has been requested for this chat.
    private var isLockShown = false
    private val pendingMessageIds = ScrollAnchorTracker()
    private val messageSyncer = PaginationState2()
    private var mediaType: MessageType2? = null

    /**
     * Reset to false each time enterChat activates the chat.
     */
    private var hasFlushedDraft = false
    private var chatPageJob: Job? = null
    /**
     * Kept so that enterChat runs at most one collector and the lock path can cancel it.
     */
    private var messageCollectionJob: Job? = null

    private var isLoading: Boolean = false

    /**
     * Set to CallIdle on the first activation only when hasCallSupport is true, and stays null
     * otherwise.
     */
    private var callStatus: CallStatus? = null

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
        if (shouldCheckLock && System.currentTimeMillis() >= AppLockSession.unlockedUntil) {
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
                launchInScope { clearLoadedMessages() }
                updateState { copy(navigation = DordeRo.AppLock) }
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
        launchInScope { loadInitialMessages() }
        val job = messageCollectionJob
        // A running collector is reused; a new one starts only when none exists or the old one has
        // finished or been cancelled.
        if (job == null || !job.isActive) {
            messageCollectionJob = launchInScope { observeMessages() }
        }
        refreshChat()
        chatNotificationHandler.cancelChatNotification(chatId)
    }

    /**
     * Acts on the first message in state and returns quietly when the list is empty or its id is
     * null. The handler is set to Manual(id), then reset to Manual(null) after the pinned lookup,
     * which adds or removes the id in pinnedMessages.
     */
    suspend fun markMessageAsRead() {
        val first = currentState.messages.firstOrNull() ?: return
        val messageId = first.id ?: return

        pendingMessageIds.updateAnchor(messageId, isFirstVisible = true)
        messageSyncer.reset()

        updateState { copy(messageListHandler = MessageHandler2.Manual(messageId)) }
        viewModelScope.launch {
            val isPinned = chatRepository.getPinnedMessages(listOf(messageId))
                .any { it.id == messageId }

            updateState {
                copy(
                    messageListHandler = MessageHandler2.Manual(null),
                    pinnedMessages = if (isPinned) {
                        pinnedMessages + messageId
                    } else {
                        pinnedMessages - messageId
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
            emitShowMessage(ErrorMessage(defaultError(), ErrorType.ERROR))
            return
        }
        if (!checkCanPin()) return
        updateState { copy(navigation = DordeRo.VideoCall) }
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
        mediaType = MessageType2.VIDEO
        sendReadReceiptIfDue()
        uploadFile(filePath, text, replyId, false)
    }

    /**
     * Uses the same guard order as startVideoCall but navigates to AudioCall.
     */
    private suspend fun startAudioCall() {
        if (maybeShowHint()) return
        val peerId = currentState.otherSideUserId
        if (callRepository.blocksOutgoingCallTo(peerId)) {
            emitShowMessage(ErrorMessage(defaultError(), ErrorType.ERROR))
            return
        }
        if (!checkCanPin()) return
        updateState { copy(navigation = DordeRo.AudioCall) }
    }
}
