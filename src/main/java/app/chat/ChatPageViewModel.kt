/*
 * Drives a chat screen by reading and rewriting a ChatState held in uiState through updateState,
 * while repositories and use cases do the storage, network and upload work. Search loads the
 * chat's full history once into a cached list, filters it by tag or by text and publishes the
 * matching ids. Pin replacement, copying and deletion work on ids kept in state and clear the
 * related state fields as they go. Picked files are capped, typed, then sent either as one album
 * or as one upload per path queued with the background upload manager. Methods cast uiState to
 * ChatState on entry, and several read it again after an update instead of reusing the earlier
 * snapshot.
 */
package app.chat

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import app.chat.resources.ChatLockStrings
import app.chat.status.MessageType
import app.chat.status.MessageType2
import app.config.LogLevel2
import app.config.LogRegistry
import app.core.AppUtils
import app.files.AttachmentLoader
import app.files.HashtagUtils
import app.messages.isActive
import app.model.ErrorMessage
import app.model.ErrorType
import app.strings.videoTooLargeMessage
import app.upload.AlbumSent
import app.upload.BackgroundUploadManager
import app.upload.FileUploadUseCase
import app.upload.SendMessageUseCase
import app.upload.UploadFailed
import app.messaging2.VideoTooLarge
import app.upload.VideoTooLargeError
import dagger.hilt.android.lifecycle.HiltViewModel
import dataModel.Contact
import dataModel.Message
import io.sentry.internal.debugmeta.c_2
import javax.inject.Inject
import kotlinx.coroutines.Job
import repository.CallRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.DeleteChatUseCase
import useCase.SendLocationUseCase

