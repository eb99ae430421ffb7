package app.messaging3

import android.os.Build
import app.chat.ChatMessageStore
import app.chat.resources.StringKeys
import app.core.FileUtils
import app.core.scope.CoroutineScopeHolder
import app.messaging2.OpenFileMessageUseCase
import app.core.AppUtils
import dataModel.Attachment
import dataModel.Message
import entity.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.logging.Log2
import app.config.LogLevel2
import navigation.destinations.ChatGraphDestinations
import repository.AttachmentRepository
import repository.ChatRepository
import repository.SocketRepository
import repository.UserRepository
import state.ErrorLevel
import state.ErrorState
import useCase.DeleteMessagesUseCase
import view.component.messageViews.AttachmentUtils
import view.component.messageViews.buildForwardDestination
import java.io.File

class MessageActionHandler(
    private val chatId: String,
    private val isGroup: Boolean,
    private val messageCache: ChatMessageStore,
    private val deleteMessagesUseCase: DeleteMessagesUseCase,
    private val openFileMessageUseCase: OpenFileMessageUseCase,
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val socketRepository: SocketRepository,
    private val fileUtils: FileUtils,
    private val userRepository: UserRepository,
    private val scope: CoroutineScopeHolder,
    private val eventCallback: suspend (ErrorState) -> Unit,
    private val navigator: suspend (ChatGraphDestinations.ForwardMessageDestination) -> Unit
) {
    companion object {
        /**
         * Keeps every message and its order; messages whose id is in deletedMessageIds are
         * replaced by a copy with status DELETED rather than dropped. With an empty set the result
         * is an unchanged copy of the input list.
         */
        fun filterDeletedMessages(currentMessages: List<Message>, deletedMessageIds: Set<String>): ArrayList<Message> {
            val filteredMessages = ArrayList<Message>(currentMessages.size)
            for (message in currentMessages)
                filteredMessages.add(if (message.id in deletedMessageIds) message.copy(status = MessageStatus.DELETED) else message)
            return filteredMessages
        }

        /**
         * Saving to Downloads always files the attachment as a DOCUMENT, whatever the message
         * type. Otherwise the message type wins; for albums and other types the attachment's own
         * type decides between IMAGE, VIDEO and DOCUMENT.
         */
        fun resolveAttachmentType(message: Message, attachment: Attachment, mode: ChatDestination): AttachmentType {
            if (mode == ChatDestination.Downloads) {
                return AttachmentType.DOCUMENT
            }
            return when (message.type) {
                MessageType.IMAGE -> AttachmentType.IMAGE
                MessageType.MEDIA_ALBUM -> when (attachment.type) {
                    AttachmentType.VIDEO -> AttachmentType.VIDEO
                    else -> AttachmentType.IMAGE
                }
                MessageType.VIDEO, MessageType.VIDEO_NOTE -> AttachmentType.VIDEO
                else -> when (attachment.type) {
                    AttachmentType.IMAGE -> AttachmentType.IMAGE
                    AttachmentType.VIDEO -> AttachmentType.VIDEO
                    else -> AttachmentType.DOCUMENT
                }
            }
        }
    }

    /**
     * Uses the attachments carried on the message and reads them from the repository only when
     * that list is empty. A missing user id is passed on as an empty string.
     */
    suspend fun buildSaveContext(message: Message, targetId: String?): Boolean {
        val attachments = message.attachments.ifEmpty { attachmentRepository.getAttachmentsByMessageId(message.id) }
        return AttachmentUtils.isMediaDownloadable(message, targetId, userRepository.getUserIdValue().orEmpty(), fileUtils, attachments)
    }

    /**
     * CALL messages are dropped before the check, so a selection of only calls returns false
     * without notifying. One non-downloadable message cancels the whole forward, with a single
     * notice and no navigation.
     */
    suspend fun forwardMessages(messages: ArrayList<Message>): Boolean {
        val candidates = messages.filter { it.type != MessageType.CALL }
        if (candidates.isEmpty()) return false
        for (message in candidates) {
            if (!buildSaveContext(message, null)) {
                notifyUser()
                return false
            }
        }
        val messageIds = candidates.map { it.id }
        navigator(ChatGraphDestinations.ForwardMessageDestination(messageIds))
        return true
    }

    suspend fun forwardMessage(message: Message, targetId: String?): Boolean {
        if (message.type == MessageType.CALL) {
            return false
        }
        if (!buildSaveContext(message, targetId)) {
            notifyUser()
            return false
        }
        val destination = buildForwardDestination(message, targetId)
        navigator(destination)
        return true
    }

    /**
     * The attachment is removed first so the re-read below sees what is left. If nothing remains,
     * the whole message is deleted through deleteMessage, which takes userId before deleteForAll.
     * Otherwise only the cached copy is updated.
     */
    suspend fun deleteAttachment(message: Message, attachmentId: String, deleteForAll: Boolean, userId: String?) {
        attachmentRepository.deleteAttachmentById(attachmentId)
        val remainingAttachments = attachmentRepository.getAttachmentsByMessageId(message.id)
        if (remainingAttachments.isEmpty()) {
            deleteMessage(message, userId, deleteForAll)
            return
        }
        val existing = messageCache.messagesById[message.id]
        if (existing != null) {
            messageCache.messagesById[message.id] = existing.copy(attachments = remainingAttachments)
        }
        // With attachments still left, deleteForAll changes nothing beyond the local update above
        // and is only logged.
        if (deleteForAll) {
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, "MessageActionHandler: album attachment deleteForAll applied locally only (messageId=${message.id}, attachmentId=$attachmentId)")
            }
        }
    }

    suspend fun deleteMessages(messages: List<Message>, deleteForAll: Boolean, userId: String?) {
        // Ids are deduplicated for the local pass, but the use case below still receives the full
        // messages list.
        for (messageId in messages.map { it.id }.toSet()) {
            if (deleteForAll) {
                // Delete-for-all keeps the message in cache and database with status DELETED.
                // Delete-for-me only removes it from the cache.
                val existing = messageCache.messagesById[messageId]
                if (existing != null) {
                    messageCache.messagesById[messageId] = existing.copy(status = MessageStatus.DELETED)
                }
                chatRepository.updateMessageStatus(messageId, MessageStatus.DELETED)
            } else {
                messageCache.messagesById.remove(messageId)
            }
        }
        // Runs after the local changes, which are kept even when the remote call fails.
        val result = deleteMessagesUseCase(chatId, messages, deleteForAll, isGroup, userId)
        if (result !is ResultState.Success) {
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "MessageActionHandler: Remote API call failed for ${messages.size} selected messages, but local deletion completed")
            }
        }
    }

    suspend fun deleteMessage(message: Message, userId: String?, deleteForAll: Boolean) {
        val messageId = message.id
        if (deleteForAll) {
            val existing = messageCache.messagesById[messageId]
            if (existing != null) {
                messageCache.messagesById[messageId] = existing.copy(status = MessageStatus.DELETED)
            }
        } else {
            messageCache.messagesById.remove(messageId)
        }
        val messages = listOf(message)
        // Runs after the local change, which is kept when the remote call fails.
        val result = deleteMessagesUseCase(chatId, messages, deleteForAll, isGroup, userId)
        if (result !is ResultState.Success) {
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "MessageActionHandler: Remote API call failed for message $messageId, deleteForAll=$deleteForAll, but local deletion completed")
            }
        }
    }

    suspend fun editMessage(message: Message, content: String, userId: String?) {
        // Content is trimmed before the check, so whitespace-only edits are rejected and nothing
        // is sent.
        val trimmedContent = content.trim()
        if (trimmedContent.isEmpty()) {
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "MessageActionHandler: Cannot edit message with empty content")
            }
            return
        }
        // The same timestamp goes to the server and to the local row, so both record one edit
        // time.
        val timestamp = System.currentTimeMillis()
        // Send to server
        socketRepository.sendEditMessage(
            messageId = message.id,
            chatId = chatId,
            userId = userId,
            newContent = trimmedContent,
            timestamp = timestamp
        )
        // Update local state
        chatRepository.updateMessageContent(message.id, trimmedContent, timestamp)
        val logger = Log2.logger
        if (logger.config.minSeverity <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "MessageActionHandler: Updated message content locally (optimistic) - messageId: ${message.id}")
        }
    }

    suspend fun saveAttachments(message: Message, mode: ChatDestination, overwrite: Boolean): SaveAttachmentsResult {
        // For albums only image and video attachments are saved, and both destinations use the
        // same list. Any other message saves just its first attachment.
        val attachmentsToSave: List<Attachment> = if (AppUtils.isMediaAlbum(message)) {
            val albumFiles = message.attachments.filter {
                it.type == AttachmentType.IMAGE || it.type == AttachmentType.VIDEO
            }
            when (mode) {
                ChatDestination.Downloads -> albumFiles
                ChatDestination.PhotosVideos -> albumFiles
            }
        } else
            listOfNotNull(message.attachments.firstOrNull())

        // Returns Done without showing any save result.
        if (attachmentsToSave.isEmpty()) {
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "MessageActionHandler: Cannot save message without attachment")
            }
            return SaveAttachmentsResult.Done
        }
        // Without overwrite, the first attachment already on the device stops the whole save and
        // returns its display path. No file is written in that case.
        if (!overwrite) {
            for (attachment in attachmentsToSave) {
                val fileName = attachment.fileName?.takeIf { !it.isBlank() } ?: fileUtils.extractFileName(attachment.uploadId)
                // An attachment with no usable name is skipped only by this check and is still
                // saved below.
                if (fileName.isBlank())
                    continue
                val type = resolveAttachmentType(message, attachment, mode)
                // Look for a copy of the file saved earlier
                val existsDisplayPath = if (!fileName.isBlank() && type != AttachmentType.LOCATION) {
                    try {
                        // API 29 and later look the file up through MediaStore; older versions
                        // check the save directory on disk. Lookup errors count as "not found".
                        if (Build.VERSION.SDK_INT >= 29) {
                            fileUtils.queryMediaStoreDisplayPath(type, fileName)
                        } else if (File(FileUtils.getSaveDirectory(type), fileName).exists()) {
                            FileUtils.buildDisplayPath(type, fileName)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        val logger = Log2.logger
                        if (logger.config.minSeverity <= LogLevel2.Error) {
                            logger.log(LogLevel2.Error, "FileUtils: findExistingSavedFileDisplayPath failed: ${e.message}")
                        }
                        null
                    }
                } else {
                    null
                }
                if (existsDisplayPath != null) {
                    return SaveAttachmentsResult.AlreadyExists(existsDisplayPath)
                }
            }
        }
        // savedFailure is set only when a file path cannot be resolved. A null URI or an exception
        // lowers the saved count but leaves savedFailure false.
        var fileSavedSuccessfully = 0
        var lastSavedLocation: String? = null
        var savedFailure = false
        for (attachmentToSave in attachmentsToSave) {
            try {
                val filePath = openFileMessageUseCase.resolveFilePath(attachmentToSave)
                if (filePath != null) {
                    val fileName: String = attachmentToSave.fileName?.takeIf { !it.isBlank() } ?: fileUtils.extractFileName(attachmentToSave.uploadId)
                    val attachmentType: AttachmentType = resolveAttachmentType(message, attachmentToSave, mode)

                    // The write runs on the IO dispatcher.
                    val savedUri = withContext(Dispatchers.IO) {
                        fileUtils.saveToDeviceStorage(filePath, attachmentToSave.mimeType, fileName, attachmentType)
                    }
                    if (savedUri != null) {
                        fileSavedSuccessfully++
                        lastSavedLocation = savedUri
                        val logger = Log2.logger
                        if (logger.config.minSeverity <= LogLevel2.Info) {
                            logger.log(LogLevel2.Info, "MessageActionHandler: Successfully saved file: $fileName")
                        }
                    } else {
                        val logger = Log2.logger
                        if (logger.config.minSeverity <= LogLevel2.Error) {
                            logger.log(LogLevel2.Error, "MessageActionHandler: Failed to save file to device storage")
                        }
                    }
                } else {
                    val logger = Log2.logger
                    if (logger.config.minSeverity <= LogLevel2.Error) {
                        logger.log(LogLevel2.Error, "MessageActionHandler: Failed to get file path for saving attachmentId=${attachmentToSave.id}")
                    }
                    savedFailure = true
                }
            } catch (e: Exception) {
                val logger = Log2.logger
                if (logger.config.minSeverity <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, "MessageActionHandler: Error saving file: ${e.message}")
                }
                e.printStackTrace()
            }
        }
        // The result is shown in a separate coroutine, so this method returns Done without waiting
        // for it.
        scope.launch {
            showSaveResult(
                savedCount = fileSavedSuccessfully,
                attachments = attachmentsToSave,
                destination = mode,
                actionHandler = this@MessageActionHandler,
                savedLocation = lastSavedLocation,
                saveFailed = savedFailure
            )
        }
        return SaveAttachmentsResult.Done
    }

    /**
     * Shown at INFO level with the media-not-downloaded message.
     */
    suspend fun notifyUser() {
        eventCallback(ErrorState(
            errorMessageResId = StringKeys.mediaNotDownloaded,
            errorLevel = ErrorLevel.INFO
        ))
    }
}
