/*
 * ViewModel for a single chat page, keyed by chatId, that turns user actions into state updates,
 * navigation events and repository or use-case calls. To open an attachment, it checks on IO
 * whether a cloud file still needs downloading and marks the message as preparing. It then
 * resolves a local path and either emits a debounced document viewer event or hands the file to an
 * external app. Clear and delete requests share the isClosing guard, so only the first request
 * runs. On success, pins are cleared before the messages are emptied or the user is sent home, and
 * errors are emitted.
 */
package app.chat

import app.base.BaseViewModel
import app.chats.GlobalVoicePlayer
import app.config.LogRegistry
import app.core.FileUtils
import app.files.HashtagUtils
import app.imageloader.CommonUtils
import app.upload.FileUploadUseCase2
import app.upload.OpenFileMessageUseCase
import app.upload.UploadServiceStarter
import dataModel.Attachment
import dataModel.Message
import entity.ResultState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import navigation.destinations.ChatGraphDestinations
import repository.AttachmentRepository
import repository.CallRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.UserRepository
import useCase.ClearChatUseCase
import useCase.DeleteChatUseCase
import useCase.SendLocationUseCase

/**
 * All collaborators are injected, and chatId fixes the chat that every repository call and
 * navigation destination in this class refers to.
 */
class ChatPageViewModel(
    val chatRepository: ChatRepository,
    val fileUtils: FileUtils,
    val fileUploadUseCase: FileUploadUseCase2,
    val uploadServiceStarter: UploadServiceStarter,
    val filePathResolver: OpenFileMessageUseCase,
    val sendLocationUseCase: SendLocationUseCase,
    val voicePlayer: GlobalVoicePlayer,
    val attachmentRepository: AttachmentRepository,
    val userRepository: UserRepository,
    val chatNotificationHandler: ChatNotificationHandler,
    val callRepository: CallRepository,
    val deleteChatUseCase: DeleteChatUseCase,
    val clearChatUseCase: ClearChatUseCase,
    val chatId: String
) : BaseViewModel<ChatState>() {

    // Debounce state for repeated document viewer navigation
    var lastEventTime: Long = 0L
    /**
     * Holds the "path|TYPE" key of the last viewer navigation. For example, a second tap on the
     * same file 500 ms after the first is dropped, while one at 900 ms navigates again.
     */
    var lastOpenedFileKey: String? = null

    // Set once a clear or delete of the chat has been requested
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
            val isCloudAttachment = attachment.filePath.isEmpty() && attachment.remoteId.isNotEmpty()
            isCloudAttachment && filePathResolver.isAttachmentNeedingDownload(attachment)
        }
        if (showPreparing) {
            updateState { it.copy(preparingFileMessageIds = it.preparingFileMessageIds + message.id) }
        }

        try {
            // Resolve the local path of the first attachment.
            val blockingReason = filePathResolver.resolveFirstAttachmentPath(message)
            // A null path ends the call here, but the finally block still removes the message id
            // from the preparing set.
            if (blockingReason == null) {
                LogRegistry.logger.e("ChatPageVM: Could not resolve file path for message ${message.id}")
                return
            }

            val attachmentType = CommonUtils.attachmentTypeOf(blockingReason, attachment)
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
                emitMessageEvent(
                    MessageEvent.NavigateToDocumentViewer(
                        filePath = blockingReason,
                        fileName = attachment.fileName,
                        attachmentType = attachmentType.name
                    )
                )
                return
            }

            // Prefer the MIME type derived from the attachment itself.
            val mimeType = CommonUtils.resolveMimeType(blockingReason, attachment)
            // Opening the file runs on IO.
            val launched = withContext(Dispatchers.IO) {
                filePathResolver.openFile(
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
        emitNavigate(
            ChatGraphDestinations.HashtagSearchDestination(
                chatId = chatId,
                hashtag = cleanHashtag,
                isSourceGroup = false
            ),
            keepSelf = true
        )
    }

    /**
     * This path always clears and never deletes. The isClosing flag is not reset anywhere in this
     * class, so later close requests are ignored after the first.
     */
    private fun requestClose() {
        if (isClosing) return
        isClosing = true

        launchSafely {
            clearChat()
        }
    }

    private suspend fun clearChat() {
        // Attachment files on disk are kept. On success, the pinned messages are cleared first and
        // then the message list in the state is emptied.
        when (val result = clearChatUseCase(chatId, deleteFileSystemAttachments = false)) {
            is ResultState.Success -> {
                // Clear pin state when the chat is cleared
                chatRepository.clearPinnedMessages(chatId)
                updateState { it.copy(messages = emptyList()) }
                LogRegistry.logger.i("ChatPageVM: Cleared chat $chatId")
            }
            is ResultState.Error -> emitError(result.error)
        }
    }

    private suspend fun deleteChat() {
        // Deletes for this user only. On success, pins are cleared before navigating home, and on
        // error, the user stays on the page.
        when (val result = deleteChatUseCase(chatId, deleteForEveryone = false)) {
            is ResultState.Success -> {
                // Clear pin state when the chat is deleted
                chatRepository.clearPinnedMessages(chatId)
                navigateHome()
            }
            is ResultState.Error -> emitError(result.error)
        }
    }

    /**
     * Shares the isClosing guard with requestClose, so at most one clear or delete ever starts for
     * this ViewModel.
     */
    private fun requestCloseWithFlag(delete: Boolean) {
        if (isClosing) return
        isClosing = true

        launchSafely {
            if (delete) deleteChat() else clearChat()
        }
    }

    private suspend fun navigateWithUnread(
        attachments: List<Attachment>,
        customMessage: String?,
        attachmentType: String?
    ): ScrollToIndexEvent? {
        // The unread count comes from the stored chat and is 0 when the chat is not found. The
        // result of truncateForLimit may be null.
        val unreadCount = chatRepository.getChatById(chatId)?.unreadCount ?: 0L
        return truncateForLimit(unreadCount, customMessage, attachmentType, attachments)
    }

    private fun openSearch(query: String) {
        // Wrapped in launchSafely because emitNavigate is a suspend function and this entry point
        // is not.
        launchSafely {
            emitNavigate(ChatGraphDestinations.SearchInChatDestination(chatId, query))
        }
    }

    private fun openChatInfo() {
        launchSafely {
            emitNavigate(ChatGraphDestinations.ChatInfoDestination(chatId))
        }
    }
}