// Handles message search, starting an independent call, copying and deleting
// selected messages, and sending picked files.
@HiltViewModel
internal class ChatPageViewModel @Inject constructor(
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val appUtils: AppUtils,
    private val attachmentLoader: AttachmentLoader,
    _savedStateHandle: SavedStateHandle,
    private val chatUseCase: SendMessageUseCase,
    private val backgroundUploadManager: BackgroundUploadManager,
    private val sendLocationUseCase: SendLocationUseCase,
    private val userRepository: UserRepository,
    private val chatNotificationHandler: ChatNotificationHandler,
    private val callRepository: CallRepository,
    private val deleteChatUseCase: DeleteChatUseCase,
) : BaseViewModel<ChatState>() {

    private var lastRefreshTime = 0L
    private var cachedResult: Boolean? = null
    var currentCallId: String? = null

    private var contact: Contact? = null
    private val chatId: String
    private var draftMessage: String? = null
    private var hasInitialSnapshot = false
    /**
     * Cache of the chat's full message history used by searchMessages; an empty list counts as not
     * loaded, so a chat with no messages is fetched again on every search.
     */
    private var pendingMessages: List<Message> = emptyList()
    private var initialSortId: Long = 0L
    private var lastEventTime = 0L

    private val debugMeta: c_2

    /**
     * Assigned in onFilesSelected; reading it before the first file pick throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedMediaType: MessageType2
    /**
     * Job that cancelJob cancels and clears together with the isPendingJobActive flag.
     */
    private var pendingJob: Job? = null
    private var cachedText: String? = null
    var isLoading = false
    
    suspend fun searchMessages(query: String) {
        val currentState = currentState as ChatState
        // Search runs only while the screen is in search mode; otherwise the call leaves state
        // untouched.
        if (!currentState.isSearchMode) return

        // Load the full history once so the search covers every message
        if (pendingMessages.isEmpty()) {
            pendingMessages = chatRepository.getAllMessagesByChatId(chatId)
        }

        val allMessages = pendingMessages

        // First, clean the query to see what the core intent is
        val queryTrimmed = query.trim()
        val isHashtagIntent = queryTrimmed.startsWith('#')
        
        // A query counts as a tag search only when it starts with '#' and has no space, so "#trip"
        // matches tags while "#trip plans" falls through to a plain text search of the whole
        // string.
        val matches: List<Message> = if (isHashtagIntent && !queryTrimmed.contains(' ')) {
            // Strict Hashtag/Tag Search: Match normalized tag
            val target = HashtagUtils.normalizeTag(HashtagUtils.stripTagPrefix(queryTrimmed))
            if (target.isNotEmpty()) {
                // Tag matches must also pass isRelevantForChatlist, a filter the text branch does
                // not apply; results are ordered oldest first.
                allMessages.asSequence()
                    .filter { it.isRelevantForChatlist() }
                    .filter { it.isHashtagSearchMatch(target) }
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
                    .filter { it.isTextSearchMatch(normalizedQuery) }
                    .sortedBy { it.createdAt }
                    .toList()
            } else {
                emptyList()
            }
        }
        // The ids keep the ascending createdAt order, while the stored searchQuery is the raw,
        // untrimmed input.
        val queryResults = matches.map { it.id }
        
        updateState { copy(searchQuery = query, searchResultMessageIds = queryResults) }
        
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
                ?: chatRepository.getMessageById(id)?.takeIf { it.isActive() }
        }
        if (knownMessages.isEmpty()) return

        // The current pins and the found messages are reduced to a pair of effective pins and
        // deduplicated ids, and that pair is what gets synced.
        val (effectivePins, dedupedIds) = collapseReadReceipts(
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
                    selectedMessages = emptySet(),
                    isSelectionMode = false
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

        updateState { copy(clickedMessageId = null) }

        // The when below is checked in order: a set of all one kind wins first, then any path that
        // is neither image nor video makes it a document, so image plus video gives VIDEO and
        // image plus audio gives DOCUMENT.
        selectedMediaType = if (sendSeparately || pickedPaths.isEmpty()) {
            MessageType2.DOCUMENT
        } else {
            val types = pickedPaths.map { attachmentLoader.getMediaType(it) }
            when {
                types.isEmpty() || types.all { it == "image" } -> MessageType2.IMAGE
                types.all { it == "video" } -> MessageType2.VIDEO
                types.all { it == "audio" } -> MessageType2.AUDIO
                types.any { it != "image" && it != "video" } -> MessageType2.DOCUMENT
                types.any { it == "video" } -> MessageType2.VIDEO
                else -> MessageType2.IMAGE
            }
        }

        sendReadReceiptIfDue()

        // Several images/videos sent together go out as one album
        val isAllImages = pickedPaths.size > 1 && !sendSeparately &&
                pickedPaths.all { val t = attachmentLoader.getMediaType(it); t == "image" || t == "video" }

        // An album needs more than one path, no separate send, and only images or videos; a single
        // path always takes the per-file route.
        if (isAllImages) {
            ensureChatExists()
            // VideoTooLarge and UploadFailed results become error messages, while AlbumSent needs
            // nothing further.
            val result = chatUseCase.sendAlbum(contact, pickedPaths, textToSend, capturedReplyToId, receiverId, chatId)
            when (result) {
                is VideoTooLarge -> emitShowMessage(ErrorMessage(videoTooLargeMessage(), ErrorType.ERROR))
                UploadFailed -> emitShowMessage(ErrorMessage(ChatLockStrings.uploadFailedMessage.value, ErrorType.ERROR))
                AlbumSent -> Unit
            }
        } else {
            // Each path is sent in its own launchSafely block, sharing the captured caption and
            // reply id but fetching the receiver id again inside.
            pickedPaths.forEach { path ->
                launchSafely {
                    AppUtils.debugLog("Growth", "SINGLE_ACTION_START | path=${path.take(30)}")
                    val receiverId = getReceiverId()
                    ensureChatExists()
                    val prepared = chatUseCase.sendMessage(contact, path, textToSend, capturedReplyToId, receiverId, chatId)
                    when {
                        prepared === UploadFailed -> {
                            // In a separate send, an upload failure for one path shows no error,
                            // while VideoTooLargeError is reported in either mode.
                            if (!sendSeparately) {
                                emitShowMessage(ErrorMessage(ChatLockStrings.uploadFailedMessage.value, ErrorType.ERROR))
                            }
                            return@launchSafely
                        }
                        prepared === VideoTooLargeError -> {
                            emitShowMessage(ErrorMessage(videoTooLargeMessage(), ErrorType.ERROR))
                            return@launchSafely
                        }
                        prepared is FileUploadUseCase.PreparedMessage -> {
                            // The prepared file must still exist as a regular file before it is
                            // queued.
                            if (!prepared.file.isFile) {
                                AppUtils.debugLog("TempFileMissing")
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
                                AppUtils.debugLog("UploadStart_Queue_Fail")
                                return@launchSafely
                            }
                            AppUtils.debugLog("UploadStart_Queue_OK | msgId=$messageId | size=${prepared.file.length()}")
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

    // Clamps the index into the list's bounds, 0 for an empty list
    private fun clampIndex(index: Int, list: List<*>): Int =
        if (list.isEmpty()) 0 else index.coerceIn(0, list.lastIndex)
}
