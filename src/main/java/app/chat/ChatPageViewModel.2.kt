/*
 * Drives the chat screen through static companion functions that each take the view model, read
 * its UI state with getUiState and write changes through updateState copies. A tap either toggles
 * message selection or, for audio and document messages, starts a cancellable job that hands the
 * other badge-relevant messages to the notification handler and the call repository. Selected
 * messages can be pinned, unpinned or forwarded, with at most four pins and a pinned banner that
 * cycles through them. Text input and image sending set the mediaType field before asking for a
 * read receipt, and truncateForLimit derives an anchor message and a count from a limit.
 */
package app.chat

import app.chat.status.ChatActionType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat2.MessageCache
import app.chat2.MessageFilters
import app.files.IncomingShare
import app.upload.FileUploadUseCase
import chat.messageactions.MessageActionHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import dataModel.Message
import entity.ResultState
import io.sentry.internal.debugmeta.c_2
import javax.inject.Inject
import kotlinx.coroutines.Job
import repository.CallRepository
import repository.ChatNotificationHandler
import repository.UserRepository
import useCase.BlockUserUseCase
import useCase.SendLocationUseCase
import view.component.messageViews.ChatMediaUtils
import app.imageloader.CommonUtils as ImageCommonUtils

// View model of the chat page: pinned messages, image sending, message edits,
// text input and message selection.
@HiltViewModel
class ChatPageViewModel @Inject constructor(
    val chatUseCase: FileUploadUseCase,
    val userRepository: UserRepository,
    val chatNotificationHandler: ChatNotificationHandler,
    val callRepository: CallRepository,
    val messageCache: MessageCache,
    val debugMetaCache: c_2,
    val messageFilter: MessageActionHandler,
    val blockUserUseCase: BlockUserUseCase,
    val sendLocationUseCase: SendLocationUseCase
) : BaseViewModel<ChatState>() {
    override fun getInitialState() = ChatState()


    var attachmentSender: IncomingShare? = null
    var cachedResult:  Boolean? = null

    /**
     * Set to TEXT by onTextChanged and to IMAGE by sendImageMessage, each time just before
     * sendReadReceiptIfDue is called.
     */
    var mediaType: ChatActionType? = null

    var isLoading: Boolean = false

    var hasInitialSnapshot: Boolean = false

    var pendingMessages: List<Message>? = null

    var draftText: String? = null

    var lastRefreshTime: Long = 0L

    var lastUpdateTime: Long = 0L

    /**
     * Holds the latest audio or document job started by onMessageUpdated, which cancels it before
     * storing a new one.
     */
    var pendingJob: Job? = null


    /**
     * Every function here receives the view model as an argument, and JvmStatic also exposes them
     * as static methods to Java; all but truncateForLimit suspend.
     */
    companion object {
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
                // Outside selection mode, only audio and document messages with at least one
                // attachment do anything.
                val mediaTypes = listOf(MessageType.AUDIO, MessageType.DOCUMENT)
                if (message.type in mediaTypes && message.attachments.isNotEmpty()) {
                    // Cancelling the earlier job before replacing it means a quick second tap
                    // supersedes the first, so at most one job started here is live.
                    viewModel.pendingJob?.cancel()
                    viewModel.pendingJob = viewModel.launchSafely {
                        if (message.type == MessageType.DOCUMENT) {
                            // A document that fails the size check stops the job before any
                            // handler is updated; audio skips this check.
                            if (!viewModel.validateFileSize(message.id)) return@launchSafely
                        }
                        // State is read again inside the job because it may have changed since the
                        // tap; the tapped message itself is left out of the list passed on.
                        val snapshot = viewModel.currentState
                        val processed = snapshot.messages.filter { msg ->
                            msg.id != message.id &&
                                MessageFilters.shouldProcessForBadges(
                                    msg,
                                    snapshot.receiverId.toLong(),
                                    snapshot.accountId.toLong()
                                )
                        }
                        viewModel.chatNotificationHandler.updateMessages(processed, message)
                        viewModel.callRepository.updateMessages(processed, message, false)
                        viewModel.updateState { copy() } // force refresh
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
                copy(pinnedMessageIndex = nextIndex)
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
                state.selectedMessages.contains(it.id) && ImageCommonUtils.isPinnable(it)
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
                        copy(pendingPinMessages = diff)
                    }
                } else {
                    val (changed, removed) = buildPinChanges(current, diff)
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

            viewModel.mediaType = ChatActionType.TEXT
            viewModel.sendReadReceiptIfDue()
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
            val attachmentId = ChatMediaUtils.resolveAttachmentId(message, messageToEdit, location)
            // With no attachment id, the message is only marked read with the given timer setting
            // and no edit is sent.
            if (attachmentId == null) {
                val ids = setOf(message.id)
                viewModel.markMessagesRead(ids, useDefaultTimer)
                return
            }
            val result = viewModel.messageFilter.editMessage(
                messageToEdit,
                attachmentId,
                useDefaultTimer,
                viewModel.currentState.chatId
            )
            // Any result that is not an error shows the loading dialog.
            if (result is ResultState.Error) {
                viewModel.emitError(result.error)
            } else {
                viewModel.updateState {
                    copy(dialog = CallLoadingLoaderDialog)
                }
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
            viewModel.mediaType = ChatActionType.IMAGE
            viewModel.sendReadReceiptIfDue()
            viewModel.sendImageUpload(quotedMessage, caption, replyingToId)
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
            val marked = viewModel.messageFilter.forwardMessages(unread)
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
        ): DragEndCallbacks {
            val visibleCount = MessageFilters.countVisibleMessages(currentUserId, chatUserId, chatMessages)
            // A limit of zero or below with no visible messages yields a null anchor and a count
            // of zero.
            if (truncateLimit <= 0L && visibleCount <= 0) {
                return DragEndCallbacks(null, 0)
            }
            // A limit of zero or below falls back to the visible count: with limit 0 and five
            // visible messages the limit becomes 5, and a found anchor is returned with 5; with
            // limit 3 it is returned with 3.
            val effectiveLimit = if (truncateLimit <= 0L) visibleCount.toLong() else truncateLimit
            val anchorId = MessageFilters.findAnchorMessageId(
                effectiveLimit, currentUserId, chatUserId, chatMessages
            ) ?: return DragEndCallbacks(null, 0)
            val limitInt = if (effectiveLimit > 0L) effectiveLimit.toInt() else MessageFilters.countVisibleMessages(
                currentUserId, chatUserId, chatMessages
            )
            return DragEndCallbacks(anchorId, limitInt)
        }
    }

}
