/*
 * Saving a message's attachments to Downloads or to photos and videos, as an extension of
 * MessageActionHandler; its result is chat.messageactions.SaveAttachmentsResult and its report showSaveResult below.
 */
package app.messaging3

import android.os.Build
import app.chat2.MessageCache
import app.chat.resources.StringKeys
import app.imageloader.CommonMessageUtils
import app.core.FileUtils
import kotlinx.coroutines.CoroutineScope
import app.upload.OpenFileMessageUseCase
import app.util.isGroupedMessage
import chat.messageactions.SaveAttachmentsResult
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
import app.model.ErrorMessage
import app.model.ErrorText
import app.model.ErrorType
import org.jetbrains.compose.resources.getString
import useCase.DeleteMessagesUseCase
import view.component.messageViews.isMediaDownloadable
import java.io.File

suspend fun MessageActionHandler.saveAttachments(message: Message, mode: ChatDestination, overwrite: Boolean): SaveAttachmentsResult {
    // For albums only image and video attachments are saved, and both destinations use the
    // same list. Any other message saves just its first attachment.
    val attachmentsToSave: List<Attachment> = if (isGroupedMessage(message)) {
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
            val type = MessageActionHandler.resolveAttachmentType(message, attachment, mode)
            // Look for a copy of the file saved earlier
            val existsDisplayPath = if (!fileName.isBlank() && type != AttachmentType.LOCATION) {
                try {
                    // API 29 and later look the file up through MediaStore; older versions
                    // check the save directory on disk. Lookup errors count as "not found".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
                val attachmentType: AttachmentType = MessageActionHandler.resolveAttachmentType(message, attachmentToSave, mode)

                // The write runs on the IO dispatcher.
                val savedUri = withContext(Dispatchers.IO) {
                    fileUtils.saveToDeviceStorage(filePath, CommonMessageUtils.resolveMimeType(filePath, attachmentToSave), fileName, attachmentType)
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
            actionHandler = this@saveAttachments,
            savedLocation = lastSavedLocation,
            saveFailed = savedFailure
        )
    }
    return SaveAttachmentsResult.Done
}

/**
 * The save's report through the handler's notices, worded as reportResult (ResultReporter.kt) words it: one, many or some of
 * the items saved to photos and videos, saved to Downloads at the saved location, or nothing saved (flagged when a file was
 * not found).
 */
internal suspend fun showSaveResult(savedCount: Int, attachments: List<Attachment>, destination: ChatDestination, actionHandler: MessageActionHandler,
    savedLocation: String?, saveFailed: Boolean) = actionHandler.eventCallback(when {
    savedCount == 0 -> ErrorMessage(if (saveFailed) StringKeys.failureFlagged.value else StringKeys.failureDefault.value, ErrorType.ERROR)
    destination == ChatDestination.Downloads -> ErrorText(getString(StringKeys.destinationMessage.value, savedLocation.orEmpty()), ErrorType.SUCCESS)
    savedCount < attachments.size -> ErrorText(getString(StringKeys.successPartial.value, savedCount, attachments.size), ErrorType.SUCCESS)
    savedCount > 1 -> ErrorText(getString(StringKeys.successMany.value, savedCount), ErrorType.SUCCESS)
    else -> ErrorMessage(StringKeys.successOne.value, ErrorType.SUCCESS)
})
